/*
 * Passes the user id to usersDataSource.getUserStats and returns that Single unchanged.
 */
package ru.brivavia.users

import io.reactivex.Single
import ru.brivavia.base.SingleUseCase
import ru.brivavia.domain.network.response.user.UserStatistics
import ru.brivavia.domain.users.UsersDataSource

class GetUserStats(private val usersDataSource: UsersDataSource) :
    SingleUseCase<GetUserStats.Params, UserStatistics>() {

    class Params(val userId: Long)

    override fun execute(params: Params): Single<UserStatistics> =
        usersDataSource.getUserStats(params.userId)
}
