package ru.brivavia.domain.auth

import ru.brivavia.domain.auth_newstack.RequestTokenData
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.users.User

/**
 * Local settings of the signed-in session: the server host, the tokens, the device id and the
 * cached user of this device. Implemented by data.auth.LocalConfigRepository.
 */
interface LocalConfigDataSource {

    /** True when an auth token is stored. */
    val isLoggedIn: Boolean

    /** The base URL of the current company's server, built from the stored host. */
    val baseCoreUrl: String

    /** The host used when a login names none. */
    val defaultHost: String

    /** A stable id of this installation, sent with sign-in and push registration. */
    val deviceId: String

    /** Whether the push token of this device is registered on the server. */
    var isDeviceRegistered: Boolean

    /** The post being edited, handed from a list or a publication screen to the editor. */
    var editedPost: Post?

    fun getAuthToken(): String?

    fun setAuthToken(token: String?)

    fun getRequestTokenData(): RequestTokenData?

    fun setRequestTokenData(data: RequestTokenData?)

    /** Switches the app to another company server. */
    fun updateHost(host: String)

    /** The base URL of links that the app opens itself (posts/…, chats/…). */
    fun deepLinkUrl(): String

    fun saveUser(user: User)

    /** The cached signed-in user. */
    fun getMyUser(): User

    fun myUserId(): Long

    fun isUserAdmin(): Boolean

    fun isUserSuperAdmin(): Boolean

    /** Stores a new presence status in the cached user. */
    fun updateUserStatus(icon: String, text: String)

    /** Users blocked by the signed-in user on this device. */
    fun isUserBlocked(userId: Long): Boolean

    fun setUserBlock(userId: Long)

    /** Forgets the session: tokens, user, blocked users and the edited post. */
    fun clearData()
}
