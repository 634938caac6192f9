/*
 * Formats an optional birth date as two-digit day, abbreviated month and four-digit year in the
 * default locale, passing null through. All instances share one formatter.
 */
package ru.brivavia.main.profile

import android.annotation.SuppressLint
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.brivavia.utils.LocaleProvider

class BirthdayFormatter {

    fun formatBirthday(birthdayDate: LocalDate?): String? {
        return birthdayDate?.format(FORMAT_PATTERN)
    }

    companion object {
        @SuppressLint("ConstantLocale")
        private val FORMAT_PATTERN: DateTimeFormatter =
            DateTimeFormatter.ofPattern("dd MMM yyyy", LocaleProvider.DEFAULT_LOCALE)
    }
}
