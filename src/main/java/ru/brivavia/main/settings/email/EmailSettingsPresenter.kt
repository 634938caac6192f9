/*
 * Loads the user's email notification settings, flattens them into a list of toggleable categories
 * for the view, mirrors each toggle onto the loaded settings object, and sends that object back to
 * be saved. start and retry fetch settings off the main thread and handle them on uiScheduler,
 * where they are stored and turned into emailCategories: eight fixed entries with negative ids,
 * then one entry per group. performAction flips a list entry and the matching flag in the stored
 * settings, keeping both in step. Both performAction and saveSettings do nothing until a load has
 * succeeded.
 */
package ru.brivavia.main.settings.email

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import ru.brivavia.app.R
import ru.brivavia.user.settings.notifications.email.EmailCategory
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.domain.settings.email.AllEmailSettings
import ru.brivavia.settings.email.GetEmailSettingsUseCase
import ru.brivavia.domain.settings.email.GroupEmailSettings
import ru.brivavia.settings.email.SetEmailSettingsUseCase

import timber.log.Timber

class EmailSettingsPresenter(
        private val view: View,
        private val getEmailSettingsUseCase: GetEmailSettingsUseCase,
        private val setEmailSettingsUseCase: SetEmailSettingsUseCase,
        private val uiScheduler: Scheduler
) : SubscriptionsPresenter() {

    /**
     * View contract the presenter drives; load results reach it on uiScheduler.
     */
    interface View {
        fun showContent()

        fun onCategoriesLoaded(categories: List<EmailCategory>)

        fun showError(message: String?)
    }

    /**
     * Last loaded settings; null until the first successful load, which makes performAction and
     * saveSettings no-ops before then.
     */
    private var settings: AllEmailSettings? = null

    /**
     * Items shown by the view, in display order, so adapter positions index straight into this
     * list.
     */
    var emailCategories: ArrayList<EmailCategory> = arrayListOf()
    /**
     * Number of fixed entries before the first group entry, set by setList.
     */
    var lastNonGroupCategoryIndex: Int = 0

    override fun start() {
        loadSettings()
    }

    fun retry() {
        start()
    }

    /**
     * Fetches on the io scheduler and handles the result on uiScheduler, adding the subscription
     * to the inherited subscriptions; on error the view gets the throwable's message, which may be
     * null.
     */
    private fun loadSettings() {
        subscriptions += getEmailSettingsUseCase.execute(null)
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .subscribe({
                    view.showContent()

                    Timber.i("Loaded settings")
                    // Stored before the list is built so later toggles and saves work on this same
                    // object.
                    settings = it

                    setList(it)
                    view.onCategoriesLoaded(emailCategories)
                } , {
                    view.showError(it.message)
                    Timber.e(it)
                })
    }

    /**
     * Each fixed category gets a distinct id from -1 to -8 that performAction switches on; group
     * entries use their group id instead.
     */
    private fun setList(settings: AllEmailSettings) {
        emailCategories.add(EmailCategory(R.string.settings_email_categories_subscribe_mention_me_in_message, -1, settings.subscribeMentionMeInMessage))
        emailCategories.add(EmailCategory(R.string.settings_email_categories_subscribe_receive_replies, -2, settings.subscribeReceiveReplies))
        emailCategories.add(EmailCategory(R.string.settings_email_categories_subscribe_receive_private_message, -3, settings.subscribeReceivePrivateMessage))
        emailCategories.add(EmailCategory(R.string.settings_email_categories_subscribe_invited_to_group, -4, settings.subscribeInvitedToGroup))
        emailCategories.add(EmailCategory(R.string.settings_email_categories_subscribe_get_new_followers, -5, settings.subscribeGetNewFollowers))
        emailCategories.add(EmailCategory(R.string.settings_email_categories_subscribe_new_message_in_my_followers, -6, settings.subscribeNewMessageInMyFollowers))
        emailCategories.add(EmailCategory(R.string.settings_email_categories_subscribe_new_message_in_all_site, -7, settings.subscribeNewMessageInAllSite))
        emailCategories.add(EmailCategory(R.string.settings_email_categories_subscribe_liked_posted_message, -8, settings.subscribeLikedPostedMessage))
        // Taken after the eight fixed entries, so it is 8 and the first group sits at position 8.
        lastNonGroupCategoryIndex = emailCategories.size
        settings.groupNotifications.forEach { group -> emailCategories.add(EmailCategory(group.groupName, group.groupId.toLong(), group.subscribeNewMessage)) }
    }

    private fun act(element: EmailCategory) {
        element.isActive = !element.isActive
    }

    /**
     * Flips the tapped entry's isActive, then flips the settings field chosen by that entry's id.
     */
    fun performAction(adapterPosition: Int) {
        settings?.let { settings ->
            act(emailCategories[adapterPosition])
            when (emailCategories[adapterPosition].id) {
                -1L -> {
                    settings.subscribeMentionMeInMessage = !settings.subscribeMentionMeInMessage
                }
                -2L -> {
                    settings.subscribeReceiveReplies = !settings.subscribeReceiveReplies
                }
                -3L -> {
                    settings.subscribeReceivePrivateMessage = !settings.subscribeReceivePrivateMessage
                }
                -4L -> {
                    settings.subscribeInvitedToGroup = !settings.subscribeInvitedToGroup
                }
                -5L -> {
                    settings.subscribeGetNewFollowers = !settings.subscribeGetNewFollowers
                }
                -6L -> {
                    settings.subscribeNewMessageInMyFollowers = !settings.subscribeNewMessageInMyFollowers
                }
                -7L -> {
                    settings.subscribeNewMessageInAllSite = !settings.subscribeNewMessageInAllSite
                }
                -8L -> {
                    settings.subscribeLikedPostedMessage = !settings.subscribeLikedPostedMessage
                }
                -9L -> {
                    settings.subscribeMentionMeInMessage = !settings.subscribeMentionMeInMessage
                }
                -10L -> {
                    settings.subscribeMentionMeInMessage = !settings.subscribeMentionMeInMessage
                }
                -11L -> {
                    settings.subscribeMentionMeInMessage = !settings.subscribeMentionMeInMessage
                }
                else -> {
                    // Group entries follow the fixed categories in the list
                    val category = adapterPosition - lastNonGroupCategoryIndex
                    // With lastNonGroupCategoryIndex 8, adapter position 10 maps to
                    // groupNotifications[2], the third group.
                    settings.groupNotifications[category].apply {
                        subscribeNewMessage = !subscribeNewMessage
                    }
                }
            }
        }
    }

    /**
     * Sends the current flags and group list with the settings' userId and activityType; the
     * outcome is only logged.
     */
    fun saveSettings() {
        settings?.apply {
            Timber.i("Settings are non-null")
            subscriptions += setEmailSettingsUseCase.execute(SetEmailSettingsUseCase.Params(userId, activityType, subscribeMentionMeInMessage,
                    subscribeReceiveReplies,
                    subscribeReceivePrivateMessage,
                    subscribeInvitedToGroup,
                    subscribeGetNewFollowers,
                    subscribeNewMessageInMyFollowers,
                    subscribeNewMessageInAllSite,
                    subscribeLikedPostedMessage,
                    groupNotifications))
                    .subscribeOn(Schedulers.io())
                    .subscribe({ Timber.i("Saved new settings") }, { Timber.e(it) })
        }
    }

}
