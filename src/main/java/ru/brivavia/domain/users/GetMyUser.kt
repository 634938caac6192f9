package ru.brivavia.domain.users

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.base.SingleUseCase

/**
 * Loads the signed-in user from the server (the cached copy in [LocalConfigDataSource] may be
 * old). Callers that want the copy kept save it themselves.
 */
class GetMyUser @Inject constructor(
    private val usersDataSource: UsersDataSource,
    private val localConfigDataSource: LocalConfigDataSource
) : SingleUseCase<User, Void?>() {

    override fun execute(params: Void?): Single<User> =
        Single.defer { usersDataSource.getUser(localConfigDataSource.myUserId()) }
}
