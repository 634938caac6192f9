/*
 * Extension helpers that convert between epoch seconds, Date, threeten types and strings, both for
 * display and for the ISO offset format. Long receivers are read as epoch seconds in
 * DateUtil.systemZone, except in formatDate, where SimpleDateFormat reads the Long as
 * milliseconds. Most parsers return null or 0 on ParseException. formatStringWithoutDay and
 * getTimeAtLong instead let parse failures reach the caller. Profile birth dates are joined into
 * text and then parsed with SimpleDateFormat in the default zone.
 */
@file:JvmName("DateUtilKt")

package ru.brivavia.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

import ru.brivavia.domain.users.Profile

import timber.log.Timber

/**
 * Hour and minute in 24-hour form; no locale is passed, so the formatter uses the default one.
 */
fun Long.formatTimeHm(): String =
    DateTimeFormatter.ofPattern("HH:mm").format(LocalTime.from(Instant.ofEpochSecond(this).atZone(DateUtil.systemZone)))

/**
 * The Cyrillic letter is printed as-is, because only ASCII letters are pattern letters.
 */
fun Long.formatDateWithTime(): String =
    DateTimeFormatter.ofPattern("d MMM в HH:mm", LocaleProvider.DEFAULT_LOCALE).format(LocalDateTime.from(Instant.ofEpochSecond(this).atZone(DateUtil.systemZone)))

/**
 * The Long goes to SimpleDateFormat as a Number, which it takes as milliseconds.
 */
fun Long.formatDate(): String {
    val sdf = SimpleDateFormat("d MMM", Locale.getDefault())
    return sdf.format(this)
}

/**
 * Parts are joined with spaces and read as day, numeric month and year; a null receiver or part
 * appends the text "null", which fails to parse and yields null after the stack trace is printed.
 */
fun Profile.DateOfBirth?.formatStringToDate(): Date? {
    val dateStr = StringBuilder()
        .append(this?.day)
        .append(' ')
        .append(this?.month)
        .append(' ')
        .append(this?.year)
        .toString()

    val format = SimpleDateFormat("dd M yyyy")

    var date: Date? = null
    try {
        date = format.parse(dateStr)
    } catch (e: ParseException) {
        e.printStackTrace()
    }

    return date
}

fun Profile.DateOfBirth?.formatStringToDateWithoutYear(): Date? {
    val dateStr = StringBuilder()
        .append(this?.day)
        .append(' ')
        .append(this?.month)
        .toString()

    // MMM reads the month as a name or abbreviation in the default locale; with no year in the
    // text the parsed Date falls in 1970.
    val format = SimpleDateFormat("dd MMM")

    var date: Date?
    try {
        date = format.parse(dateStr)
        Timber.d("Log: formatDateOfBirth $this - ToDate $date")

        return date
    } catch (e: ParseException) {
    }
    return null
}

fun String.formatStringToDate(): Date? {
    try {
        // Returns null when the text does not match yyyy-MM-dd'T'HH:mm:ssX.
        val date = DateUtil.dateTimeFormat.parse(this)
        Timber.d("Log: formatStringToDate $date")
        return date
    } catch (e: ParseException) {
    }
    return null
}

fun String.formatStringWithoutDay(): String? {
    Timber.d("Log: formatStringWithoutDay $this")
    // XX needs an offset such as +0300 or Z; the output keeps only day, month and year, shown in
    // the default zone.
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXX")
    val fmtOut = SimpleDateFormat("dd.MM.yyyy")
    val date = simpleDateFormat.parse(this) ?: return null
    return fmtOut.format(date)
}

/**
 * Russian month names whatever the device locale; isToday compares these strings, so the year
 * plays no part.
 */
fun Date.formatBirthDate(): String =
    SimpleDateFormat("d MMMM", Locale("ru")).format(this)

fun Date.formatDateToString(): String {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale("ru")).format(this)
}

fun Date.isToday(): Boolean {
    // Same day and month in any year count as today, so a birth date from an earlier year still
    // matches.
    val today = Date().formatBirthDate()
    Timber.d("Log: today = $today day = ${this.formatBirthDate()}")
    return this.formatBirthDate() == today
}

/**
 * Start of the given day in the default zone as epoch milliseconds; null input or unparsable text
 * gives 0.
 */
fun dateStrToLong(dateStr: String?): Long {
    Timber.d("Log: dateStrToLong $dateStr")
    return try {
        val calendar = Calendar.getInstance()
        calendar.time = SimpleDateFormat("yyyy-MM-dd").parse(dateStr ?: return 0)
        calendar.timeInMillis
    } catch (e: ParseException) {
        e.printStackTrace()
        0
    }
}

fun String.getTimeAtLong(): Long {
    // The text must carry an offset or zone; the zone change keeps the instant, so the epoch
    // second is the same as the parsed one.
    val t = ZonedDateTime.parse(this)

    return t.withZoneSameInstant(ZoneId.systemDefault()).toEpochSecond()
}

fun Long.getMessageDate(): String {
    // The year is added to the pattern only when the local year differs from the current one.
    val pattern = if ((LocalDateTime.from(Instant.ofEpochSecond(this).atZone(DateUtil.systemZone))).year == LocalDate.now().year)
        "dd MMM HH:mm" else "dd MMM yyyy HH:mm"
    return DateTimeFormatter.ofPattern(pattern, LocaleProvider.DEFAULT_LOCALE)
        .format((LocalDateTime.from(Instant.ofEpochSecond(this).atZone(DateUtil.systemZone))))
}
