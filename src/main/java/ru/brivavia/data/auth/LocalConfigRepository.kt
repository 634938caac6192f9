package ru.brivavia.data.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.auth.AuthDataSource
import ru.brivavia.auth.UserLoginData
import ru.brivavia.data.network.NetworkSettings
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.auth_newstack.RequestTokenData
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.users.User
import ru.brivavia.users.User as OldUser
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
 *
 * It is also the old layer's [AuthDataSource] (internal.di.Injection hands it out): signed in
 * means the same stored token; the user of the old API is kept beside the new one, and both are
 * forgotten together. Instances over the same context share the store, so the old layer's
 * instances and the injected one agree.
 */
@Singleton
class LocalConfigRepository @Inject constructor(
    @ApplicationContext private val context: Context
) : LocalConfigDataSource, AuthDataSource {

    private val networkSettings = NetworkSettings(context)

    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val gson = Gson()

    /**
     * The user read from or written to [prefs] last, with its JSON; reused only while [prefs]
     * still hold that JSON (another instance may have written since).
     */
    @Volatile
    private var cachedUser: Pair<String, User>? = null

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
        val json = user.toString()
        cachedUser = json to user
        prefs.edit().putString(KEY_MY_USER, json).commit()
    }

    /** Throws IllegalStateException while no user is saved. */
    override fun getMyUser(): User = savedUser() ?: throw IllegalStateException("No user is saved")

    /** 0 while no user is saved (by the new layer or the old one). */
    override fun myUserId(): Long = savedUser()?.id ?: savedOldUser()?.id ?: 0L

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
            .remove(KEY_MY_OLD_USER)
            .remove(KEY_BLOCKED_USERS)
            .commit()
    }

    // ---- the old layer's AuthDataSource ----

    override fun isLogged(): Single<Boolean> = Single.fromCallable { isLoggedIn }

    override fun myUser(): Single<OldUser> = Single.fromCallable {
        savedOldUser() ?: throw IllegalStateException("No user is saved")
    }

    /** Null forgets the signed-in user, in both forms (the old logout); the tokens stay. */
    override fun saveUser(user: OldUser?) {
        if (user == null) {
            cachedUser = null
            prefs.edit().remove(KEY_MY_OLD_USER).remove(KEY_MY_USER).commit()
        } else {
            prefs.edit().putString(KEY_MY_OLD_USER, user.toString()).commit()
        }
    }

    override fun getUserLoginData(): Single<UserLoginData> = Single.fromCallable {
        UserLoginData(
            prefs.getString(KEY_LOGIN_NET_ADDRESS, null).orEmpty(),
            prefs.getString(KEY_LOGIN, null).orEmpty()
        )
    }

    override fun saveUserLoginData(userLoginData: UserLoginData): Completable = Completable.fromAction {
        prefs.edit()
            .putString(KEY_LOGIN_NET_ADDRESS, userLoginData.netAddress)
            .putString(KEY_LOGIN, userLoginData.login)
            .commit()
    }

    private fun savedUser(): User? {
        val json = prefs.getString(KEY_MY_USER, null) ?: return null
        cachedUser?.let { (cachedJson, user) -> if (cachedJson == json) return user }
        return try {
            User.fromJson(json).also { user -> cachedUser = json to user }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    private fun savedOldUser(): OldUser? = prefs.getString(KEY_MY_OLD_USER, null)?.let {
        try {
            OldUser.fromJson(it)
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
        private const val KEY_MY_OLD_USER = "PREFS_MY_OLD_USER"
        private const val KEY_LOGIN_NET_ADDRESS = "PREFS_LOGIN_NET_ADDRESS"
        private const val KEY_LOGIN = "PREFS_LOGIN"
        private const val KEY_DEVICE_ID = "PREFS_DEVICE_ID"
        private const val KEY_DEVICE_REGISTERED = "PREFS_DEVICE_REGISTERED"
        private const val KEY_BLOCKED_USERS = "PREFS_BLOCKED_USERS"

        /** Role names in [User.roles]. */
        const val ROLE_ADMIN = "admin"
        const val ROLE_SUPER_ADMIN = "super_admin"
    }
}
