/*
 * Shows the main feed as one mixed list in a DelegationAdapter, drawn by delegates chosen by item
 * type: a feed-type row, a stories strip, a tags row and posts. The view model drives the list
 * through one-shot events observed in onViewCreated. A first load rebuilds every row but keeps the
 * current stories strip, and later pages are appended. Single posts are swapped in place by
 * adapter position. Taps on rows come back through the delegates' lambdas and
 * PublicationDelegate.Callback and become view-model calls or new screens.
 */
package ru.brivavia.publications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.brivavia.R
import ru.brivavia.app.databinding.FragmentMainPublicationsListBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.network.response.publications.PollData
import ru.brivavia.domain.publications.Post
import ru.brivavia.domain.publications.StoryData
import ru.brivavia.publications.announcements.AnnouncementActivity
import ru.brivavia.publications.delegates.HeadTagsDelegate
import ru.brivavia.publications.delegates.PublicationDelegate
import ru.brivavia.publications.delegates.PublicationHidePostDelegate
import ru.brivavia.publications.delegates.PublicationsTypeDelegate
import ru.brivavia.publications.delegates.StoriesDelegate
import ru.brivavia.publications.groups.GroupListActivity
import ru.brivavia.publications.poll.voters.PollVotersActivity
import ru.brivavia.publications.post.EditPostActivity
import ru.brivavia.publications.publication.PublicationActivity

/**
 * The feed tab of the main screen: the feed type, the stories strip, the tags of the feed and its
 * posts, paged as the list scrolls, around [MainPublicationsListViewModel].
 */
class MainPublicationsListFragment : BaseFragment(), PublicationDelegate.Callback {

    private val viewModel: MainPublicationsListViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws a NullPointerException when
     * read outside that span, which is why the observers use viewLifecycleOwner.
     */
    private var _binding: FragmentMainPublicationsListBinding? = null
    private val binding get() = _binding!!
    /**
     * Held by the fragment rather than the view, so it is created once per fragment instance. Its
     * rows are PublicationsType, a List of StoryData, a List of HeadTag and Post items.
     */
    private val adapter = DelegationAdapter()
    /**
     * Files opened from a post are downloaded through the view model; a file whose url() is null
     * is ignored.
     */
    private val attachmentRouter = AttachmentRouter { _, file -> file.url()?.let { viewModel.downloadFile(it, file.fileName) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainPublicationsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The hide-post delegate's two lambdas get a row position and act only when that row is
        // still a Post, so a stale or out-of-range position does nothing.
        adapter.delegatesManager
            .addDelegate(PublicationsTypeDelegate(::chooseFeedType) {
                viewModel.onNewPostClick()
                startActivity(EditPostActivity.createPost(requireContext()))
            })
            .addDelegate(StoriesDelegate(::openStories))
            .addDelegate(HeadTagsDelegate { viewModel.onTagClick(it.id, it.mainAlias) })
            .addDelegate(PublicationDelegate(requireContext(), viewModel, viewModel.myUserId, this))
            .addDelegate(PublicationHidePostDelegate(requireContext(),
                { position -> (adapter.items.getOrNull(position) as? Post)?.let { viewModel.hideAllUserPublications(it) } },
                { position -> (adapter.items.getOrNull(position) as? Post)?.let { viewModel.cancelHidePublication(it, position) } }))
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvPublications.layoutManager = layoutManager
        binding.rvPublications.adapter = adapter
        binding.rvPublications.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll step. With 20 rows, a last visible position of 18 or 19 asks
            // for the next page, and the request is made again on each further scroll step there.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only a shown feed asks for its next page (not the empty list of a feed being reloaded).
                if (adapter.items.any { it is Post } && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 2) {
                    viewModel.loadPublications(false)
                }
            }
        })
        binding.srlMainPublications.setOnRefreshListener { viewModel.reloadStartData() }

        with(viewModel) {
            showLoading.observeEvent(viewLifecycleOwner) { binding.srlMainPublications.isRefreshing = true }
            showContent.observeEvent(viewLifecycleOwner) { binding.srlMainPublications.isRefreshing = false }
            // An empty feed keeps only the feed-type row, so the feed can still be switched from
            // it, with the empty view shown under it.
            showEmpty.observeEvent(viewLifecycleOwner) {
                binding.srlMainPublications.isRefreshing = false
                adapter.replaceAll(listOf(feedType))
                binding.emptyList.isVisible = true
            }
            showError.observeEvent(viewLifecycleOwner) { message ->
                binding.srlMainPublications.isRefreshing = false
                Toast.makeText(requireContext(), message ?: getString(R.string.publications_load_error), Toast.LENGTH_SHORT).show()
            }
            resetAdapter.observeEvent(viewLifecycleOwner) { adapter.clear() }
            showPublicationsFirstLoad.observeEvent(viewLifecycleOwner) { info ->
                binding.emptyList.isVisible = false
                // The strip is taken from the current rows, because the first-load event carries
                // no stories. It is found as a List whose first element is a StoryData, the same
                // test StoriesDelegate uses.
                val stories = adapter.items.filterIsInstance<List<*>>().firstOrNull { it.firstOrNull() is StoryData }
                // The rows go in this order: type, stories, tags, then posts, and listOfNotNull
                // drops whichever header is missing. Tags are deduplicated by id and an empty tag
                // list is dropped; for example, tags with ids 4, 4 and 7 give one row of two tags.
                adapter.replaceAll(listOfNotNull(info.publicationsType, stories, info.tags?.distinctBy { it.id }?.takeIf { it.isNotEmpty() }) +
                    info.publications)
            }
            showPublications.observeEvent(viewLifecycleOwner) { posts -> posts?.let { adapter.addAll(it) } }
            showStories.observeEvent(viewLifecycleOwner) { stories ->
                val items = adapter.items.filterNot { it is List<*> && it.firstOrNull() is StoryData }.toMutableList()
                // The new strip goes right after the type row when the list starts with one, else
                // at the top. Any old strip is removed first, so the list holds only one.
                items.add(if (items.firstOrNull() is PublicationsType) 1 else 0, stories)
                adapter.replaceAll(items)
            }
            updatePublicationsType.observeEvent(viewLifecycleOwner) { type ->
                adapter.items.indexOfFirst { it is PublicationsType }.takeIf { it >= 0 }?.let { adapter.replace(type, it) }
            }
            changePostAdapterPos.observeEvent(viewLifecycleOwner, ::replacePost)
            changePostEventStatus.observeEvent(viewLifecycleOwner, ::replacePost)
            // After a vote the view model reports whether voting is now blocked, and both flags
            // get that value. A blocked poll then shows the re-vote button, and a poll that is
            // open again hides it.
            changePoll.observeEvent(viewLifecycleOwner) { info ->
                info.updatedPost.votingBlocked = info.isVotingBlocked
                info.updatedPost.showingRevoteButton = info.isVotingBlocked
                replacePost(info.adapterPosition to info.updatedPost)
            }
            // Removes the row at that position by rebuilding the list; a position outside the rows
            // is ignored.
            onPublicationDeletedAtPos.observeEvent(viewLifecycleOwner) { position ->
                if (position in adapter.items.indices) adapter.replaceAll(adapter.items.filterIndexed { i, _ -> i != position })
            }
            // Whatever the event carries, the text shown is the author-hidden message.
            showToast.observeEvent(viewLifecycleOwner) {
                Toast.makeText(requireContext(), R.string.publications_author_hidden, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Replaces a post only when the row at that position is a Post, so a header row or a position
     * past the end is left alone.
     */
    private fun replacePost(change: Pair<Int, Post>) {
        val (position, post) = change
        if (adapter.items.getOrNull(position) is Post) adapter.replace(post, position)
    }

    /**
     * The dialog's row index is taken as an index into PublicationsType.values(), so
     * publications_types must list its names in the enum's declaration order.
     * PublicationsTypeDelegate reads the same array by ordinal.
     */
    private fun chooseFeedType() {
        AlertDialog.Builder(requireContext())
            .setItems(R.array.publications_types) { _, which -> viewModel.updatePublicationsType(PublicationsType.values()[which]) }
            .show()
    }

    private fun openStories(stories: List<StoryData>, position: Int) {
        startActivity(AnnouncementActivity.createIntent(requireContext(), stories, position))
    }

    override fun onPostClick(post: Post, position: Int) {
        startActivity(PublicationActivity.createIntent(requireContext(), post.id, position))
    }

    override fun onTagClick(tag: HeadTag) = viewModel.onTagClick(tag.id, tag.mainAlias)


    /**
     * Only a tap on a single option opens the voters screen; the details row passes null and does
     * nothing here. For a repost the shared post's id is used, because PublicationDelegate shows
     * the shared post's poll when the post has none.
     */
    override fun onPollDetailsClick(post: Post, option: PollData.PollOption?) {
        option?.let { startActivity(PollVotersActivity.createIntent(requireContext(), (post.sharedPost ?: post).id, it.id)) }
    }

    override fun onAttachmentClick(file: AttachedFileData) = attachmentRouter.process(requireContext(), file)

    /**
     * The menu offers delete only when the post allows it, and hide and hide-author only for
     * someone else's post. Edit appears only for the user's own editable post. Repost and copy
     * link are always offered.
     */
    override fun onMenuClick(post: Post, position: Int, anchor: View) {
        val menu = PopupMenu(requireContext(), anchor)
        if (post.canDeletePost) menu.menu.add(0, R.id.publicationMenuDelete, 0, R.string.publication_menu_delete)
        if (!viewModel.isAuthorMyUser(post)) {
            menu.menu.add(0, R.id.publicationMenuHide, 0, R.string.publication_menu_hide)
            menu.menu.add(0, R.id.publicationMenuHideAuthor, 0, R.string.publication_menu_hide_author)
        }
        if (viewModel.isAuthorMyUser(post) && post.isEditable) menu.menu.add(0, R.id.publicationMenuEdit, 0, R.string.publication_menu_edit)
        menu.menu.add(0, R.id.publicationMenuRepost, 0, R.string.publication_menu_repost)
        menu.menu.add(0, R.id.publicationMenuCopyLink, 0, R.string.publication_menu_copy_link)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.publicationMenuDelete -> viewModel.deletePublication(post.id, position)
                R.id.publicationMenuEdit -> startActivity(EditPostActivity.editPost(requireContext(), post.id, post, position))
                R.id.publicationMenuRepost -> startActivity(GroupListActivity.forRepostInGroup(requireContext(), post.id))
                R.id.publicationMenuHide -> viewModel.hidePublication(post, position)
                R.id.publicationMenuHideAuthor -> viewModel.hideAllUserPublications(post)
                R.id.publicationMenuCopyLink -> viewModel.copyLinkToPost(post)
            }
            true
        }
        menu.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view.
        _binding = null
    }
}
