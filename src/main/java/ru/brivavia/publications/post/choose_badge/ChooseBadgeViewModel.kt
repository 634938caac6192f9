/*
 * Fetches the rewards through GetBadgesUseCase once when the view model is created and again on
 * each loadBadges call. It posts either the list or the error message as a one-shot event, on the
 * main thread.
 */
package ru.brivavia.publications.post.choose_badge

import android.app.Application
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.network.response.rewards.Reward
import ru.brivavia.domain.publications.GetBadgesUseCase
import ru.brivavia.main.BaseViewModel
import timber.log.Timber

/** The badges that the signed-in user may give (the server's rewards), for an award post. */
@HiltViewModel
class ChooseBadgeViewModel @Inject constructor(
    private val getBadgesUseCase: GetBadgesUseCase,
    application: Application
) : BaseViewModel(application) {

    val onBadgesLoaded = MutableLiveData<Event<List<Reward>>>()

    init {
        loadBadges()
    }

    fun loadBadges() {
        // clearData is true on every call. Each call starts a new request without cancelling one
        // still running, and its subscription joins the subscriptions held by BaseViewModel.
        subscriptions += getBadgesUseCase.execute(GetBadgesUseCase.Params(clearData = true))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onBadgesLoaded.postEvent(it) }, {
                Timber.e(it)
                // The message can be null, in which case the screen shows its generic error text.
                showError.postEvent(it.message)
            })
    }
}
