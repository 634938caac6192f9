package ru.brivavia.data.users

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.users.User
import ru.brivavia.users.UsersDataSource

/**
 * The users whose name holds the text typed so far (OLD API); a null text searches for "".
 */
class AutocompleteUsersUseCase(
    private val usersDataSource: UsersDataSource
) : SingleUseCase<String?, List<User>>() {

    override fun execute(params: String?): Single<List<User>> =
        usersDataSource.search(params.orEmpty())
}
