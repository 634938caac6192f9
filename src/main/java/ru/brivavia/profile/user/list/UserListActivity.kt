/*
 * Shows a paged, refreshable list of users who follow a given user, or whom that user follows,
 * with the mode chosen by an intent extra. The companion builds the two launch intents, and
 * onCreate reads them back, prepares the load and error views, wires the list, and only then
 * starts the presenter. The presenter calls back into displayUsers, showError and showLoad.
 * Scrolling near the end asks the presenter for the next page, swipe-to-refresh asks it to reload,
 * and tapping a row opens that user's profile.
 */
package ru.brivavia.profile.user.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.amplitude.api.Amplitude

import kotlinx.android.synthetic.main.activity_user_list.*

import ru.brivavia.app.R
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.pagination.InfiniteScrollListener
import ru.brivavia.base.pagination.LoadMoreDelegate
import ru.brivavia.base.states.LoadState
import ru.brivavia.base.states.ViewCrossFadeAnimator
import ru.brivavia.base.states.addLoadAndErrorViews
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.group.participants.GroupParticipantDelegate
import ru.brivavia.internal.di.Injection
import ru.brivavia.profile.user.UserProfileActivity

class UserListActivity : BaseActivity(), LoadState, UserListPresenter.View {

    companion object {
        /**
         * Both factories put the same two extras and differ only in the IS_FOR_FOLLOWERS flag that
         * onCreate uses to pick the title and the list source.
         */
        fun openForFollowing(context: Context, userId: Long) = Intent(context, UserListActivity::class.java).apply {
            putExtra(USER_ID_EXTRA, userId)
            putExtra(IS_FOR_FOLLOWERS, false)
        }

        fun openForFollowers(context: Context, userId: Long) = Intent(context, UserListActivity::class.java).apply {
            putExtra(USER_ID_EXTRA, userId)
            putExtra(IS_FOR_FOLLOWERS, true)
        }

        private const val USER_ID_EXTRA = "USER_ID"
        private const val IS_FOR_FOLLOWERS = "IS_FOR_FOLLOWERS"
    }

    private lateinit var presenter: UserListPresenter

    private lateinit var adapter: DelegationAdapter
    private lateinit var paginationListener: InfiniteScrollListener

    override lateinit var viewCrossFadeAnimator: ViewCrossFadeAnimator
    override lateinit var tvErrorMessage: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_list)

        // A missing extra falls back to user id 0 and the following mode.
        val userId = intent.getLongExtra(USER_ID_EXTRA, 0)
        val isForFollowers = intent.getBooleanExtra(IS_FOR_FOLLOWERS, false)
        when {
            isForFollowers -> setTitle(R.string.user_followers_title)
            !isForFollowers -> setTitle(R.string.user_following_title)
        }

        initCrossFadeAnimator()
        addLoadAndErrorViews(this)

        // Must run before presenter.start(), because displayUsers relies on the lateinit adapter
        // and paginationListener created here.
        setupRecyclerView()

        Amplitude.getInstance().logEvent("Opened UserProfile")

        // Both user sources are supplied, and the isForFollowers flag is passed along with them.
        presenter = UserListPresenter(
                isForFollowers,
                userId,
                Injection.provideFollowingUsers(),
                Injection.provideFollowerUsers(),
                this)

        presenter.start()
    }

    fun setupRecyclerView() {
        adapter = DelegationAdapter().apply {
            with(delegatesManager) {
                addDelegate(GroupParticipantDelegate(
                        this@UserListActivity,
                        Injection.provideColorGenerator(this@UserListActivity)) {
                    // The delegate gives back an adapter position, and the item there is cast to
                    // UserViewModel to obtain the id for the profile screen.
                    val item = adapter.items[it] as UserViewModel
                    startActivity(UserProfileActivity.createIntent(this@UserListActivity, item.id))
                })
                addDelegate(LoadMoreDelegate())
            }
        }

        recyclerView.run {
            layoutManager = LinearLayoutManager(this.context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = this@UserListActivity.adapter
        }

        // The lambda refers to paginationListener only when it runs, which is after the assignment
        // has completed.
        paginationListener = InfiniteScrollListener(recyclerView, adapter) {
            // More pages are requested only when the list already holds at least one user row, so
            // an empty list or one holding only a load-more row starts no paging.
            val lastItem = adapter.items.findLast { it is UserViewModel }
            if (lastItem is UserViewModel) {
                paginationListener.showProgressIndicator()
                presenter.getMoreParticipants()
            }
        }

        recyclerView.addOnScrollListener(paginationListener)

        // A pull-to-refresh hands the request to the presenter, and displayUsers or showError
        // later stops the refresh spinner.
        swipeLayout.setOnRefreshListener {
            presenter.reloadParticipants()
        }
    }

    override fun displayUsers(users: List<UserViewModel>, isInitial: Boolean) {
        switchToMain(true)
        swipeLayout.isRefreshing = false
        paginationListener.hideProgressIndicator()

        // An initial result replaces the list, which covers both the first load and a swipe
        // reload, while later pages are appended after the existing rows.
        if (isInitial) adapter.clear()
        adapter.addAll(users)
    }

    /**
     * Switches to the error state and stops the refresh spinner before showing the message, which
     * may be null.
     */
    override fun showError(text: String?) {
        switchToError(true)
        swipeLayout.isRefreshing = false

        tvErrorMessage.text = text
    }

    override fun showLoad() {
        switchToLoad(true)
    }

    /**
     * The recycler view is the content that the load state cross-fades to when data is shown.
     */
    override val mainView: View get() = recyclerView

    /**
     * Retrying from the error view restarts the presenter through the same start() call that
     * onCreate uses.
     */
    override fun reloadAction() {
        presenter.start()
    }
}
