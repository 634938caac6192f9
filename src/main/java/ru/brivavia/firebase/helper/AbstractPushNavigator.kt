package ru.brivavia.firebase.helper

import ru.brivavia.domain.notifications.NotificationType

/**
 * The base of the classes that open the screen of a tapped push. The kind of a push is read from
 * its data (the "PushType" that ChatNotificationService reads too) with the helpers of the
 * companion.
 */
abstract class AbstractPushNavigator {

    companion object {
        /** The key of a push's data that names its kind. */
        const val PUSH_TYPE = "PushType"

        /** The kind of the push with this data; UNKNOWN when it names none or an unknown one. */
        @JvmStatic
        fun getPushType(data: Map<String, String>?): NotificationType =
            NotificationType.fromString(data?.get(PUSH_TYPE))

        /** The kind of the push with this data; null when there is no data or it names no kind. */
        @JvmStatic
        fun getGcmMessageType(data: Map<String, String>?): NotificationType? =
            data?.get(PUSH_TYPE)?.let { NotificationType.fromString(it) }
    }
}
