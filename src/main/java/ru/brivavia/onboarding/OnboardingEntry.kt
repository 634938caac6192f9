/*
 * Describes onboarding slides, each tied to a release number, and picks which ones a user has not
 * yet seen. The companion holds a fixed list ordered by ascending release, and getAvailableEntries
 * returns the tail of that list whose releases exceed the given last-seen number.
 */
package ru.brivavia.onboarding

import ru.brivavia.R

import timber.log.Timber

class OnboardingEntry (val title: Int,
                       val description: Int,
                       val icon: Int,
                       val color: Int,
                       val release: Int) {

    companion object {
        private val CROSS_AUTH = OnboardingEntry(
            R.string.release_crossauth_title,
            R.string.release_crossauth_description,
            R.drawable.release_crossauth,
            R.color.accent,
            122
        )

        private val OFFLINE_MODE = OnboardingEntry(
                R.string.release_offline_title,
                R.string.release_offline_description,
                R.drawable.release_offline,
                R.color.accent,
                123
        )

        private val NOTIFICATIONS_BLOCK = OnboardingEntry(
            R.string.release_notifications_title,
            R.string.release_notifications_description,
            R.drawable.release_notifications,
            R.color.accent,
            134
        )

        private val ALL_RELEASES = listOf(
                CROSS_AUTH,
                OFFLINE_MODE,
                NOTIFICATIONS_BLOCK
        )

        fun getAvailableEntries(lastSeenVersion: Int): List<OnboardingEntry> {
            Timber.i("Last seen version: $lastSeenVersion")
            // takeLastWhile stops at the first entry from the end whose release is not above
            // lastSeenVersion, so ALL_RELEASES must stay sorted ascending. For example, 123 yields
            // only NOTIFICATIONS_BLOCK (134), and 0 yields all three entries.
            return ALL_RELEASES.takeLastWhile { it.release > lastSeenVersion }
        }
    }
}
