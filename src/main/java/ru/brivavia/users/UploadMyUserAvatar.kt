/*
 * Uploads the current user's avatar from a file path by handing it straight to the users data
 * source.
 */
package ru.brivavia.users

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase

class UploadMyUserAvatar(private val usersDataSource: UsersDataSource) : CompletableUseCase<UploadMyUserAvatar.Params>() {

    class Params(val filePath: String)

    public override fun execute(params: Params): Completable {
        return usersDataSource.uploadMyUserAvatar(params.filePath)
    }
}
