/*
 * Shows a single event that is read from a JSON extra with Gson. load splits the event's users
 * into a sure list and a potential list by their attend code, then posts the counts, place, title,
 * date, button state and content flag. openParticipantsActivity passes the list that matches the
 * chosen type to the participants screen. clickedOnAttendance turns a status code into an
 * attendance string, sends it through the data source and, on success, updates the button with the
 * original code.
 */
package ru.brivavia.event.single

import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.amplitude.api.Amplitude
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.events.EventDataSource
import ru.brivavia.event.participants.ParticipantsActivity
import ru.brivavia.event.participants.ParticipantsType
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.main.BaseViewModel
import ru.brivavia.utils.toFirstName

import timber.log.Timber

@HiltViewModel
class SingleEventViewModel @Inject constructor(
    private val eventDataSource: EventDataSource,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * The Int codes index the three attendance choices, and each maps to the string value sent by
     * clickedOnAttendance.
     */
    companion object {
        const val DEFINITELY_GOING = 0
        const val NOT_SURE = 1
        const val NOT_GOING = 2

        val ATTENDING = "Attending"
        val MAYBE = "MaybeAttending"
        val NOT_ATTENDING = "NotAttending"
    }


    /**
     * Fully qualified because the imported Event name is the one-shot LiveData wrapper. It must be
     * set before load runs.
     */
    lateinit var event: ru.brivavia.domain.events.Event

    val showPotentialCount = MutableLiveData<Event<Int>>()
    val showSureCount = MutableLiveData<Event<Int>>()
    val setupButton = MutableLiveData<Event<Int>>()
    val openParticipantsActivity = MutableLiveData<Event<Intent>>()
    val setPlace = MutableLiveData<Event<String>>()
    val setDate = MutableLiveData<Event<String>>()
    val setTitle = MutableLiveData<Event<String>>()

    var participantsList = arrayListOf<UserViewModel>()
    var potentialParticipantsList = arrayListOf<UserViewModel>()

    init {
        Amplitude.getInstance().logEvent("Opened SingleEvent")
        // If EXTRA_EVENT is absent, event stays uninitialized and the load call below fails on its
        // first access.
        savedStateHandle.getLiveData<String>("EXTRA_EVENT").value?.let {
            event = Gson().fromJson(it, ru.brivavia.domain.events.Event::class.java)
        }

        load()
    }

    /**
     * Appends to both lists without clearing them, so each extra call adds the same users again.
     */
    fun load() {
        event.eventUsers.forEach {
            Timber.i("Checking one of the users: $it")
            val firstName = it.fullName.toFirstName()
            // attend 0 goes to the sure list and 1 to the potential list. Any other value, such as
            // 2, is left out of both lists and both counts.
            when (it.attend) {
                0 -> {
                    participantsList.add(
                        UserViewModel(
                            it.userId,
                            it.fullName,
                            firstName,
                            null,
                            it.avatar,
                            null
                        )
                    )
                }
                1 -> {
                    potentialParticipantsList.add(
                        UserViewModel(
                            it.userId,
                            it.fullName,
                            firstName,
                            null,
                            it.avatar,
                            null
                        )
                    )
                }
            }
        }


        showPotentialCount.postEvent(potentialParticipantsList.size)
        showSureCount.postEvent(participantsList.size)
        setPlace.postEvent(event.place)
        setTitle.postEvent(event.title)
        setDate.postEvent(event.completedDate)

        // Posts the event's own attend value on the same channel that clickedOnAttendance later
        // feeds with a status code.
        setupButton.postEvent(event.attend)

        showContent.postEvent(true)
    }

    /**
     * The list is passed by type, e.g. NOT_SURE opens the screen with potentialParticipantsList.
     */
    fun openParticipantsActivity(type: ParticipantsType, activity: Activity) {
        when (type) {
            ParticipantsType.SURE -> {
                openParticipantsActivity.postEvent(
                    ParticipantsActivity.createIntent(
                        activity, participantsList, ParticipantsType.SURE
                    )
                )

            }
            ParticipantsType.NOT_SURE -> {

                val intent = ParticipantsActivity.createIntent(
                    activity, potentialParticipantsList, ParticipantsType.NOT_SURE
                )

                openParticipantsActivity.postEvent(
                    intent
                )
            }
        }
    }

    fun clickedOnAttendance(status: Int) {
        // Any status outside 0 to 2 falls back to NOT_ATTENDING, e.g. 7 sends "NotAttending".
        val type = when (status) {
            DEFINITELY_GOING -> {
                ATTENDING
            }
            NOT_SURE -> {
                MAYBE
            }
            NOT_GOING -> {
                NOT_ATTENDING
            }
            else -> NOT_ATTENDING
        }

        // The request runs on the data source's scheduler, and its callbacks run on the main
        // thread.
        val disposable = (eventDataSource.attendEvent(
            eventId = event.id
            , status = type
        ).observeOn(
            AndroidSchedulers.mainThread()
        )).subscribe({
            showContent.postEvent(true)
            // Posts the raw status, not the mapped string, so an out-of-range code such as 7
            // reaches the button as 7.
            setupButton.postEvent(status)
        }, {
            Timber.e(it)
            // The throwable's message may be null, and it is posted as it is.
            showError.postEvent(it.message)
        })


        // The disposable is kept in the base class's subscriptions so the request is tracked with
        // the ViewModel.
        subscriptions.add(
            disposable
        )

    }


}
