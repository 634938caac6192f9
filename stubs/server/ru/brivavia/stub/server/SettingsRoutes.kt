// Stand-in for the product's backend (not the product's code): the calls of the settings screens.
package ru.brivavia.stub.server

import com.google.gson.JsonElement
import okhttp3.mockwebserver.MockResponse

/**
 * UserApi's profile, contacts, phone, avatar and photolayer calls and AuthenticateApi's change of
 * phone, for [me] ("me" or my id; another user's id is refused).
 */
internal fun StandInServer.settingsRoute(call: StandInServer.Call, me: UserRecord): MockResponse? {
    val own = call.segments.getOrNull(3).let { it == "me" || it == me.id.toString() }
    val settings = state.settingsOf(me.id)
    return when {
        // UpdateUserProfileRequest: a null (absent) field stays as it is.
        call.matches("PUT", "api/v3/users/{userId}") -> mine(own) {
            val body = call.json()
            fun text(name: String): String? = body.get(name)?.takeUnless { it.isJsonNull }?.asString
            synchronized(state) {
                text("first_name")?.let { me.firstName = it }
                text("last_name")?.let { me.lastName = it }
                text("position")?.let { me.position = it }
                text("about")?.let { me.about = it }
                text("region")?.let { settings.region = it }
                text("sub_division")?.let { settings.subdivision = it }
                text("date_of_birth")?.let { settings.dateOfBirth = it }
                body.get("hide_birthday")?.takeUnless { it.isJsonNull }?.let { settings.hideBirthday = it.asBoolean }
            }
            ok(renders.user(me, me))
        }
        call.matches("PUT", "api/v3/users/{userId}/profile/hobby") -> mine(own) {
            synchronized(state) { settings.hobby = call.field("hobby") }
            ok(mapOf("status" to "ok"))
        }
        call.matches("PUT", "api/v3/users/{userId}/profile/languages") -> mine(own) {
            synchronized(state) { settings.languages = call.field("languages") }
            ok(mapOf("status" to "ok"))
        }
        call.matches("PUT", "api/v3/users/{userId}/profile/jobs") -> mine(own) {
            val jobs = entries(call.json().get("jobs"), "title", "start", "end", "description", "position")
            synchronized(state) { settings.jobs = jobs }
            ok(mapOf("status" to "ok"))
        }
        call.matches("PUT", "api/v3/users/{userId}/profile/universities") -> mine(own) {
            val universities = entries(call.json().get("educations"), "title", "description", "start", "end")
            synchronized(state) { settings.universities = universities }
            ok(mapOf("status" to "ok"))
        }
        call.matches("GET", "api/v3/users/{userId}/contacts") -> {
            val user = if (own) me else state.user(call.long(3))?.takeIf { it.companyId == me.companyId }
            if (user == null) error(404, "user_not_found") else ok(contacts(user))
        }
        // UserContacts: the whole list is replaced.
        call.matches("PUT", "api/v3/users/{userId}/contacts") -> mine(own) {
            val body = call.json()
            val contacts = body.getAsJsonArray("contacts")?.associate {
                val contact = it.asJsonObject
                contact.get("type").asString to contact.get("contact").asString
            }.orEmpty()
            synchronized(state) {
                settings.contacts = contacts
                body.get("phone_visible")?.takeUnless { it.isJsonNull }?.let { settings.phoneVisible = it.asBoolean }
            }
            ok(contacts(me))
        }
        // AuthenticateApi.startChangeOfPhone: an SMS to the new phone, unless another user has it.
        call.matches("POST", "api/v3/users/me/phone_confirmations") -> {
            val phone = call.field("phone_number").orEmpty().filter { it.isDigit() }
            when {
                phone.length < 10 -> error(400, "invalid_phone")
                state.usersByPhone(phone).any { it.id != me.id && it.companyId == me.companyId } -> error(409, "PhoneNumberAlreadyRegistered")
                else -> state.startSms(phone).let {
                    ok(mapOf("status" to "ok", "confirmation" to mapOf("id" to it.id, "retries_left" to it.retriesLeft, "expires_at" to null)))
                }
            }
        }
        // AuthenticateApi.endChangeOfPhone (PhoneChangeRequest).
        call.matches("PUT", "api/v3/users/{userId}/phone") -> mine(own) {
            val phone = call.field("phone_number").orEmpty().filter { it.isDigit() }
            val id = call.field("confirmation_id")?.toDoubleOrNull()?.toInt()
            if (id != null && state.checkSms(id, phone, call.field("code").orEmpty())) {
                synchronized(state) { me.phone = phone }
                ok(mapOf("user" to renders.user(me, me)))
            } else error(400, "wrong_sms_code")
        }
        call.matches("GET", "api/v3/users/me/photolayers") -> ok(mapOf("photo_layers" to state.photolayers.map {
            mapOf("id" to it.id, "image_url" to baseUrl + it.imageUrl, "is_active" to (it.id == settings.photolayerId))
        }))
        call.matches("PUT", "api/v3/users/me/photolayer") -> {
            val id = call.field("photolayer_id")
            if (id != null && state.photolayers.none { it.id == id }) error(404, "photolayer_not_found")
            else {
                synchronized(state) { settings.photolayerId = id }
                ok(mapOf("status" to "ok"))
            }
        }
        call.matches("DELETE", "api/v3/users/{userId}/avatar") -> mine(own) {
            synchronized(state) {
                settings.hasAvatar = false
                settings.avatarImage = null
            }
            MockResponse()
        }
        // FilesApi.uploadFile: one multipart part "file"; answered as AttachedFile.
        call.matches("POST", "api/v3/files") -> {
            val name = Regex("filename=\"([^\"]*)\"").find(call.body)?.groupValues?.get(1) ?: throw StandInServer.BadRequest("file_required")
            val upload = UploadRecord(state.nextId(), name, call.request.bodySize, now())
            synchronized(state) { state.uploads[upload.id] = upload }
            ok(attachedFile(upload))
        }
        // UserApi.updateMyUserAvatar: an uploaded file becomes my picture.
        call.matches("PUT", "api/v3/users/{userId}/avatar") -> mine(own) {
            val upload = call.field("file_id")?.toLongOrNull()?.let { synchronized(state) { state.uploads[it] } }
            if (upload == null) error(404, "file_not_found")
            else {
                synchronized(state) {
                    settings.hasAvatar = true
                    settings.avatarImage = image(upload)
                }
                ok(attachedFile(upload))
            }
        }
        // NotificationsApi.getPushNotificationsSettings / setPushNotificationsSettings (an absent field stays).
        call.matches("GET", "api/v3/notifications/push_settings") -> ok(synchronized(state) { pushSettings(settings) })
        call.matches("PUT", "api/v3/notifications/push_settings") -> ok(synchronized(state) {
            PUSH_SWITCHES.forEach { name -> call.field(name)?.let { settings.pushSwitches[name] = it.toBoolean() } }
            pushSettings(settings)
        })
        // NotificationsApi.getEmailSettings / setEmailSettings (AllEmailSettings, whole).
        call.matches("GET", "api/v3/notifications/email_settings") -> ok(synchronized(state) { emailSettings(me.id, settings) })
        call.matches("PUT", "api/v3/notifications/email_settings") -> {
            val body = call.json()
            synchronized(state) {
                EMAIL_SWITCHES.forEach { name -> body.get(name)?.takeUnless { it.isJsonNull }?.let { settings.emailSwitches[name] = it.asBoolean } }
                body.getAsJsonArray("group_notifications")?.forEach { element ->
                    val group = element.asJsonObject
                    val id = group.get("group_id").asLong
                    settings.emailGroups[id]?.let { settings.emailGroups[id] = it.first to group.get("subscribe_new_message").asBoolean }
                }
            }
            MockResponse()
        }
        else -> null
    }
}

private fun pushSettings(settings: UserSettingsRecord): Map<String, Any?> =
    mapOf("settings" to PUSH_SWITCHES.associateWith { settings.pushSwitches[it] ?: true })

private fun emailSettings(userId: Long, settings: UserSettingsRecord): Map<String, Any?> =
    mapOf("user_id" to userId, "activity_type" to null) +
        EMAIL_SWITCHES.associateWith { settings.emailSwitches[it] ?: true } +
        mapOf("group_notifications" to settings.emailGroups.map { (id, group) ->
            mapOf("group_id" to id, "group_name" to group.first, "subscribe_new_message" to group.second)
        })

/** UserContacts of [user]; the mobile phone is no contact of this list. */
private fun StandInServer.contacts(user: UserRecord): Map<String, Any?> {
    val settings = state.settingsOf(user.id)
    return mapOf(
        "contacts" to settings.contacts.map { (type, contact) -> mapOf("type" to type, "contact" to contact) },
        "phone_visible" to settings.phoneVisible
    )
}

private fun StandInServer.image(upload: UploadRecord): Map<String, Any?> {
    val url = baseUrl + "files/${upload.id}/${upload.fileName}"
    return mapOf("small_size" to url, "medium_size" to url, "large_size" to url, "real_size" to url)
}

private fun StandInServer.attachedFile(upload: UploadRecord): Map<String, Any?> = mapOf(
    "id" to upload.id, "file_name" to upload.fileName, "extension" to upload.fileName.substringAfterLast('.', ""),
    "size" to upload.size, "type" to "image", "created_date" to upload.createdAt, "image" to image(upload),
    "video" to null, "file" to null, "is_ready" to true
)

private fun StandInServer.mine(own: Boolean, answer: () -> MockResponse): MockResponse =
    if (own) answer() else error(403, "forbidden")

/** The objects of a JSON array, each with only [keys] (as text). */
private fun entries(array: JsonElement?, vararg keys: String): List<Map<String, Any?>> =
    array?.takeIf { it.isJsonArray }?.asJsonArray?.map { element ->
        val entry = element.asJsonObject
        keys.associateWith { key -> entry.get(key)?.takeUnless { it.isJsonNull }?.asString }
    }.orEmpty()
