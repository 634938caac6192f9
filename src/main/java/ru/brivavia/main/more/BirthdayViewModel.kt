/*
 * Loads today's birthdays on creation and on each later load call. The result becomes one of three
 * events: a non-empty list, the empty flag, or an error message through the base showError, which
 * also logs it.
 */
package ru.brivavia.main.more

import android.app.Application
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Scheduler
import javax.inject.Inject
import ru.brivavia.base.extensions.Event
import ru.brivavia.base.extensions.postEvent
import ru.brivavia.domain.users.UserBirthday
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.main.BaseViewModel

/** Today's birthdays of the company's users. */
@HiltViewModel
class BirthdayViewModel @Inject constructor(
    private val usersDataSource: UsersDataSource,
    private val uiScheduler: Scheduler,
    application: Application
) : BaseViewModel(application) {

    val showBirthdays = MutableLiveData<Event<List<UserBirthday>>>()

    init {
        load()
    }

    fun load() {
        showLoading.postEvent(true)
        subscriptions += usersDataSource.getUserBirthdays(null)
            .observeOn(uiScheduler)
            .subscribe({
                // An empty result posts only showEmpty, so a screen that already has a list leaves
                // its rows as they are.
                if (it.isEmpty()) showEmpty.postEvent(true) else showBirthdays.postEvent(it)
            }, { showError(it) })
    }
}
