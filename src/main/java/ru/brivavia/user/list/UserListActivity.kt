/*
 * Shows a paged list of users from UserListViewModel, in a DelegationAdapter with a user-row
 * delegate and a load-more delegate. Scrolling near the end asks the ViewModel for the next page,
 * and swipe-refresh reloads from the start. Each displayUsers event appends or replaces the rows,
 * depending on which of the two started the load. The loadingMore flag is the state shared between
 * the scroll callback and the observers.
 */
package ru.brivavia.user.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.databinding.ActivityUserListBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.base.pagination.InfiniteScrollListener
import ru.brivavia.base.pagination.LoadMoreDelegate
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.group.participants.GroupParticipantDelegate
import ru.brivavia.user.profile.UserProfileActivity

/** The followers or the followed users of a user around [UserListViewModel]; a row opens the profile. */
@AndroidEntryPoint(BaseActivity::class)
class UserListActivity : Hilt_UserListActivity() {

    private val viewModel: UserListViewModel by viewModels()
    private lateinit var binding: ActivityUserListBinding
    private val adapter = DelegationAdapter()
    private lateinit var paginationListener: InfiniteScrollListener
    /**
     * True only while a next-page request is pending. It decides between append and replace, and
     * it is cleared on both data and error.
     */
    private var loadingMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The position is looked up in the adapter's items, so a tap on a row that is not a user,
        // or on a position past the list, does nothing. The second callback is left empty.
        adapter.delegatesManager.addDelegate(GroupParticipantDelegate(this, { position ->
            (adapter.items.getOrNull(position) as? UserViewModel)?.let {
                startActivity(UserProfileActivity.createIntent(this, it.id))
            }
        }, { }))
        adapter.delegatesManager.addDelegate(LoadMoreDelegate())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        paginationListener = InfiniteScrollListener(binding.recyclerView, adapter) {
            // Pages are requested only when the last item is a user, so an empty list, or a list
            // ending in any other kind of item, requests nothing.
            if (adapter.items.lastOrNull() is UserViewModel) {
                loadingMore = true
                paginationListener.showProgressIndicator()
                viewModel.getMoreParticipants()
            }
        }
        binding.recyclerView.addOnScrollListener(paginationListener)
        binding.swipeLayout.setOnRefreshListener { viewModel.reloadParticipants() }

        viewModel.setTitle.observeEvent(this) { title = it }
        viewModel.displayUsers.observeEvent(this) { users ->
            binding.swipeLayout.isRefreshing = false
            paginationListener.hideProgressIndicator()
            if (loadingMore) adapter.addAll(users) else adapter.replaceAll(users)
            loadingMore = false
        }
        viewModel.showError.observeEvent(this) {
            // An error also ends any pending page load, so the next scroll may request the page
            // again.
            binding.swipeLayout.isRefreshing = false
            paginationListener.hideProgressIndicator()
            loadingMore = false
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val USER_ID_EXTRA = "USER_ID"
        private const val IS_FOR_FOLLOWERS = "IS_FOR_FOLLOWERS"

        /**
         * The two factories differ only in the IS_FOR_FOLLOWERS flag. Nothing in this activity
         * reads either extra.
         */
        fun openForFollowing(context: Context, userId: Long): Intent = Intent(context, UserListActivity::class.java)
            .putExtra(USER_ID_EXTRA, userId).putExtra(IS_FOR_FOLLOWERS, false)

        fun openForFollowers(context: Context, userId: Long): Intent = Intent(context, UserListActivity::class.java)
            .putExtra(USER_ID_EXTRA, userId).putExtra(IS_FOR_FOLLOWERS, true)
    }
}
