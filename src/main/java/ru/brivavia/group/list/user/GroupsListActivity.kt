/*
 * Shows a paged list of the groups a user follows. The activity reads the user id from its intent,
 * builds the recycler view with group and load-more delegates, and hands loading to
 * GroupsListPresenter, which reports back through its View interface. Scrolling to the end asks
 * the presenter for the next page, and a swipe refresh reloads from page 1. Each result is merged
 * into the adapter by group id, then the screen switches to the list.
 */
package ru.brivavia.group.list.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.amplitude.api.Amplitude

import kotlinx.android.synthetic.main.activity_groups_list.*

import ru.brivavia.app.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.pagination.InfiniteScrollListener
import ru.brivavia.base.pagination.LoadMoreDelegate
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.group.GroupActivity
import ru.brivavia.group.list.GroupDelegate
import ru.brivavia.group.list.GroupViewModel
import ru.brivavia.internal.di.Injection
import ru.brivavia.utils.ThemeManager

import timber.log.Timber

class GroupsListActivity : BaseActivity(), LoadState, GroupsListPresenter.View, GroupDelegate.Callback {

	companion object {

		private const val USER_ID_EXTRA = "USER_ID"

		private const val IS_FOR_FOLLOWERS = "IS_FOR_FOLLOWERS"

		/**
		 * Открывает [GroupsListActivity] в режиме отображения групп, на которые подписан пользователь [userId]
		 */
		fun openForFollowing(context: Context, userId: Long) : Intent {
			// Sets both extras the activity expects; only the user id is read back in onCreate.
			return Intent(context, GroupsListActivity::class.java).apply {
				putExtra(USER_ID_EXTRA, userId)
				putExtra(IS_FOR_FOLLOWERS, false)
			}
		}
	}

	private val adapter = DelegationAdapter()
	private lateinit var presenter: GroupsListPresenter
	private lateinit var paginationListener: InfiniteScrollListener
	override lateinit var tvErrorMessage: TextView
	override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_groups_list)
		// A missing extra gives user id 0, which is passed to the presenter as is.
		val userId = intent.getLongExtra(USER_ID_EXTRA, 0)
		// The animator and load/error views are set up before the presenter is created and
		// started, so its callbacks find them ready.
		initCrossFadeAnimator()
		addLoadAndErrorViews(this)
		initRecyclerView()

		Amplitude.getInstance().logEvent("Opened UserProfile")

		presenter = GroupsListPresenter(userId, Injection.provideGetGroups(this), this)

		presenter.start()
	}

	private fun onGroupClick(group: GroupViewModel) {
		Amplitude.getInstance().logEvent("GroupList: clicked on group")

		goToGroup(group.id)
	}

	override fun goToGroup(groupId: Long) {
		startActivityForResult(GroupActivity.createIntent(this, groupId), 300)
	}

	private fun initRecyclerView() {
		adapter.delegatesManager
			.addDelegate(GroupDelegate(this, this, false))
			.addDelegate(LoadMoreDelegate())

		rvGroups.layoutManager = LinearLayoutManager(this)
		rvGroups.adapter = adapter

		// The lambda reads presenter only when it runs, so presenter can be assigned later in
		// onCreate; any page other than 0 makes the presenter move on to its next page.
		paginationListener = InfiniteScrollListener(rvGroups, adapter, onLoadMore = { page ->
			paginationListener.showProgressIndicator()
			presenter.loadGroups(page)
		})
		rvGroups.addOnScrollListener(paginationListener)

		srlPublications.setColorSchemeResources(ThemeManager.getAccentColor())
		srlPublications.setOnRefreshListener {
			switchToLoad(true)
			// loadGroups is then called with offset 0, which resets the page to 1 whatever
			// reloadPage is.
			presenter.reloadGroups(false)
		}
	}

	override fun onLoadGroupsSuccess(groups: List<GroupViewModel>) {
		Timber.i("Groups: $groups")
		Timber.i("Setting groups")
		paginationListener.hideProgressIndicator()

		// Merge by id: if the adapter holds ids [5, 7] and groups is [7, 9], group 7 replaces
		// index 1 and group 9 is appended, so reloading page 1 refreshes existing rows instead of
		// duplicating them.
		val ids = adapter.items.map { (it as GroupViewModel).id }

		val newItems = groups.filterNot { ids.contains(it.id) }
		val oldItems = groups.filter { ids.contains(it.id) }
		oldItems.forEach {
			adapter.replace(it, ids.indexOf(it.id))
		}
		adapter.addAll(newItems)
		adapter.notifyDataSetChanged()
		Timber.i("sdfsjdfsjdfjsdf")
		// Stops the pull-to-refresh spinner started by the refresh listener.
		srlPublications.isRefreshing = false
		switchToMain()
	}

	override fun onMenuClick(adapterPosition: Int) {

	}

	override fun onItemClick(adapterPosition: Int) {
		Amplitude.getInstance().logEvent("GroupList: clicked on item")
		onGroupClick(adapter.getItem(adapterPosition) as GroupViewModel)
	}

	override fun showError(text: String?) {
		switchToError(true)
		findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
		tvErrorMessage.text = text
	}

	override fun showGroupNotFound(message: String?) {
		// A missing group is shown the same way as any other error.
		showError(message)
	}

	override fun showLoad() {
		switchToLoad(true)
	}

	override val mainView: View get() {
		return rvGroups
	}

	override fun reloadAction() {
		// Retrying from the error view restarts loading at page 1.
		presenter.start()
	}
}
