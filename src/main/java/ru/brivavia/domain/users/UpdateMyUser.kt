package ru.brivavia.domain.users

import io.reactivex.Completable
import javax.inject.Inject
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.base.CompletableUseCase
import ru.brivavia.domain.network.response.user.UpdateUserProfileRequest

/**
 * Saves the main fields of the signed-in user's profile and keeps the user that the server
 * answers as the local copy. The first of [Params.subdivisions] is sent as the department; the
 * birthday goes as yyyy-MM-dd, and is left unchanged when a part of it is missing.
 */
class UpdateMyUser @Inject constructor(
    private val usersDataSource: UsersDataSource,
    private val localConfigDataSource: LocalConfigDataSource
) : CompletableUseCase<UpdateMyUser.Params>() {

    override fun execute(params: Params): Completable = Completable.defer {
        val request = UpdateUserProfileRequest(
            firstName = params.name,
            lastName = params.lastname,
            subdivision = params.subdivisions?.firstOrNull()?.title,
            position = params.position,
            dateOfBirth = params.dateOfBirth?.toRequestDate(),
            phoneWork = null,
            roomLocation = null,
            about = params.aboutMe,
            region = params.region,
            hideBirthday = params.hideDayOfBirth
        )
        usersDataSource.updateMyUser(localConfigDataSource.myUserId(), request)
            .doOnSuccess { localConfigDataSource.saveUser(it) }
            .ignoreElement()
    }

    private fun Profile.DateOfBirth.toRequestDate(): String? {
        val y = year ?: return null
        val m = month ?: return null
        val d = day ?: return null
        return String.format("%04d-%02d-%02d", y, m, d)
    }

    class Params(
        val name: String,
        val lastname: String,
        val position: String?,
        val dateOfBirth: Profile.DateOfBirth?,
        val aboutMe: String?,
        val region: String?,
        val subdivisions: List<SubDivision>?,
        val hideDayOfBirth: Boolean
    )
}
