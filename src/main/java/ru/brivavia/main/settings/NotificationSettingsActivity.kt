/*
 * Lets the user change push notification settings from two groups of switches. The device switches
 * are saved together through setAllSettings, while each server-side event switch is saved alone
 * through setPushSettings. The activity builds the presenter over two injected sources and
 * attaches click listeners before calling start. The presenter then fills the switches by calling
 * back showSettings and setPushSettings on this view. Its subscriptions end in onDestroy.
 */
package ru.brivavia.main.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.brivavia.app.databinding.ActivitySettingsBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.domain.notifications.NotificationsDataSource
import ru.brivavia.domain.settings.push.SettingsDataSource
import ru.brivavia.notifications.GetPushSettingsUseCase
import ru.brivavia.notifications.SetPushSettingsUseCase
import ru.brivavia.settings.push.GetAllSettingsUseCase
import ru.brivavia.settings.push.SetAllSettingsUseCase

/**
 * Push notifications: the device's switches (push, sound, vibration, LED; kept on the device and
 * read by ChatNotificationService) and the kinds of event pushed (kept on the server); each tap is
 * saved at once ([NotificationSettingsPresenter]).
 */
@AndroidEntryPoint(BaseActivity::class)
class NotificationSettingsActivity : Hilt_NotificationSettingsActivity(), NotificationSettingsPresenter.View {

    @Inject lateinit var settingsDataSource: SettingsDataSource
    @Inject lateinit var notificationsDataSource: NotificationsDataSource

    private lateinit var binding: ActivitySettingsBinding
    private lateinit var presenter: NotificationSettingsPresenter
    /**
     * The blocked chat set arrives with showSettings and is sent back unchanged with every device
     * switch save. It stays empty until showSettings has run.
     */
    private var blockedChats: Set<String> = emptySet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Hilt injects the fields during super.onCreate, so the data sources are ready only from
        // this point on.
        presenter = NotificationSettingsPresenter(
            view = this,
            getAllSettingsUseCase = GetAllSettingsUseCase(settingsDataSource),
            setAllSettingsUseCase = SetAllSettingsUseCase(settingsDataSource),
            getPushSettingsUseCase = GetPushSettingsUseCase(notificationsDataSource),
            setPushSettingsUseCase = SetPushSettingsUseCase(notificationsDataSource),
            uiScheduler = AndroidSchedulers.mainThread()
        )
        with(binding) {
            // Tapping any of the four device switches sends the states of all four together, plus
            // the stored blocked chats, so one call always carries the full device state.
            listOf(scEnablePush, scEnableVibration, scEnableSound, scEnableLED).forEach {
                // A click listener fires only on a user tap. When showSettings sets isChecked from
                // code, no click fires, so loading the values never triggers a save.
                it.setOnClickListener {
                    presenter.setAllSettings(scEnablePush.isChecked, scEnableVibration.isChecked, scEnableSound.isChecked, scEnableLED.isChecked, blockedChats)
                }
            }
            // Each server switch names only its own kind when it calls the presenter, so the other
            // kinds take the presenter's default values.
            scNotificationsPostReply.onTap { presenter.setPushSettings(postReply = it) }
            scNotificationsCommentedPostReply.onTap { presenter.setPushSettings(commentedPost = it) }
            scNotificationsCommentLike.onTap { presenter.setPushSettings(commentLike = it) }
            scNotificationsPostLike.onTap { presenter.setPushSettings(postLike = it) }
            scNotificationsCommentUseful.onTap { presenter.setPushSettings(commentHelpful = it) }
            scNotificationsCommentMention.onTap { presenter.setPushSettings(commentMentioned = it) }
            scNotificationsPostMention.onTap { presenter.setPushSettings(postMentioned = it) }
            scNotificationsAddedToGroup.onTap { presenter.setPushSettings(addToGroup = it) }
            scNotificationsInvitedToGroup.onTap { presenter.setPushSettings(inviteToGroup = it) }
            scNotificationsNewFollower.onTap { presenter.setPushSettings(newFollower = it) }
        }
        // Started last, so the listeners are already in place when the presenter begins loading.
        presenter.start()
    }

    /** A tap (not a value shown) saves the switch's new state. */
    private fun SwitchCompat.onTap(save: (Boolean) -> Unit) = setOnClickListener { save(isChecked) }

    override fun onDestroy() {
        // The presenter stops before super.onDestroy, which ends its subscriptions while the
        // binding still exists.
        presenter.stop()
        super.onDestroy()
    }

    /**
     * Shows the device switches and keeps the blocked chat set so the next save can send it back.
     */
    override fun showSettings(pushEnabled: Boolean, vibrationEnabled: Boolean, soundEnabled: Boolean, ledEnabled: Boolean, blockedChatsForNotifications: Set<String>) {
        blockedChats = blockedChatsForNotifications
        binding.scEnablePush.isChecked = pushEnabled
        binding.scEnableVibration.isChecked = vibrationEnabled
        binding.scEnableSound.isChecked = soundEnabled
        binding.scEnableLED.isChecked = ledEnabled
    }

    /**
     * Only displays the server's values. Setting isChecked from code does not fire the onTap
     * listeners, so nothing is saved here.
     */
    override fun setPushSettings(
        postReply: Boolean, commentedPost: Boolean, commentLike: Boolean, postLike: Boolean, commentHelpful: Boolean,
        commentMentioned: Boolean, postMentioned: Boolean, addToGroup: Boolean, inviteToGroup: Boolean, newFollower: Boolean
    ) {
        binding.scNotificationsPostReply.isChecked = postReply
        binding.scNotificationsCommentedPostReply.isChecked = commentedPost
        binding.scNotificationsCommentLike.isChecked = commentLike
        binding.scNotificationsPostLike.isChecked = postLike
        binding.scNotificationsCommentUseful.isChecked = commentHelpful
        binding.scNotificationsCommentMention.isChecked = commentMentioned
        binding.scNotificationsPostMention.isChecked = postMentioned
        binding.scNotificationsAddedToGroup.isChecked = addToGroup
        binding.scNotificationsInvitedToGroup.isChecked = inviteToGroup
        binding.scNotificationsNewFollower.isChecked = newFollower
    }

    companion object {
        /**
         * The intent carries no extras, because the screen loads all of its values itself.
         */
        fun createIntent(context: Context): Intent = Intent(context, NotificationSettingsActivity::class.java)
    }
}
