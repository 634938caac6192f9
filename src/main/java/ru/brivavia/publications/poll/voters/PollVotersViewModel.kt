/*
 * Loads the users who voted for one option of a post's poll, one page at a time, into a list that
 * grows with each page. The post and option ids are read once from saved state. The init block
 * asks for the first page with a reset, and each later loadVoters(false) appends the next page to
 * what voters already holds.
 */
package ru.brivavia.publications.poll.voters

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.brivavia.domain.publications.GetVotingDetails
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.main.BaseViewModel

/** Who voted for an option of a post's poll, by pages ([GetVotingDetails]). */
@HiltViewModel
class PollVotersViewModel @Inject constructor(
    private val getVotingDetails: GetVotingDetails,
    savedStateHandle: SavedStateHandle,
    application: Application
) : BaseViewModel(application) {

    /**
     * A missing extra falls back to 0, and 0 is passed to the use case as is.
     */
    private val postId: Long = savedStateHandle.get<Long>(PollVotersActivity.EXTRA_POST_ID) ?: 0L
    private val optionId: Int = savedStateHandle.get<Int>(PollVotersActivity.EXTRA_OPTION_ID) ?: 0

    /** The voters loaded so far. */
    val voters = MutableLiveData<List<UserViewModel>>()

    init {
        // The first page replaces whatever voters held.
        loadVoters(true)
    }

    /**
     * With clearData true the page replaces the list; otherwise it is appended, so 20 loaded
     * voters plus a page of 20 gives 40.
     */
    fun loadVoters(clearData: Boolean) {
        // The result is observed on the main thread because it sets voters.value directly; the
        // disposable is added to subscriptions, and errors go to showError.
        subscriptions += getVotingDetails.execute(GetVotingDetails.Params(postId, optionId, clearData))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                voters.value = (if (clearData) emptyList() else voters.value.orEmpty()) + page
            }, ::showError)
    }
}
