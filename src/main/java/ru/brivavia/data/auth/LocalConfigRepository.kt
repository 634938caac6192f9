package ru.brivavia.data.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.auth_newstack.RequestTokenData
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.users.User
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The session settings, kept in the default SharedPreferences across starts. The server's base
 * URL and the auth token are the ones [NetworkSettings] keeps (same file, same keys), so the old
 * classes that read NetworkSettings and the new ones that read this class see one store. The
 * refresh data, the signed-in user, the device id and the blocked users sit next to them.
 * The edited post is only handed over in memory.
 */
@Singleton
class LocalConfigRepository @Inject constructor(
    @ApplicationContext private val context: Context
) : LocalConfigDataSource {

    private val networkSettings = NetworkSettings(context)

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val gson = Gson()

    /** The user read from or written to [prefs] last; null until then. */
    @Volatile
    private var cachedUser: User? = null

    override val isLoggedIn: Boolean
        get() = !getAuthToken().isNullOrEmpty()

    override val baseCoreUrl: String
        get() = networkSettings.baseUrl ?: packageBaseUrl()

    /**
     * The host of the base URL in use: the stored one, or else the package's built-in one. A
     * login that names no host therefore stays on the current server.
     */
    override val defaultHost: String
        get() = Uri.parse(baseCoreUrl).encodedAuthority ?: Uri.parse(packageBaseUrl()).encodedAuthority!!

    /** Made once (ANDROID_ID, or a random UUID where there is none) and kept. */
    override val deviceId: String
        @SuppressLint("HardwareIds")
        get() = synchronized(this) {
            prefs.getString(KEY_DEVICE_ID, null) ?: run {
                val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    ?.takeIf { it.isNotEmpty() }
                    ?: UUID.randomUUID().toString()
                prefs.edit().putString(KEY_DEVICE_ID, id).commit()
                id
            }
        }

    override var isDeviceRegistered: Boolean
        get() = prefs.getBoolean(KEY_DEVICE_REGISTERED, false)
        set(value) {
            prefs.edit().putBoolean(KEY_DEVICE_REGISTERED, value).apply()
        }

    @Volatile
    override var editedPost: Post? = null

    override fun getAuthToken(): String? = networkSettings.authToken

    override fun setAuthToken(token: String?) {
        networkSettings.authToken = token
    }

    override fun getRequestTokenData(): RequestTokenData? =
        prefs.getString(KEY_REQUEST_TOKEN_DATA, null)?.let {
            try {
                gson.fromJson(it, RequestTokenData::class.java)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }

    override fun setRequestTokenData(data: RequestTokenData?) {
        prefs.edit().apply {
            if (data == null) remove(KEY_REQUEST_TOKEN_DATA) else putString(KEY_REQUEST_TOKEN_DATA, gson.toJson(data))
        }.commit()
    }

    /**
     * [host] is a host name, with a port if any ("stage.portal.example"), or a URL. The scheme and
     * the path of the current base URL are kept unless [host] is a URL that names its own.
     */
    override fun updateHost(host: String) {
        val current = Uri.parse(baseCoreUrl)
        val given = Uri.parse(if (host.contains("://")) host else "${current.scheme ?: HTTPS}://$host")
        val path = given.encodedPath?.takeUnless { it.isEmpty() || it == "/" } ?: current.encodedPath ?: "/"
        networkSettings.baseUrl = Uri.Builder()
            .scheme(given.scheme)
            .encodedAuthority(given.encodedAuthority)
            .encodedPath(path)
            .build()
            .toString()
    }

    override fun deepLinkUrl(): String = baseCoreUrl

    override fun saveUser(user: User) {
        cachedUser = user
        prefs.edit().putString(KEY_MY_USER, user.toString()).commit()
    }

    /** Throws IllegalStateException while no user is saved. */
    override fun getMyUser(): User = savedUser() ?: throw IllegalStateException("No user is saved")

    /** 0 while no user is saved. */
    override fun myUserId(): Long = savedUser()?.id ?: 0L

    override fun isUserAdmin(): Boolean = savedUser()?.hasRole(ROLE_ADMIN) == true

    override fun isUserSuperAdmin(): Boolean = savedUser()?.hasRole(ROLE_SUPER_ADMIN) == true

    override fun updateUserStatus(icon: String, text: String) {
        val user = savedUser() ?: return
        saveUser(user.copy(presenceStatus = User.PresenceStatus(icon, text)))
    }

    override fun isUserBlocked(userId: Long): Boolean = blockedUsers().contains(userId.toString())

    override fun setUserBlock(userId: Long) {
        prefs.edit().putStringSet(KEY_BLOCKED_USERS, blockedUsers() + userId.toString()).apply()
    }

    override fun clearData() {
        cachedUser = null
        editedPost = null
        networkSettings.authToken = null
        networkSettings.limitedToken = null
        prefs.edit()
            .remove(KEY_REQUEST_TOKEN_DATA)
            .remove(KEY_MY_USER)
            .remove(KEY_BLOCKED_USERS)
            .commit()
    }

    private fun savedUser(): User? = cachedUser ?: prefs.getString(KEY_MY_USER, null)?.let {
        try {
            User.fromJson(it).also { user -> cachedUser = user }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /** A copy: the set that SharedPreferences returns must not be changed. */
    private fun blockedUsers(): Set<String> = prefs.getStringSet(KEY_BLOCKED_USERS, null)?.toSet() ?: emptySet()

    private fun packageBaseUrl(): String = NetworkSettings.Connection.getBaseCoreUrl(context.packageName)

    companion object {
        private const val HTTPS = "https"

        private const val KEY_REQUEST_TOKEN_DATA = "PREFS_REQUEST_TOKEN_DATA"
        private const val KEY_MY_USER = "PREFS_MY_USER"
        private const val KEY_DEVICE_ID = "PREFS_DEVICE_ID"
        private const val KEY_DEVICE_REGISTERED = "PREFS_DEVICE_REGISTERED"
        private const val KEY_BLOCKED_USERS = "PREFS_BLOCKED_USERS"

        /** Role names in [User.roles]. */
        const val ROLE_ADMIN = "admin"
        const val ROLE_SUPER_ADMIN = "super_admin"
    }
}
