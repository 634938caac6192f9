/*
 * Forwards the ten optional push switches from Params to NotificationsDataSource.setPushSettings,
 * one field at a time. It returns that call's Completable.
 */
package ru.brivavia.notifications

import io.reactivex.Completable

import ru.brivavia.base.CompletableUseCase
import ru.brivavia.domain.notifications.NotificationsDataSource

/** Switches kinds of push on the server; a null in [Params] leaves that kind as it is. */
class SetPushSettingsUseCase(private val notificationsDataSource: NotificationsDataSource) : CompletableUseCase<SetPushSettingsUseCase.Params>() {

    /**
     * The fields have no defaults, so a caller must pass every one, using null for each kind it
     * leaves alone.
     */
    class Params(
        val postReply: Boolean?,
        val commentedPost: Boolean?,
        val commentLike: Boolean?,
        val postLike: Boolean?,
        val commentHelpful: Boolean?,
        val commentMentioned: Boolean?,
        val postMentioned: Boolean?,
        val addToGroup: Boolean?,
        val inviteToGroup: Boolean?,
        val newFollower: Boolean?
    )

    /**
     * The arguments are positional and must follow the data source's parameter order. Swapping two
     * of them would switch the wrong kind of push.
     */
    override fun execute(params: Params): Completable = notificationsDataSource.setPushSettings(
        params.postReply, params.commentedPost, params.commentLike, params.postLike, params.commentHelpful,
        params.commentMentioned, params.postMentioned, params.addToGroup, params.inviteToGroup, params.newFollower
    )
}
