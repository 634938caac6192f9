package ru.brivavia.domain.users

/**
 * The kinds of contact a user can fill in the contacts settings, in the order of that screen's
 * fields. [value] is the type name the server uses.
 */
enum class AccountType(val value: String) {
    WORK_PHONE("phone_work"),
    VKONTAKTE("vkontakte"),
    FACEBOOK("facebook"),
    TELEGRAM("telegram"),
    SKYPE("skype"),
    TWITTER("twitter"),
    SLACK("slack"),
    INSTAGRAM("instagram"),
    LINKEDIN("linkedin")
}
