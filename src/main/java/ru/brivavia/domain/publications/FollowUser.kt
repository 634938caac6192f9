/*
 * Maps a follow flag to the follow or unfollow call of the users data source for one user id and
 * returns that call's Completable as is.
 */
package ru.brivavia.domain.publications

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.base.CompletableUseCase
import ru.brivavia.domain.users.UsersDataSource

/**
 * Follows (needFollow true) or unfollows a user's publications.
 */
class FollowUser @Inject constructor(private val usersDataSource: UsersDataSource) :
        CompletableUseCase<FollowUser.Params>() {

    /**
     * needFollow false always unfollows, whatever the current follow state. The branch is chosen
     * once for each execute.
     */
    override fun execute(params: Params): Completable =
            if (params.needFollow) usersDataSource.followUser(params.userId)
            else usersDataSource.unFollowUser(params.userId)

    class Params(val userId: Long, val needFollow: Boolean)
}
