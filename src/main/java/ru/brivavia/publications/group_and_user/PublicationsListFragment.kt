/*
 * Shows a paged list of posts in a RecyclerView and routes taps on them to the view model or to
 * other screens. The view model drives the list through events observed in onViewCreated. Loading
 * and content events toggle the refresh spinner, showPublications appends a page, clearPosts
 * empties the adapter, and the replace and remove events edit single rows by adapter position. In
 * search mode, when isNotForSearch is false, paging and refresh go to the host SearchActivity
 * instead, and it pushes results back through showSearchResults. The scroll listener and both
 * clearing paths share requestedAt, so each list size asks for the next page only once.
 */
package ru.brivavia.publications.group_and_user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.brivavia.R
import ru.brivavia.app.databinding.FragmentPublicationsListBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.publications.Post
import ru.brivavia.main.search.SearchActivity
import ru.brivavia.publications.AttachmentRouter
import ru.brivavia.publications.delegates.PublicationDelegate
import ru.brivavia.publications.groups.GroupListActivity
import ru.brivavia.publications.post.EditPostActivity
import ru.brivavia.publications.publication.PublicationActivity

/**
 * The posts of a user, a group (or its moderation list), a tag, or a search, around
 * [PublicationsListViewModel]; the factories below name what the list shows.
 */
class PublicationsListFragment : BaseFragment(), PublicationDelegate.Callback {

    private val viewModel: PublicationsListViewModel by viewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentPublicationsListBinding? = null
    private val binding get() = _binding!!
    private val adapter = DelegationAdapter()
    /**
     * Downloads through the view model only when file.url() is not null, under the file's own
     * name; the lambda's first argument is ignored.
     */
    private val attachmentRouter = AttachmentRouter { _, file -> file.url()?.let { viewModel.downloadFile(it, file.fileName) } }
    /** The number of items when the next page was asked for, so that one scroll asks once. */
    private var requestedAt = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPublicationsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment passes itself as the delegate's callback, so taps in a row come back to the
        // onPostClick, onMenuClick and other overrides below.
        adapter.delegatesManager.addDelegate(PublicationDelegate(requireContext(), viewModel, viewModel.myUserId, this))
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvPublications.layoutManager = layoutManager
        binding.rvPublications.adapter = adapter
        binding.rvPublications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val count = adapter.itemCount
                // With 20 items the request fires once the last visible position reaches 18.
                // requestedAt becomes 20, which blocks repeats until a page grows the list to,
                // say, 40, whose threshold is then 38. If a page adds nothing, the count stays 20
                // and no further request is made until clearPosts or a clearing search resets
                // requestedAt.
                if (count > 0 && count != requestedAt && layoutManager.findLastVisibleItemPosition() >= count - 2) {
                    requestedAt = count
                    // In search mode nothing happens if the host activity is not a SearchActivity.
                    if (viewModel.isNotForSearch) viewModel.loadStartData(false) else (activity as? SearchActivity)?.loadMorePosts()
                }
            }
        })
        binding.srlPublications.setOnRefreshListener {
            if (viewModel.isNotForSearch) viewModel.reloadPublications() else (activity as? SearchActivity)?.refresh()
        }

        with(viewModel) {
            showContent.observeEvent(viewLifecycleOwner) { binding.srlPublications.isRefreshing = false }
            showLoading.observeEvent(viewLifecycleOwner) { binding.srlPublications.isRefreshing = true }
            // showEmpty and hidePublications reveal two different views: emptyList and
            // emptyPublications.
            showEmpty.observeEvent(viewLifecycleOwner) { binding.emptyList.isVisible = true }
            hidePublications.observeEvent(viewLifecycleOwner) {
                binding.srlPublications.isRefreshing = false
                binding.emptyPublications.isVisible = true
            }
            showError.observeEvent(viewLifecycleOwner) { message ->
                binding.srlPublications.isRefreshing = false
                // A null message falls back to the generic load-error string.
                Toast.makeText(requireContext(), message ?: getString(R.string.publications_load_error), Toast.LENGTH_SHORT).show()
            }
            clearPosts.observeEvent(viewLifecycleOwner) {
                // Reset so that a fresh list can ask for its next page even when it reaches the
                // same size as the old one.
                requestedAt = -1
                adapter.clear()
            }
            showPublications.observeEvent(viewLifecycleOwner) { posts ->
                binding.emptyPublications.isVisible = false
                // Appends to what is already listed; only clearPosts removes old rows.
                posts?.let { adapter.addAll(it) }
            }
            // Both events carry an (adapter position, post) pair that replaces one row.
            changePostAdapterPos.observeEvent(viewLifecycleOwner, ::replacePost)
            changePostEventStatus.observeEvent(viewLifecycleOwner, ::replacePost)
            changePoll.observeEvent(viewLifecycleOwner) { info ->
                info.updatedPost.votingBlocked = info.isVotingBlocked
                info.updatedPost.showingRevoteButton = info.isVotingBlocked
                replacePost(info.adapterPosition to info.updatedPost)
            }
            onPublicationDeletedAtPos.observeEvent(viewLifecycleOwner, ::removeAt)
            deletePost.observeEvent(viewLifecycleOwner, ::removeAt)
            showToast.observeEvent(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
            doHideFragment.observeEvent(viewLifecycleOwner) { hide -> binding.root.isVisible = !hide }
        }
    }

    /** The posts that the search screen found: a new search's first page ([clear]) or its next page. */
    fun showSearchResults(posts: List<Post>, clear: Boolean) {
        binding.srlPublications.isRefreshing = false
        if (clear) {
            requestedAt = -1
            adapter.clear()
        }
        // Worked out before addAll, so the empty view shows only when nothing was listed and the
        // page is empty. A second page of 0 posts after 20 keeps it hidden.
        binding.emptyPublications.isVisible = adapter.items.isEmpty() && posts.isEmpty()
        binding.emptyList.isVisible = false
        adapter.addAll(posts)
    }

    private fun replacePost(change: Pair<Int, Post>) {
        // Leaves the list unchanged when the position is out of range or holds something other
        // than a Post.
        if (adapter.items.getOrNull(change.first) is Post) adapter.replace(change.second, change.first)
    }

    private fun removeAt(position: Int) {
        // Rebuilds the item list without that index; an out-of-range position is ignored.
        if (position in adapter.items.indices) adapter.replaceAll(adapter.items.filterIndexed { i, _ -> i != position })
    }

    override fun onPostClick(post: Post, position: Int) =
        startActivity(PublicationActivity.createIntent(requireContext(), post.id, position))

    override fun onTagClick(tag: HeadTag) = viewModel.onTagClick(tag.mainAlias)


    override fun onModerateClick(post: Post, position: Int, accept: Boolean) = viewModel.onAcceptPublication(post, position, accept)

    override fun onAttachmentClick(file: AttachedFileData) = attachmentRouter.process(requireContext(), file)

    override fun onMenuClick(post: Post, position: Int, anchor: View) {
        val menu = PopupMenu(requireContext(), anchor)
        if (post.canDeletePost) menu.menu.add(0, R.id.publicationMenuDelete, 0, R.string.publication_menu_delete)
        // Pinning is done in a post's group, by whom may change the post.
        if (post.group != null && post.isEditable) {
            // An isPinned of null counts as not pinned, so the item reads as pin.
            menu.menu.add(0, R.id.publicationMenuPin, 0, if (post.isPinned == true) R.string.publication_menu_unpin else R.string.publication_menu_pin)
        }
        // Edit needs both the current user as author and an editable post; repost and copy link
        // are added for every post.
        if (viewModel.isAuthorMyUser(post) && post.isEditable) menu.menu.add(0, R.id.publicationMenuEdit, 0, R.string.publication_menu_edit)
        menu.menu.add(0, R.id.publicationMenuRepost, 0, R.string.publication_menu_repost)
        menu.menu.add(0, R.id.publicationMenuCopyLink, 0, R.string.publication_menu_copy_link)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.publicationMenuDelete -> viewModel.deletePublication(post.id, position)
                R.id.publicationMenuPin -> viewModel.changePinState(post)
                R.id.publicationMenuEdit -> startActivity(EditPostActivity.editPost(requireContext(), post.id, post, position))
                R.id.publicationMenuRepost -> startActivity(GroupListActivity.forRepostInGroup(requireContext(), post.id))
                R.id.publicationMenuCopyLink -> viewModel.copyLinkToPost(post)
            }
            // Returning true marks every click as handled.
            true
        }
        menu.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Prefix for the argument keys, so "USER_ID" becomes "ru.brivavia.extra.USER_ID".
         */
        private const val EXTRA = "ru.brivavia.extra."

        /**
         * bundleOf takes values of any type, including a null label.
         */
        private fun create(vararg args: Pair<String, Any?>) = PublicationsListFragment().apply { arguments = bundleOf(*args) }

        fun ofUser(userId: Long) = create(EXTRA + "USER_ID" to userId)

        fun ofGroup(groupId: Long, label: String?, hideFragment: Boolean, moderate: Boolean) = create(
            EXTRA + "GROUP_ID" to groupId, EXTRA + "LABEL" to label, EXTRA + "NEED_HIDE" to hideFragment, EXTRA + "EXTRA_MODERATE_GROUP" to moderate
        )

        fun ofSearch() = create("EXTRA_FOR_SEARCH" to true)

        fun ofLabel(label: String) = create(EXTRA + "LABEL" to label)
    }
}
