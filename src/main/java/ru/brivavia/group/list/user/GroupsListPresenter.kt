/*
 * Loads a user's groups one page at a time through LoadUserGroups on the io scheduler, maps them
 * to view models and delivers them to the View on the main thread. curPage holds the page to
 * fetch: an offset of 0 resets it to 1, and any other offset advances it by one. Failures go to
 * processError, which picks between the not-found and generic error callbacks.
 */
package ru.brivavia.group.list.user

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.brivavia.base.SubscriptionsPresenter
import ru.brivavia.data.network.ServerError
import ru.brivavia.group.LoadUserGroups
import ru.brivavia.group.list.GroupViewModel
import ru.brivavia.group.list.toViewModel

import timber.log.Timber

class GroupsListPresenter(
	val userId: Long,
	private val loadUserGroups: LoadUserGroups,
	val view: View
) : SubscriptionsPresenter() {

	private var getGroups: Disposable? = null
	lateinit var loadMoreUrl: String
	private var curPage: Int = 1
	var page: Int = 1
	var isNoMoreData = false

	override fun start() {
		loadGroups()
	}

	/**
	 * Делаем запрос, предварительно обнулив счетчик страницы запроса
	 */
	fun reloadGroups(reloadPage: Boolean = true) {
		if (reloadPage) {
			curPage = 1
		}
		loadGroups()
	}

	fun loadGroups(offset: Int = 0) {
		val reload = offset == 0

		if (reload) {
			curPage = 1
		} else {
			curPage++
		}

		// Disposing the previous request first keeps a slower, earlier response from reaching the
		// view after a newer one.
		getGroups?.dispose()
		getGroups = loadUserGroups.execute(
			LoadUserGroups.Parameters(
				userId,
				curPage
			)).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(
				{
					view.onLoadGroupsSuccess(it.map { group ->
						group.toViewModel()
					})
				},
				{ processError(it) }
			)

		subscriptions.add(getGroups!!)
	}

	fun processError(error: Throwable) {
		Timber.e(error)
		// Only a ServerError whose errorType matches, ignoring case, counts as not found.
		if (error is ServerError && "group_not_found".equals(error.errorType, true)) {
			view.showGroupNotFound(error.message)
		} else {
			view.showError(error.message)
		}
	}

	fun reloadParticipants() {
		isNoMoreData = false
		page = 1
		start()
	}

	interface View {
		fun onLoadGroupsSuccess(groups: List<GroupViewModel>)
		fun showError(text: String?)
		fun showGroupNotFound(message: String?)
		fun showLoad()
		fun goToGroup(groupId: Long)
	}
}
