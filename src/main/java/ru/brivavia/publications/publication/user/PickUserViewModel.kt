package ru.brivavia.publications.publication.user

import android.app.Application
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.data.users.LoadUsersUseCase
import ru.brivavia.domain.users.User
import ru.brivavia.main.BaseViewModel
import timber.log.Timber

/**
 * The user picker of the post editor: the company's users, or those whose name holds the text
 * typed ([loadUsers]); a newer text drops the answer still awaited for an older one.
 */
@HiltViewModel
class PickUserViewModel @Inject constructor(
    private val loadUsersUseCase: LoadUsersUseCase,
    application: Application
) : BaseViewModel(application) {

    val onUsersLoaded = MutableLiveData<Event<List<User>>>()

    private var request: Disposable? = null

    init {
        loadUsers(null)
    }

    fun loadUsers(searchText: String?) {
        request?.dispose()
        request = loadUsersUseCase.execute(LoadUsersUseCase.Params(true, searchText))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onUsersLoaded.postEvent(it) }, {
                Timber.e(it)
                showError.postEvent(it.message)
            })
            .also { subscriptions += it }
    }
}
