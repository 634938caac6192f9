package ru.brivavia.auth

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.users.User
import ru.brivavia.users.UsersDataSource

/**
 * Loads the signed-in user from the server and refreshes the saved copy with it.
 */
class GetMyUser(
    private val authDataSource: AuthDataSource,
    private val usersDataSource: UsersDataSource
) : SingleUseCase<Void?, User>() {

    /**
     * The id is read on subscribe, so a user saved after execute() is the one loaded.
     */
    override fun execute(params: Void?): Single<User> =
        Single.defer { usersDataSource.getUser(authDataSource.myUserId()) }
            .doOnSuccess { authDataSource.saveUser(it) }
}
