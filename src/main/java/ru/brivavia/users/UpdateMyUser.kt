package ru.brivavia.users

import io.reactivex.Completable
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import ru.brivavia.base.CompletableUseCase

/**
 * Saves the signed-in user's profile form. Missing values are sent as empty strings.
 */
class UpdateMyUser(private val usersDataSource: UsersDataSource) : CompletableUseCase<UpdateMyUser.Params>() {

    /**
     * The positional order is the one EditProfilePresenter uses.
     */
    class Params(
        val fullName: String,
        val subdivision: String?,
        val position: String?,
        val birthday: LocalDate?,
        val phoneMobile: String?,
        val phoneWork: String?,
        val skype: String?,
        val googleTalk: String?,
        val twitter: String?,
        val vkUrl: String?,
        val facebookUrl: String?,
        val icq: String?,
        val roomLocation: String?,
        val about: String?,
        val hobby: String?,
        val education: String?,
        val workExperience: String?,
        val region: String?
    )

    /**
     * The last name is the last word of the full name ("" for a one-word name); the birthday goes
     * in ISO form (yyyy-MM-dd).
     */
    override fun execute(params: Params): Completable = with(params) {
        val name = fullName.trim()
        usersDataSource.updateMyUser(
            name,
            if (name.contains(' ')) name.substringAfterLast(' ') else "",
            subdivision.orEmpty(),
            position.orEmpty(),
            birthday?.format(DateTimeFormatter.ISO_LOCAL_DATE).orEmpty(),
            phoneMobile.orEmpty(),
            phoneWork.orEmpty(),
            skype.orEmpty(),
            googleTalk.orEmpty(),
            twitter.orEmpty(),
            vkUrl.orEmpty(),
            facebookUrl.orEmpty(),
            icq.orEmpty(),
            roomLocation.orEmpty(),
            about.orEmpty(),
            hobby.orEmpty(),
            education.orEmpty(),
            workExperience.orEmpty(),
            region.orEmpty()
        ).ignoreElement()
    }
}
