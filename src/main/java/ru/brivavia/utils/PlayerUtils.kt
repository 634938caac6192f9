package ru.brivavia.utils

/**
 * Time and progress arithmetic of the media player's seek bar. Progress is a percentage, 0..100,
 * of the track's duration; times are in milliseconds.
 */
interface PlayerUtils {

    /** A time as the player shows it: "m:ss", or "h:mm:ss" from one hour on. */
    fun milliSecondsToTimer(milliseconds: Long): String

    /** How far [currentDuration] is into [totalDuration], in percent (0..100). */
    fun getProgressPercentage(currentDuration: Long, totalDuration: Long): Int

    /** The position in milliseconds that [progress] percent of [totalDuration] stands for. */
    fun progressToTimer(progress: Int, totalDuration: Long): Long
}
