package ru.brivavia.data.auth

import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.auth.AuthDataSource
import ru.brivavia.auth.UserLoginData
import ru.brivavia.users.User

/**
 * Keeps the signed-in user (as its JSON) and the e-mail login form's entries in a private
 * SharedPreferences file.
 */
class AuthLocalRepository(context: Context) : AuthDataSource {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun savedUser(): User? = prefs.getString(KEY_USER, null)?.let { User.fromJson(it) }

    override fun isLogged(): Single<Boolean> = Single.fromCallable { prefs.contains(KEY_USER) }

    override fun myUserId(): Long = savedUser()?.id ?: throw IllegalStateException("No user is logged in")

    override fun myUser(): Single<User> = Single.fromCallable {
        savedUser() ?: throw IllegalStateException("No user is logged in")
    }

    override fun saveUser(user: User?) {
        prefs.edit().apply {
            if (user == null) remove(KEY_USER) else putString(KEY_USER, user.toString())
        }.commit()
    }

    override fun getUserLoginData(): Single<UserLoginData> = Single.fromCallable {
        UserLoginData(prefs.getString(KEY_NET_ADDRESS, null).orEmpty(), prefs.getString(KEY_LOGIN, null).orEmpty())
    }

    override fun saveUserLoginData(userLoginData: UserLoginData): Completable = Completable.fromAction {
        prefs.edit()
            .putString(KEY_NET_ADDRESS, userLoginData.netAddress)
            .putString(KEY_LOGIN, userLoginData.login)
            .commit()
    }

    private companion object {
        const val PREFS_NAME = "ru.brivavia.auth"
        const val KEY_USER = "USER"
        const val KEY_NET_ADDRESS = "LOGIN_NET_ADDRESS"
        const val KEY_LOGIN = "LOGIN"
    }
}
