/*
 * Shows a group's participants page by page and adds chosen users to the group. Paging is driven
 * by loadMoreUrl: each response stores the next-page link, and once a response leaves it null,
 * isNoMoreData is set. After that, later calls answer with an empty list and make no request until
 * reloadParticipants clears both fields.
 */
package ru.brivavia.group.participants

import io.reactivex.Scheduler
import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.group.GetGroupParticipants
import ru.brivavia.group.AddParticipantsUseCase
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.users.User
import ru.brivavia.utils.rx.UiThread
import ru.brivavia.utils.toViewModel

class GroupParticipantsPresenter(
        private val view: View,
        private val getGroupParticipants: GetGroupParticipants,
        private val addParticipantsUseCase: AddParticipantsUseCase,
        @UiThread private val uiScheduler: Scheduler,
        private val groupId: Long
) : SubscriptionsPresenter() {

    private var isNoMoreData: Boolean = false
    private var loadMoreUrl: String? = null

    override fun start() {
        loadGroupParticipants()
    }

    internal fun reloadParticipants() {
        isNoMoreData = false
        loadMoreUrl = null
        loadGroupParticipants()
    }

    internal fun loadGroupParticipants() {
        if (isNoMoreData) {
            view.showMoreParticipants(emptyList())
            return
        }

        // loadMoreUrl is written in map, before observeOn, so the subscriber reads the value from
        // the same response when it decides whether paging has ended.
        subscriptions += getGroupParticipants.execute(GetGroupParticipants.Params(groupId, loadMoreUrl))
                .map { response ->
                    loadMoreUrl = response.loadMoreUrl
                    response.users.map(User::toViewModel)
                }
                .observeOn(uiScheduler)
                .subscribe({
                    if (loadMoreUrl == null) {
                        isNoMoreData = true
                    }
                    view.showMoreParticipants(it)
                }, this::processError)
    }

    internal fun addParticipants(users: List<UserViewModel>) {
        // An empty selection returns before showProgress, so no request is made and progress is
        // not shown.
        if (users.isEmpty()) return
        view.showProgress()
        val params = AddParticipantsUseCase.Params(groupId, users.map{ it.id })
        subscriptions += addParticipantsUseCase.execute(params)
                .observeOn(uiScheduler)
                .map {
                    AddedParticipantsViewModel(
                            it.addedToGroup?.map(User::toViewModel),
                            it.invitedToGroup?.map(User::toViewModel)
                    )
                }
                .doAfterTerminate {
                    // Runs after both success and error, so the progress shown above is hidden
                    // once the request finishes either way.
                    view.hideProgress()
                }
                .subscribe({
                    // A null list means the response had no such part, and the callback is
                    // skipped; addedToGroup is passed on even when empty, while the invited
                    // message needs at least one user.
                    it.addedToGroup?.let {
                        view.onParticipantsAdded(it)
                    }
                    it.invitedToGroup?.let {
                        if (it.isNotEmpty()) {
                            view.showInvitedParticipantsMessage(it)
                        }
                    }
                }, this::processError)
    }

    private fun processError(error: Throwable) {
        view.showError(error.message)
    }


    interface View {
        fun showError(message: String?)

        fun onParticipantsAdded(addedToGroup: List<UserViewModel>)

        fun hideProgress()

        fun showInvitedParticipantsMessage(invitedToGroup: List<UserViewModel>)

        fun showProgress()

        fun showMoreParticipants(users: List<UserViewModel>)

    }

    private class AddedParticipantsViewModel(
            val addedToGroup: List<UserViewModel>?,
            val invitedToGroup: List<UserViewModel>?
    )
}
