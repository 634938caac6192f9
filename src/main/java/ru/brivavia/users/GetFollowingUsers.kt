package ru.brivavia.users

import io.reactivex.Single
import ru.brivavia.base.DataPage
import ru.brivavia.base.SingleUseCase

/**
 * One page of the users whom the given user follows.
 */
class GetFollowingUsers(private val usersDataSource: UsersDataSource) :
    SingleUseCase<GetFollowingUsers.Params, DataPage<User>>() {

    class Params(val userId: Long, val page: Int)

    override fun execute(params: Params): Single<DataPage<User>> =
        usersDataSource.getFollowing(params.userId, params.page)
}
