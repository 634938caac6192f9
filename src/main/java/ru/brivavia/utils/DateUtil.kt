/*
 * Turns epoch seconds and date-time values into display strings relative to the current moment,
 * and parses text that carries an offset. The relative formatters compare the value with the
 * current clock one field at a time. A different year gives a full date, the same day of year
 * gives a "now", minutes-ago or hours-ago text, and one or two days earlier give the yesterday
 * labels. Anything else gives the day and month name. The formatters are built once as fields in
 * the default locale from LocaleProvider, and the one SimpleDateFormat field is also used by the
 * string helpers in DateUtilKt.
 */
package ru.brivavia.utils

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

import ru.brivavia.R

import timber.log.Timber

object DateUtil {

    /**
     * Read once when the object is first used, so a later change of the device time zone does not
     * reach code that converts through this value.
     */
    val systemZone: ZoneId = ZoneId.systemDefault()
    /**
     * Day, month and four-digit year joined by literal dots, always two-digit day and month;
     * format uses it when the year differs.
     */
    private val fullYearFormat = DateTimeFormatter.ofPattern("dd'.'MM'.'yyyy", LocaleProvider.DEFAULT_LOCALE)
    private val monthFormat = DateTimeFormatter.ofPattern("dd MMMM", LocaleProvider.DEFAULT_LOCALE)
    /**
     * Unpadded day followed by a dot, picked by format only when the default locale's language is
     * German.
     */
    private val monthFormatDe = DateTimeFormatter.ofPattern("d. MMMM", LocaleProvider.DEFAULT_LOCALE)

    /**
     * X reads or writes an ISO offset such as Z or +03; the SimpleDateFormat below uses the same
     * pattern with Locale.US digits.
     */
    val dateTimeFormatPattern = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssX", LocaleProvider.DEFAULT_LOCALE)
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX", Locale.US)

    val currentDate: String
        get() {
            // Built on every read, so the year-month-day text follows the current date and default
            // locale.
            val currentDataTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return currentDataTime.format(Date())
        }

    // timestamp is given in epoch seconds
    fun getDateStringFromTimestamp(context: Context, timestamp: Long): String {
        // Seconds are turned into milliseconds, and both values use the system zone so their year,
        // day and hour fields line up.
        val currentData = ZonedDateTime.now()
        val date = Instant.ofEpochMilli(TimeUnit.SECONDS.toMillis(timestamp)).atZone(systemZone)
        return when {
            // Year is tested first, so the day-of-year checks below only compare days within one
            // year.
            currentData.year != date.year ->
                DateTimeFormatter.ofPattern("d'.'MM'.'yyyy", LocaleProvider.DEFAULT_LOCALE).format(date)
            date.dayOfYear == currentData.dayOfYear -> {
                // Same day and same hour: minute fields are subtracted directly, so 14:02 against
                // 14:07 gives 5 and the plural minutes-ago text, while a gap of 4 or less gives
                // the "now" text.
                when (date.hour == currentData.hour) {
                    true -> {
                        val minuteDelta = currentData.minute - date.minute
                        when (minuteDelta <= 4) {
                            true -> context.getString(R.string.date_time_now)
                            false -> context.resources.getQuantityString(
                                R.plurals.date_time_minutes_ago,
                                minuteDelta,
                                minuteDelta
                            )
                        }
                    }
                    false -> {
                        // Different hour: the real gap in whole minutes decides, so 13:50 against
                        // 14:10 gives 20 and still reads as minutes ago; a value in the future
                        // gives a negative gap and shows "now".
                        val deltaMin = Duration.between(date, currentData).toMinutes().toInt()
                        when (deltaMin < 60) {
                            true -> when {
                                deltaMin < 0 -> context.getString(R.string.date_time_now)
                                else -> context.resources.getQuantityString(R.plurals.date_time_minutes_ago, deltaMin, deltaMin)
                            }
                            // At 60 minutes or more the count is the difference of the hour
                            // fields, so 13:50 against 15:10 reads as 2 hours.
                            false -> context.resources.getQuantityString(
                                R.plurals.date_time_hours_ago,
                                currentData.hour - date.hour,
                                currentData.hour - date.hour
                            )
                        }
                    }
                }
            }
            // Pure day-of-year arithmetic; the last days of the previous year already took the
            // year branch above.
            date.dayOfYear == (currentData.dayOfYear - 1) ->
                context.getString(R.string.date_time_yesterday)
            date.dayOfYear == (currentData.dayOfYear - 2) ->
                context.getString(R.string.date_time_before_yesterday)
            else -> DateTimeFormatter.ofPattern("d MMMM", LocaleProvider.DEFAULT_LOCALE).format(date)
        }
    }

    /**
     * Keeps the instant but moves it to the offset now in force in the default zone, so
     * 10:00+05:00 becomes 08:00+03:00 on a +03:00 device; text without an offset throws
     * DateTimeParseException.
     */
    fun parseToOffsetDateTime(dateTime: String): OffsetDateTime {
        val differentOffsetZone = OffsetDateTime.now().offset
        val offsetTime = OffsetDateTime.parse(dateTime)
        return offsetTime.withOffsetSameInstant(differentOffsetZone)
    }

    /**
     * LocalDateTime has no zone, so it is compared field by field with LocalDateTime.now() in the
     * default zone.
     */
    fun format(context: Context, date: LocalDateTime): String {
        val data = LocalDateTime.now()
        return when {
            date.year != data.year -> fullYearFormat.format(date)
            date.dayOfYear == data.dayOfYear -> {
                // Hour fields differ: the true minute gap gives minutes-ago below 60, otherwise
                // hours-ago from the hour fields.
                if((data.hour - date.hour) != 0){
                    val deltaMin = ChronoUnit.MINUTES.between(date, data)
                    Timber.d("Log: format minute =${date.minute} - deltaMin = ${deltaMin}")
                    when (deltaMin < 60L) {
                        true -> context.resources.getQuantityString(R.plurals.date_time_minutes_ago, deltaMin.toInt(), deltaMin.toInt())
                        false -> context.resources.getQuantityString(R.plurals.date_time_hours_ago, data.hour - date.hour, data.hour - date.hour)
                    }}else {
                        // Same hour: the minute difference falls into three bands, 0 to 2 "now", 3
                        // to 4 the few-minutes text, and 5 or more the plural minutes-ago text.
                        val deltaMin = data.minute - date.minute
                        when {
                            deltaMin <= 2 -> context.getString(R.string.date_time_now)
                            deltaMin <= 4 -> context.getString(R.string.date_time_fiew_minutes)
                            else -> context.resources.getQuantityString(
                                R.plurals.date_time_minutes_ago,
                                deltaMin,
                                deltaMin
                            )
                        }
                    }

            }
            date.dayOfYear == (data.dayOfYear - 1) -> context.getString(R.string.date_time_yesterday)
            date.dayOfYear == (data.dayOfYear - 2) -> context.getString(R.string.date_time_before_yesterday)
            // Only the language part is compared, so every German locale variant gets the "d.
            // MMMM" form.
            LocaleProvider.DEFAULT_LOCALE.language == Locale("de").language ->  date.format(monthFormatDe)
            else -> date.format(monthFormat)
        }
    }

    /**
     * Recomputed on each read.
     */
    private val now: LocalDateTime
        get() = LocalDateTime.now()
    private val eventFullDateFormatter = DateTimeFormatter.ofPattern("E, d MMMM yyyy", LocaleProvider.DEFAULT_LOCALE)
    private val eventDateFormatter = DateTimeFormatter.ofPattern("E, d MMMM", LocaleProvider.DEFAULT_LOCALE)

    /**
     * Weekday, day and month name, with the year added only when it differs from the current local
     * year.
     */
    fun getFormattedEventDate(datetime: OffsetDateTime): String {
        Timber.d("Log: eventData datetime $datetime")
        val eventDate = datetime.format(
            if (datetime.year == now.year) eventDateFormatter else eventFullDateFormatter
        )
        // Upper-cases only the first character, such as a weekday name that a locale writes in
        // lower case, and keeps the rest as formatted.
        return "${eventDate[0].toUpperCase()}${eventDate.substring(1, eventDate.length)}"
    }

}
