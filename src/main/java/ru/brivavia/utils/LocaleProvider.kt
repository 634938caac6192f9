package ru.brivavia.utils

import java.util.Locale
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * The locale of the dates that the app formats: the device's locale at start.
 */
object LocaleProvider {

    val DEFAULT_LOCALE: Locale = Locale.getDefault()

    private val dateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy, HH:mm", DEFAULT_LOCALE)

    /**
     * [dateTime] in the device's time zone, e.g. "5 March 2021, 14:07".
     */
    fun getFormattedDate(dateTime: OffsetDateTime): String =
        dateTime.atZoneSameInstant(org.threeten.bp.ZoneId.systemDefault()).format(dateTimeFormatter)
}
