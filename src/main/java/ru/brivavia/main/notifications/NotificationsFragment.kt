/*
 * Pages notifications into a DelegationAdapter. The loading flag allows one page request at a
 * time, and hasMore stops paging after an empty page. A clearing load (the first page or a
 * refresh) replaces the rows, resets hasMore and marks everything read. The view model's
 * clearNotificationCount event then makes the shared MainViewModel reload the tab badge. A tap
 * goes through open, which marks that one notification read and picks the screen by its type. The
 * binding is held only between onCreateView and onDestroyView.
 */
package ru.brivavia.main.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.toast
import ru.brivavia.app.databinding.FragmentNotificationsBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.base.utils.ContextUtils
import ru.brivavia.base.utils.text_parser.TextLinkParser
import ru.brivavia.domain.notifications.Notification
import ru.brivavia.domain.notifications.NotificationType
import ru.brivavia.group.GroupActivity
import ru.brivavia.main.MainViewModel
import ru.brivavia.publications.publication.PublicationActivity
import ru.brivavia.references.WebViewActivity
import ru.brivavia.user.profile.UserProfileActivity

/**
 * The notifications tab of the main screen over [NotificationsViewModel]: the bell notifications
 * by pages, pulled down to refresh. Once the first page is shown, all are marked read and the
 * tab's count is loaded again; one that is opened is marked read and opens what it is about.
 */
class NotificationsFragment : BaseFragment(), TextLinkParser.OnLinkClickListener {

    private val viewModel: NotificationsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Null outside the view's lifetime; onDestroyView drops it so the fragment does not keep the
     * old views.
     */
    private var binding: FragmentNotificationsBinding? = null
    /**
     * Created with the fragment rather than with its view, so the rows stay while the view is
     * recreated.
     */
    private val adapter = DelegationAdapter()
    /** The view model loads the first page as it starts. */
    private var loading = true
    /**
     * Set to false by a further page that comes back empty, and back to true by any clearing load.
     */
    private var hasMore = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentNotificationsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // The delegate calls open with the tapped row's position, and sends links inside a
        // notification's text to this fragment's listener methods.
        adapter.delegatesManager.addDelegate(NotificationDelegate(requireContext(), ::open, this))
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvNotifications.layoutManager = layoutManager
        binding.rvNotifications.adapter = adapter
        binding.rvNotifications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Asks for the next page once the last visible row is within PRELOAD of the end:
                // with 20 rows, reaching row 15 triggers it, since 15 >= 20 - 5. The loading flag
                // is set first, so further scroll events do not ask again.
                if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - PRELOAD) {
                    loading = true
                    viewModel.fetchNextPage()
                }
            }
        })
        binding.srlRefresh.setOnRefreshListener {
            // A refresh also sets loading, so scrolling cannot request a further page while the
            // list is about to be replaced.
            loading = true
            viewModel.refresh()
        }

        viewModel.onLoaded.observeEvent(viewLifecycleOwner) { (clear, notifications) ->
            loading = false
            if (clear) {
                hasMore = true
                adapter.replaceAll(notifications)
                // Every clearing load, including each refresh, asks to mark all notifications
                // read.
                viewModel.readAllNotifications()
            } else if (notifications.isEmpty()) {
                // An empty further page marks the end; paging stays off until the next clearing
                // load.
                hasMore = false
            } else {
                adapter.addAll(notifications)
            }
            // The empty view follows the adapter's row count, so an empty further page keeps the
            // existing rows visible.
            binding.emptyList.isVisible = adapter.itemCount == 0
        }
        viewModel.showLoading.observeEvent(viewLifecycleOwner) { binding.srlRefresh.isRefreshing = it }
        viewModel.showContent.observeEvent(viewLifecycleOwner) { binding.srlRefresh.isRefreshing = false }
        // An error also clears loading, so the next scroll can request the page again.
        viewModel.showError.observeEvent(viewLifecycleOwner) { message ->
            loading = false
            binding.srlRefresh.isRefreshing = false
            message?.let { requireContext().toast(it) }
        }
        // Reloads through the activity's MainViewModel, so the notifications badge on the main
        // tabs changes.
        viewModel.clearNotificationCount.observeEvent(viewLifecycleOwner) { mainViewModel.loadNotificationsCount() }
        viewModel.goToOnlineStore.observeEvent(viewLifecycleOwner) {
            // An event without an online URL is ignored.
            val url = it.onlineUrl ?: return@observeEvent
            startActivity(WebViewActivity.createIntent(requireContext(), it.title, url, null, null, null,
                viewModel.selfUserId, isFullyFormed = true))
        }
    }

    /** The notification at [position] is read; it opens its post, group or user (a custom one: the online store). */
    private fun open(position: Int) {
        // Ignores a position with no row, or a row that is not a Notification.
        val notification = adapter.items.getOrNull(position) as? Notification ?: return
        // Marks the notification read before navigating, for every type, even one with nothing to
        // open.
        viewModel.readNotification(notification, position)
        val id = notification.gotoId
        when (notification.type) {
            NotificationType.CUSTOM -> viewModel.openOnlineStore()
            NotificationType.GROUP_ADDED_ME, NotificationType.GROUP_JOIN_REQUEST, NotificationType.GROUP_JOIN_REQUEST_ACCEPTED,
            NotificationType.GROUP_JOIN_REQUEST_REJECTED -> id?.let(::onGroupClick)
            // Any type not listed opens a publication by gotoId and also passes the row position.
            // Except for CUSTOM, a notification without a gotoId opens nothing.
            NotificationType.MY_NEW_FOLLOWER, NotificationType.SUBSCRIBEDD_BIRTHDAY_TODAY -> id?.let(::onUserClick)
            else -> id?.let { startActivity(PublicationActivity.createIntent(requireContext(), it, position)) }
        }
    }

    override fun onUserClick(userId: Long) = startActivity(UserProfileActivity.createIntent(requireContext(), userId))

    override fun onGroupClick(groupId: Long) = startActivity(GroupActivity.createIntent(requireContext(), groupId))

    override fun onTagClick(tagUrl: String) = ContextUtils.showBrowserLink(requireContext(), tagUrl)

    override fun onOtherLinkClicked(url: String, title: String) = ContextUtils.showBrowserLink(requireContext(), url)

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * How many rows before the end the next page is requested.
         */
        private const val PRELOAD = 5
    }
}
