package ru.brivavia.domain.users

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.base.SingleUseCase

/**
 * Uploads the picture at the given local path and makes it the signed-in user's avatar; emits
 * the sizes of the new avatar, which the local copy of the user takes too (all null when the
 * server sends none).
 */
class UpdateMyUserAvatar @Inject constructor(
    private val uploadAvatar: UploadAvatar,
    private val usersDataSource: UsersDataSource,
    private val localConfigDataSource: LocalConfigDataSource
) : SingleUseCase<Image, String>() {

    override fun execute(params: String): Single<Image> =
        uploadAvatar.execute(params)
            .map { ids -> ids.firstOrNull() ?: throw IllegalStateException("The avatar was not uploaded") }
            .flatMap { avatarId ->
                usersDataSource.uploadMyUserAvatar(localConfigDataSource.myUserId(), avatarId)
            }
            .map { file ->
                val image = file.image ?: Image(null, null, null, null)
                localConfigDataSource.saveUser(localConfigDataSource.getMyUser().copy(image = image))
                image
            }
}
