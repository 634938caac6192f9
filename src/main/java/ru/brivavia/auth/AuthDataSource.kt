package ru.brivavia.auth

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.users.User

/**
 * The signed-in user as this device keeps it, and the e-mail login form's last entries.
 */
interface AuthDataSource {

    /**
     * True while a user is saved, that is between a login and a logout.
     */
    fun isLogged(): Single<Boolean>

    /**
     * The saved user's id. Throws IllegalStateException when no user is saved.
     */
    fun myUserId(): Long

    /**
     * The saved user; fails with IllegalStateException when no user is saved.
     */
    fun myUser(): Single<User>

    /**
     * Saves the signed-in user; null forgets it (logout).
     */
    fun saveUser(user: User?)

    /**
     * The network address and login last used on the e-mail login screen; empty strings when none.
     */
    fun getUserLoginData(): Single<UserLoginData>

    fun saveUserLoginData(userLoginData: UserLoginData): Completable
}
