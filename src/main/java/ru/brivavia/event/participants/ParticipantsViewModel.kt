/*
 * Builds the participants screen state once, in init, from two saved-state extras: a list of
 * strings that become users and a type string that selects the title. The list extra posts either
 * the parsed users or the empty signal. The type extra is parsed, stored in type and turned into a
 * string resource. Both results are posted as one-shot events, so each observer receives them
 * once.
 */
package ru.brivavia.event.participants

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import ru.brivavia.R
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.main.BaseViewModel

import timber.log.Timber

@HiltViewModel
class ParticipantsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    var users: MutableList<UserViewModel> = mutableListOf()
    val showParticipants = MutableLiveData<Event<List<UserViewModel>>>()

    val setupTitle = MutableLiveData<Event<Int>>()

    /**
     * Keeps SURE when EXTRA_TYPE is absent, and then no title event is posted.
     */
    var type: ParticipantsType? = ParticipantsType.SURE

    init {
        savedStateHandle.getLiveData<ArrayList<String>>("EXTRA_PARTICIPANTS_ARRAY").value?.let { value ->
            // One user is parsed from each JSON text of the extra
            value.map {
                users.add(UserViewModel.fromString(it))
            }
            Timber.d("Log: ParticipantsViewModel EXTRA_PARTICIPANTS_ARRAY ${users.size}")
            // When the extra is present but has no entries, showEmpty is posted instead of an
            // empty list.
            if (users.isNotEmpty()) {
                showParticipants.postEvent(users)
            } else {
                showEmpty.postEvent(true)
            }
        }


        savedStateHandle.getLiveData<String>("EXTRA_TYPE").value?.let {
            Timber.d("Log: ParticipantsViewModel EXTRA_TYPE =${type} - ${ParticipantsType.parse(it)}")
            type = ParticipantsType.parse(it)
            // SURE gets the plain participants title, and any other result of parse gets the
            // potential participants title.
            when (type) {
                ParticipantsType.SURE -> {
                    setupTitle.postEvent(R.string.events_participants)
                }
                else -> {
                    setupTitle.postEvent(R.string.events_potential_participants)
                }
            }

        }

    }


}
