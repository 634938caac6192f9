package ru.brivavia.domain.notifications

/**
 * The kind of a notification of the bell list or of a push, by the name the server gives it
 * (the "type" of a notification response, the "PushType" of a push). Names are compared without
 * regard to case; a missing or unknown name is UNKNOWN.
 */
enum class NotificationType(val value: String) {
    MENTIONED_IN_POST("MentionedInPost"),
    MENTIONED_IN_COMMENT("MentionedInComment"),
    COMMENT_AFTER_YOUR_COMMENT("CommentAfterYourComment"),
    POST_REACTION("PostReaction"),
    COMMENT_REACTION("CommentReaction"),
    GROUP_JOIN_REQUEST("GroupJoinRequest"),
    GROUP_ADDED_ME("GroupAddedMe"),
    GROUP_JOIN_REQUEST_ACCEPTED("GroupJoinRequestAccepted"),
    GROUP_JOIN_REQUEST_REJECTED("GroupJoinRequestRejected"),
    GIFT_BADGE("GiftBadge"),
    POST_WITH_VIDEO_PUBLISHED("PostWithVideoPublished"),
    ANNOUNCEMENT_PUBLISHED("AnnouncementPublished"),
    ANNOUNCEMENT_IN_GROUP_PUBLISHED("AnnouncementInGroupPublished"),
    MY_NEW_FOLLOWER("MyNewFollower"),
    SUBSCRIBEDD_BIRTHDAY_TODAY("SubscribedBirthdayToday"),
    CUSTOM("Custom"),

    /** A new chat message (push only). */
    NEW_MESSAGE("NewMessage"),

    /** A push that leads to a bell notification; carries the new unread count. */
    GOTO_MESSAGE("GoToMessage"),

    UNKNOWN("Unknown");

    companion object {
        fun fromString(value: String?): NotificationType =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
