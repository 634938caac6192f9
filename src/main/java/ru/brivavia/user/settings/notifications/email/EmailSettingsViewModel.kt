/*
 * Loads the user's email notification settings, shows them as a flat list of toggle rows, and
 * writes them back on request. Construction starts loadSettings. When it succeeds, it stores the
 * settings, rebuilds emailCategories through setList and posts the rows to onCategoriesLoaded.
 * performAction flips one row and the matching flag in the stored settings, finding group rows by
 * their offset from lastNonGroupCategoryIndex. saveSettings sends an AllEmailSettings rebuilt from
 * those stored flags, and both it and performAction do nothing until a load has succeeded.
 */
package ru.brivavia.user.settings.notifications.email

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.amplitude.api.Amplitude
import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.settings.email.AllEmailSettings
import ru.brivavia.domain.settings.email.EmailSettingsDataSource
import ru.brivavia.domain.settings.email.GroupEmailSettings
import ru.brivavia.main.BaseViewModel

import timber.log.Timber

@HiltViewModel
class EmailSettingsViewModel @Inject constructor(private val settingsDataSource: EmailSettingsDataSource,
                                                           val uiScheduler: Scheduler, savedStateHandle: SavedStateHandle, application: Application) : BaseViewModel(application) {
	
	/**
	 * Null until the first successful load; performAction and saveSettings skip their work while
	 * it is null.
	 */
	private var settings: AllEmailSettings? = null
	var emailCategories = ArrayList<EmailCategory>();
	/**
	 * Count of fixed rows ahead of the group rows, set by setList: 8 after a load, 0 before one.
	 */
	var lastNonGroupCategoryIndex: Int = 0
	
	val onCategoriesLoaded = MutableLiveData<Event<List<EmailCategory>>>()
	
	/**
	 * Runs once per view model instance: logs the analytics event and starts the first load.
	 */
	init {
		Amplitude.getInstance().logEvent("Opened EmailNotificationsActivity")
		loadSettings()
	}
	
	fun loadSettings() {
		// Fetching runs on the io scheduler and results arrive on uiScheduler, so the row list and
		// LiveData are updated there; the disposable is kept in subscriptions.
		var disposable = settingsDataSource.getAllSettings()
			.subscribeOn(Schedulers.io())
			.observeOn(uiScheduler)
			.subscribe({
				           postEvent(showContent, true)
				           Timber.i("Loaded settings")
				           settings = it
				           setList(it)
				           postEvent(onCategoriesLoaded, emailCategories)
			           }, {
				           // On failure the rows and stored settings are left as they were and
				           // only the error message is posted.
				           postEvent(showError, it.message)
				           Timber.e(it)
			           })
		subscriptions += disposable
	}
	
	
	private fun act(element: EmailCategory) {
		// Keeps the row's displayed state in step with the flag that performAction flips in the
		// stored settings.
		element.isActive = !element.isActive
	}
	
	// Negative ids mark the fixed categories; all others are group notifications
	fun performAction(adapterPosition: Int) {
		settings?.let {
			// An adapterPosition outside emailCategories throws here.
			val element = emailCategories[adapterPosition]
			act(element)
			when (element.id) {
				-1L -> it.subscribeMentionMeInMessage = !it.subscribeMentionMeInMessage
				-2L -> it.subscribeReceiveReplies = !it.subscribeReceiveReplies
				-3L -> it.subscribeReceivePrivateMessage = !it.subscribeReceivePrivateMessage
				-4L -> it.subscribeInvitedToGroup = !it.subscribeInvitedToGroup
				-5L -> it.subscribeGetNewFollowers = !it.subscribeGetNewFollowers
				-6L -> it.subscribeNewMessageInMyFollowers = !it.subscribeNewMessageInMyFollowers
				-7L -> it.subscribeNewMessageInAllSite = !it.subscribeNewMessageInAllSite
				-8L -> it.subscribeLikedPostedMessage = !it.subscribeLikedPostedMessage
				-9L -> it.subscribeMentionMeInMessage = !it.subscribeMentionMeInMessage
				-10L -> it.subscribeMentionMeInMessage = !it.subscribeMentionMeInMessage
				-11L -> it.subscribeMentionMeInMessage = !it.subscribeMentionMeInMessage
				else -> {
					// Group rows follow the fixed rows, so with 8 fixed rows, adapter position 10
					// maps to groupNotifications index 2.
					val groupPosition = adapterPosition - lastNonGroupCategoryIndex
					it.groupNotifications[groupPosition].let { groupSetting ->
						groupSetting.subscribeNewMessage = !groupSetting.subscribeNewMessage
					}
				}
			}
		}
	}
	
	fun saveSettings() {
		settings?.let {
			Timber.i("Settings are non-null")
			// Builds a new AllEmailSettings from the stored fields, which already carry every
			// toggle, and the stored group list; the result of the call is only logged.
			val disposable = settingsDataSource.setAllSettings(
				AllEmailSettings(
					it.userId,
					it.activityType,
					it.subscribeMentionMeInMessage,
					it.subscribeReceiveReplies,
					it.subscribeReceivePrivateMessage,
					it.subscribeInvitedToGroup,
					it.subscribeGetNewFollowers,
					it.subscribeNewMessageInMyFollowers,
					it.subscribeNewMessageInAllSite,
					it.subscribeLikedPostedMessage,
					it.groupNotifications
				)
			).subscribe({
				            Timber.i("Saved new settings")
			            }, {
				            Timber.e(it)
			            })
			subscriptions += disposable
		}
	}
	
	/**
	 * Row order must match the positions performAction uses: fixed rows with ids -1 to -8 first,
	 * then one row per group in groupNotifications order. A reload replaces the rows.
	 */
	private fun setList(value: AllEmailSettings) {
		emailCategories.clear()
		emailCategories.add(
			EmailCategory(
				R.string.settings_email_categories_subscribe_mention_me_in_message,
				-1, value.subscribeMentionMeInMessage
				
			)
		)
		emailCategories.add(
			EmailCategory(
				R.string.settings_email_categories_subscribe_receive_replies,
				-2, value.subscribeReceiveReplies
				
			)
		)
		emailCategories.add(
			EmailCategory(
				R.string.settings_email_categories_subscribe_receive_private_message,
				-3, value.subscribeReceivePrivateMessage
				
			)
		)
		emailCategories.add(
			EmailCategory(
				R.string.settings_email_categories_subscribe_invited_to_group,
				-4, value.subscribeInvitedToGroup
				
			)
		)
		emailCategories.add(
			EmailCategory(
				R.string.settings_email_categories_subscribe_get_new_followers,
				-5, value.subscribeGetNewFollowers
				
			)
		)
		emailCategories.add(
			EmailCategory(
				R.string.settings_email_categories_subscribe_new_message_in_my_followers,
				-6, value.subscribeNewMessageInMyFollowers
				
			)
		)
		emailCategories.add(
			EmailCategory(
				R.string.settings_email_categories_subscribe_new_message_in_all_site,
				-7, value.subscribeNewMessageInAllSite
				
			)
		)
		emailCategories.add(
			EmailCategory(
				R.string.settings_email_categories_subscribe_liked_posted_message,
				-8, value.subscribeLikedPostedMessage
				
			)
		)
		
		// Read after the fixed rows are added, so it equals their count and is the index of the
		// first group row.
		lastNonGroupCategoryIndex = emailCategories.size
		// Each group adds one row, built from its groupName, groupId and subscribeNewMessage, in
		// list order, which is the order the offset in performAction relies on.
		value.groupNotifications.forEach {
			emailCategories.add(
				EmailCategory(
					it.groupName,
					it.groupId, it.subscribeNewMessage
				)
			)
		}
	}
}
