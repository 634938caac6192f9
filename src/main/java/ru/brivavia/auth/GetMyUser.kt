package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.data.users.toOldUser
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.users.User

/**
 * Loads the signed-in user from the server and refreshes the saved copy with it.
 */
class GetMyUser(
    private val authDataSource: LocalConfigDataSource,
    private val usersDataSource: UsersDataSource
) : SingleUseCase<Void?, User>() {

    /**
     * The id is read on subscribe, so a user saved after execute() is the one loaded.
     */
    override fun execute(params: Void?): Single<User> =
        Single.defer { usersDataSource.getUser(authDataSource.myUserId()) }
            .doOnSuccess { authDataSource.saveUser(it) }
            .map { it.toOldUser() }
}
