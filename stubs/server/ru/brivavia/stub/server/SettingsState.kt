// Stand-in for the product's backend (not the product's code): what a user sets in the settings screens.
package ru.brivavia.stub.server

import com.google.gson.annotations.SerializedName
import java.util.WeakHashMap

/** A photolayer (a frame drawn over avatars) that the server offers; seeded. */
class PhotolayerRecord(
    @SerializedName("id") val id: String,
    /** The path under the server's base URL. */
    @SerializedName("image_url") val imageUrl: String
)

/** The settings of one user beyond the seed's fields (about me, contacts, picture). */
class UserSettingsRecord {
    /** "yyyy-MM-dd", as UpdateUserProfileRequest sends it. */
    var dateOfBirth: String? = null
    var hideBirthday: Boolean = false
    var region: String? = null
    var subdivision: String? = null
    var hobby: String? = null
    var languages: String? = null
    /** Profile.JobRequest / Profile.University, as sent. */
    var jobs: List<Map<String, Any?>> = emptyList()
    var universities: List<Map<String, Any?>> = emptyList()
    /** UserContacts.Contact: type → contact. */
    var contacts: Map<String, String> = emptyMap()
    var phoneVisible: Boolean = false
    /** False once the user deleted the avatar (an uploaded one sets it again). */
    var hasAvatar: Boolean = true
    /** The upload that is the avatar (domain.users.Image sizes); null: the seed's picture. */
    var avatarImage: Map<String, Any?>? = null
    var photolayerId: String? = null
    /** PushSettings's switches by name (absent: on). */
    val pushSwitches: MutableMap<String, Boolean> = HashMap()
    /** AllEmailSettings's switches by name (absent: on). */
    val emailSwitches: MutableMap<String, Boolean> = HashMap()
    /** GroupEmailSettings: group id → (group name, switch). */
    val emailGroups: MutableMap<Long, Pair<String, Boolean>> = LinkedHashMap()
}

/** The kinds of push of PushSettings. */
val PUSH_SWITCHES = listOf(
    "post_reply", "commented_post", "comment_like", "post_like", "comment_helpful", "comment_mentioned",
    "post_mentioned", "add_to_group", "invite_to_group", "new_follower"
)

/** The fixed kinds of e-mail of AllEmailSettings. */
val EMAIL_SWITCHES = listOf(
    "subscribe_mention_me_in_message", "subscribe_receive_replies", "subscribe_receive_private_message",
    "subscribe_invited_to_group", "subscribe_get_new_followers", "subscribe_new_message_in_my_followers",
    "subscribe_new_message_in_all_site", "subscribe_liked_posted_message"
)

private val settingsByState = WeakHashMap<ServerState, MutableMap<Long, UserSettingsRecord>>()

/** The settings of [userId] (made on first use, with the seed's contacts of the user). */
fun ServerState.settingsOf(userId: Long): UserSettingsRecord = synchronized(this) {
    synchronized(settingsByState) { settingsByState.getOrPut(this) { HashMap() } }.getOrPut(userId) {
        UserSettingsRecord().apply { contacts = people.contacts[userId].orEmpty().associate { it.type to it.contact } }
    }
}

/** The date of birth as Profile.DateOfBirth reads it, or null. */
fun UserSettingsRecord.dateOfBirthParts(): Map<String, Int>? {
    val parts = dateOfBirth?.split('-')?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 3 } ?: return null
    return mapOf("year" to parts[0], "month" to parts[1], "day" to parts[2])
}

/** A file received by POST api/v3/files (AttachedFile). */
class UploadRecord(val id: Long, val fileName: String, val size: Long, val createdAt: String)

private val uploadsByState = WeakHashMap<ServerState, MutableMap<Long, UploadRecord>>()

/** The files uploaded to this server, by id. */
val ServerState.uploads: MutableMap<Long, UploadRecord>
    get() = synchronized(uploadsByState) { uploadsByState.getOrPut(this) { LinkedHashMap() } }
