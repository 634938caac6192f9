/*
 * Maps its flat Params one to one into an AllEmailSettings and hands it to the data source as a
 * single Completable. Every save therefore sends the full set of flags, including the per-group
 * entries.
 */
package ru.brivavia.settings.email

import io.reactivex.Completable
import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.settings.email.AllEmailSettings
import ru.brivavia.domain.settings.email.EmailSettingsDataSource
import ru.brivavia.domain.settings.email.GroupEmailSettings

/**
 * Saves all e-mail notification settings of the signed-in user at once.
 */
class SetEmailSettingsUseCase(
    private val emailSettingsDataSource: EmailSettingsDataSource
) : CompletableUseCase<SetEmailSettingsUseCase.Params>() {

    /**
     * The argument order must match the AllEmailSettings constructor. The Boolean flags are
     * positional, so a swapped pair still compiles but saves the wrong setting.
     */
    override fun execute(params: Params): Completable =
        emailSettingsDataSource.setAllSettings(
            AllEmailSettings(
                params.userId,
                params.activityType,
                params.subscribeMentionMeInMessage,
                params.subscribeReceiveReplies,
                params.subscribeReceivePrivateMessage,
                params.subscribeInvitedToGroup,
                params.subscribeGetNewFollowers,
                params.subscribeNewMessageInMyFollowers,
                params.subscribeNewMessageInAllSite,
                params.subscribeLikedPostedMessage,
                params.groupNotifications
            )
        )

    /**
     * Every field is required, so a caller that changes one flag must pass the current values of
     * all the others and the group list, or those values are overwritten.
     */
    class Params(
        val userId: Long,
        val activityType: String?,
        val subscribeMentionMeInMessage: Boolean,
        val subscribeReceiveReplies: Boolean,
        val subscribeReceivePrivateMessage: Boolean,
        val subscribeInvitedToGroup: Boolean,
        val subscribeGetNewFollowers: Boolean,
        val subscribeNewMessageInMyFollowers: Boolean,
        val subscribeNewMessageInAllSite: Boolean,
        val subscribeLikedPostedMessage: Boolean,
        val groupNotifications: List<GroupEmailSettings>
    )
}
