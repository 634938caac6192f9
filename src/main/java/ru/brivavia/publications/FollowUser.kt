/*
 * Follows or unfollows a user through UsersDataSource, picking the call by the needFollow flag.
 */
package ru.brivavia.publications

import io.reactivex.Completable

import ru.brivavia.base.CompletableUseCase
import ru.brivavia.users.UsersDataSource

class FollowUser(
    private val networkGateway: UsersDataSource
) : CompletableUseCase<FollowUser.Params>() {

    override fun execute(params: Params): Completable {
        // A true flag calls followUser and a false flag calls unFollowUser, both with the same
        // userId.
        return if (params.needFollow) {
            networkGateway.followUser(params.userId)
        } else {
            networkGateway.unFollowUser(params.userId)
        }
    }

    class Params(val userId: Long, val needFollow: Boolean)
}
