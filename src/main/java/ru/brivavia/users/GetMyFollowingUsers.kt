/*
 * Loads one page of the users the current user follows, resolving that user's id first.
 */
package ru.brivavia.users

import io.reactivex.Single
import ru.brivavia.auth.AuthDataSource
import ru.brivavia.base.DataPage
import ru.brivavia.base.PagedSingleUseCase

class GetMyFollowingUsers(private val usersDataSource: UsersDataSource, private val authDataSource: AuthDataSource): PagedSingleUseCase() {
    override fun execute(params: Params): Single<DataPage<User>> {
        // If myUser fails, getFollowing is never called and the error passes through.
        return authDataSource.myUser().map(User::id)
                .flatMap { usersDataSource.getFollowing(it, params.page) }
    }
}
