/*
 * Fetches a single User by id from UsersDataSource and emits it as a Single with no further
 * mapping.
 */
package ru.brivavia.publications

import io.reactivex.Single

import ru.brivavia.base.SingleUseCase
import ru.brivavia.users.User
import ru.brivavia.users.UsersDataSource

class GetUser(
    private val networkGateway: UsersDataSource
) : SingleUseCase<GetUser.Params, User>() {

    override fun execute(params: Params): Single<User> {
        return networkGateway.getUser(params.userId)
    }

    class Params(val userId: Long)
}
