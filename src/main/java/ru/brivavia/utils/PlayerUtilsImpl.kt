/*
 * Every method first clamps its input to a valid range and then uses plain Long integer
 * arithmetic.
 */
package ru.brivavia.utils

import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Negative times count as zero; a duration of zero or less gives zero progress and position.
 */
class PlayerUtilsImpl @Inject constructor() : PlayerUtils {

    override fun milliSecondsToTimer(milliseconds: Long): String {
        // For example, 3,725,000 ms is 3725 s, which gives "1:02:05", and 65,000 ms gives "1:05".
        // Locale.US keeps the digits ASCII.
        val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds.coerceAtLeast(0L))
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }

    override fun getProgressPercentage(currentDuration: Long, totalDuration: Long): Int {
        if (totalDuration <= 0L) return 0
        // Integer division truncates, so 59,999 ms of 120,000 ms gives 49, not 50.
        val percentage = currentDuration.coerceIn(0L, totalDuration) * 100 / totalDuration
        return percentage.toInt()
    }

    override fun progressToTimer(progress: Int, totalDuration: Long): Long {
        if (totalDuration <= 0L) return 0L
        // The progress is clamped to 0..100, so 50 percent of 200,000 ms gives 100,000 ms.
        return totalDuration * progress.coerceIn(0, 100) / 100
    }
}
