/*
 * Loads two groups of notification settings and shows them in the View, then writes the user's
 * changes back. One group is the general switches (push, vibration, sound, LED) plus a set of
 * blocked chat ids, and the other is the per-event push toggles. start() begins both loads as
 * separate streams, and each disposable goes into the inherited subscriptions. Results are
 * observed on the injected uiScheduler before they reach the view. On any failure the error is
 * only logged, and the view is never told.
 */
package ru.brivavia.main.settings

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.notifications.GetPushSettingsUseCase
import ru.brivavia.notifications.SetPushSettingsUseCase
import ru.brivavia.settings.push.GetAllSettingsUseCase
import ru.brivavia.settings.push.SetAllSettingsUseCase
import ru.brivavia.utils.rx.UiThread

import timber.log.Timber

class NotificationSettingsPresenter(
    private val view: View,
    private val getAllSettingsUseCase: GetAllSettingsUseCase,
    private val setAllSettingsUseCase: SetAllSettingsUseCase,
    private val getPushSettingsUseCase: GetPushSettingsUseCase,
    private val setPushSettingsUseCase: SetPushSettingsUseCase,
    @UiThread private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    /**
     * Callbacks the presenter drives: showSettings receives the general group and setPushSettings
     * receives the per-event group.
     */
    interface View {
        fun showSettings(
            pushEnabled: Boolean,
            vibrationEnabled: Boolean,
            soundEnabled: Boolean,
            ledEnabled: Boolean,
            blockedChatsForNotifications: Set<String>
        )

        fun setPushSettings(
            postReply: Boolean,
            commentedPost: Boolean,
            commentLike: Boolean,
            postLike: Boolean,
            commentHelpful: Boolean,
            commentMentioned: Boolean,
            postMentioned: Boolean,
            addToGroup: Boolean,
            inviteToGroup: Boolean,
            newFollower: Boolean
        )

    }

    /**
     * The two loads run independently, so either callback may reach the view first.
     */
    override fun start() {
        getAllSettings()
        getPushSettings()
    }

    private fun getAllSettings() {
        // The result is destructured by position, so its first five components must be push,
        // vibration, sound, LED and blocked chats in that order.
        subscriptions += getAllSettingsUseCase.execute(null)
                .observeOn(uiScheduler)
                .subscribe({ (isPushEnabled, isVibrationEnabled, isSoundEnabled, isLEDEnabled, blockedChatsForNotifications) ->
                    Timber.i("Chats length: ${blockedChatsForNotifications.size}")
                    view.showSettings(isPushEnabled, isVibrationEnabled, isSoundEnabled, isLEDEnabled, blockedChatsForNotifications)
                }, { Timber.e(it) })
    }

    /**
     * Public, so it can be called again to reload, and each call adds another subscription.
     */
    fun getPushSettings() {
        subscriptions += getPushSettingsUseCase.execute(null)
                .observeOn(uiScheduler)
                .subscribe({
                    view.setPushSettings(it.postReply,
                        it.commentedPost,
                        it.commentLike,
                        it.postLike,
                        it.commentHelpful,
                        it.commentMentioned,
                        it.postMentioned,
                        it.addToGroup,
                        it.inviteToGroup,
                        it.newFollower)
                }, { Timber.e(it) })
    }

    /**
     * Every flag defaults to null, so a caller passes only what changed. For example,
     * setPushSettings(postLike = false) builds Params with postLike set and the other nine left
     * null, and SetPushSettingsUseCase decides what null means.
     */
    fun setPushSettings(
        postReply: Boolean? = null,
        commentedPost: Boolean? = null,
        commentLike: Boolean? = null,
        postLike: Boolean? = null,
        commentHelpful: Boolean? = null,
        commentMentioned: Boolean? = null,
        postMentioned: Boolean? = null,
        addToGroup: Boolean? = null,
        inviteToGroup: Boolean? = null,
        newFollower: Boolean? = null
    ) {
        // Work is subscribed on Schedulers.io and observed on the Android main thread rather than
        // uiScheduler, and success is ignored.
        subscriptions += setPushSettingsUseCase.execute(SetPushSettingsUseCase.Params(
            postReply, commentedPost, commentLike, postLike, commentHelpful, commentMentioned,
            postMentioned, addToGroup, inviteToGroup, newFollower
        ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({},
                {
                    Timber.e(it)
                })
    }

    /**
     * All five values are required, so the caller must send the complete general group, including
     * the whole blocked-chat set.
     */
    fun setAllSettings(
        isPushEnabled: Boolean,
        isVibrationEnabled: Boolean,
        isSoundEnabled: Boolean,
        isLEDEnabled: Boolean,
        blockedChatsForNotifications: Set<String>
    ) {
        val params = SetAllSettingsUseCase.Params(
            isPushEnabled,
            isVibrationEnabled,
            isSoundEnabled,
            isLEDEnabled,
            blockedChatsForNotifications
        )
        // Success needs no UI update; a failure is only logged.
        subscriptions += setAllSettingsUseCase.execute(params)
                .observeOn(uiScheduler)
                .subscribe({}, { Timber.e(it) })
    }
}
