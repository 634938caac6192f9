package ru.brivavia.users

import io.reactivex.Single
import ru.brivavia.base.DataPage
import ru.brivavia.base.SingleUseCase

/**
 * One page of the users who follow the given user.
 */
class GetFollowerUsers(private val usersDataSource: UsersDataSource) :
    SingleUseCase<GetFollowerUsers.Params, DataPage<User>>() {

    class Params(val userId: Long, val page: Int)

    override fun execute(params: Params): Single<DataPage<User>> =
        usersDataSource.getFollowers(params.userId, params.page)
}
