/*
 * Wires a paged, refreshable list of group rows to GroupListViewModel and reacts to its one-shot
 * events. Pages arrive through showGroupsList and either replace the rows or extend them, as
 * replaceRows says. reload, which serves refresh, search, joining and leaving, sets that flag
 * again before the view model reloads. The shared content is copied from the arguments into view
 * model fields in onCreate, before any view exists, and is read back from there when the editor
 * opens. The row menu opens a GroupBottomSheet whose edit, join and leave answers come back
 * through GroupBottomSheet.Callback, and the toolbar search fills a SearchViewAdapter with
 * suggestions.
 */
package ru.brivavia.group.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.search.material.library.MaterialSearchView
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.R
import ru.brivavia.app.databinding.FragmentGroupsNewBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.base.pagination.InfiniteScrollListener
import ru.brivavia.base.pagination.LoadMoreDelegate
import ru.brivavia.group.GroupActivity
import ru.brivavia.group.list.bottom.GroupBottomSheet
import ru.brivavia.group.modify.ModifyGroupActivity
import ru.brivavia.publications.post.EditPostActivity

/**
 * A list of groups ([GroupListViewModel]): the signed-in user's groups, all groups, a user's
 * groups or the search results. Its arguments are the ViewModel's saved state and pick what a tap
 * on a group does: open the group, hand it back to the post editor that asked for a group
 * (publish), or open the editor to repost a post or publish content shared from another app into
 * it.
 */
@AndroidEntryPoint(BaseFragment::class)
class GroupListFragment : Hilt_GroupListFragment(), GroupDelegate.Callback, GroupBottomSheet.Callback {

    private val viewModel: GroupListViewModel by viewModels()

    private var _binding: FragmentGroupsNewBinding? = null
    private val binding get() = _binding!!

    private val adapter = DelegationAdapter()
    private lateinit var paginationListener: InfiniteScrollListener
    /**
     * Set only once the toolbar search opens; autocomplete results that arrive before that are
     * dropped.
     */
    private var searchAdapter: SearchViewAdapter? = null

    /** The next page that arrives replaces the rows (a first load or a refresh). */
    private var replaceRows = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Only the share factories put these keys. Otherwise each field stays null, and the editor
        // gets no content of that kind.
        viewModel.textPlainContent = args.getString(EXTRA_TEXT)
        viewModel.imageContent = args.getParcelable(EXTRA_IMAGE)
        viewModel.videoContent = args.getParcelable(EXTRA_VIDEO)
        viewModel.documentContent = args.getParcelable(EXTRA_DOCUMENT)
        viewModel.multipleImageContent = args.getParcelableArrayList(EXTRA_IMAGES)
        viewModel.multipleVideoContent = args.getParcelableArrayList(EXTRA_VIDEOS)
        viewModel.multipleDocumentContent = args.getParcelableArrayList(EXTRA_DOCUMENTS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGroupsNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the lists that open groups show a menu button on each row and the create item in
        // the toolbar.
        val isForOpen = requireArguments().containsKey(EXTRA_IS_FOR_OPEN_GROUP)
        adapter.delegatesManager
            .addDelegate(GroupDelegate(requireContext(), this, isForOpen))
            .addDelegate(LoadMoreDelegate())
        binding.rvGroups.layoutManager = LinearLayoutManager(requireContext())
        binding.rvGroups.adapter = adapter
        // The next page's offset is the number of rows the adapter holds now. With 20 rows it asks
        // for groups from 20 on, and they are appended rather than replacing the rows.
        paginationListener = InfiniteScrollListener(binding.rvGroups, adapter, onLoadMore = {
            paginationListener.showProgressIndicator()
            viewModel.loadGroups(adapter.items.size, clearData = false)
        })
        binding.rvGroups.addOnScrollListener(paginationListener)
        binding.srlGroups.setOnRefreshListener { reload() }
        observe()
    }

    private fun observe() = with(viewModel) {
        showGroupsList.observeEvent(viewLifecycleOwner) { groups ->
            paginationListener.hideProgressIndicator()
            // The first page after a reload replaces the rows; every later page is added at the
            // end.
            if (replaceRows) adapter.replaceAll(groups) else adapter.addAll(groups)
            replaceRows = false
            binding.srlGroups.isRefreshing = false
        }
        showContent.observeEvent(viewLifecycleOwner) { binding.srlGroups.isRefreshing = false }
        showEmpty.observeEvent(viewLifecycleOwner) {
            binding.srlGroups.isRefreshing = false
            // An empty result clears the rows, so no earlier list stays on screen.
            adapter.clear()
        }
        showError.observeEvent(viewLifecycleOwner) { message ->
            paginationListener.hideProgressIndicator()
            binding.srlGroups.isRefreshing = false
            toast(message ?: getString(R.string.error_anknow))
        }
        showGroupNotFound.observeEvent(viewLifecycleOwner) { toast(it ?: getString(R.string.error_anknow)) }
        // The view model drives the refresh spinner directly here.
        showProgress.observeEvent(viewLifecycleOwner) { binding.srlGroups.isRefreshing = it }
        // The options menu exists only when the view model asks for it.
        setupGroupMenu.observeEvent(viewLifecycleOwner) { setHasOptionsMenu(it) }
        // Membership has changed, so the whole list is loaded again from the start.
        onJoinedGroup.observeEvent(viewLifecycleOwner) { reload() }
        onLeavedGroup.observeEvent(viewLifecycleOwner) { reload() }
        showInviteSentAction.observeEvent(viewLifecycleOwner) { toast(getString(R.string.group_join_request_sent)) }
        onAutoCompleteGroupLoaded.observeEvent(viewLifecycleOwner) { (groups, text) ->
            val search = (activity as? MaterialSearchViewProvider)?.getMaterialSearchView()
            // Results are applied only if the search box still holds the text they were loaded
            // for. If the answer for "ab" arrives after the user has typed "abc", it is dropped.
            if (search?.searchField?.text?.toString() == text) searchAdapter?.replaceAll(text, groups)
        }
        goToGroup.observeEvent(viewLifecycleOwner) { startActivity(GroupActivity.createIntent(requireContext(), it)) }
        publishInGroup.observeEvent(viewLifecycleOwner) { group ->
            // The post editor asked for a group: it gets the group's id and title back.
            requireActivity().run {
                // These keys must match the ones the post editor reads, since the editor takes the
                // chosen group from this result.
                setResult(Activity.RESULT_OK, Intent().putExtra(EDITOR_GROUP_ID, group.id).putExtra(EDITOR_GROUP_NAME, group.title))
                finish()
            }
        }
        // The post id is the view model's; the editor gets it together with the chosen group, and
        // this list closes behind it.
        repostInGroup.observeEvent(viewLifecycleOwner) { group ->
            startActivity(EditPostActivity.sharePost(requireContext(), postId, group.id, group.title))
            requireActivity().finish()
        }
        // Each kind of shared content is added only if present, under the editor's publish keys,
        // next to the flag that marks the editor as sharing.
        shareInGroup.observeEvent(viewLifecycleOwner) { group ->
            openEditor(group) {
                putExtra(EDITOR_IS_FOR_SHARE, true)
                textPlainContent?.let { putExtra("EXTRA_PUBLISH_TEXT", it) }
                imageContent?.let { putExtra("EXTRA_PUBLISH_IMAGE", it) }
                videoContent?.let { putExtra("EXTRA_PUBLISH_VIDEO", it) }
                documentContent?.let { putExtra("EXTRA_PUBLISH_DOCUMENT", it) }
                multipleImageContent?.let { putExtra("EXTRA_PUBLISH_IMAGES", it) }
                multipleVideoContent?.let { putExtra("EXTRA_PUBLISH_VIDEOS", it) }
                multipleDocumentContent?.let { putExtra("EXTRA_PUBLISH_DOCUMENTS", it) }
            }
        }
    }

    /**
     * The post editor with the extras of its share factories; this screen closes once the editor
     * is open.
     */
    private fun openEditor(group: GroupViewModel, extras: Intent.() -> Unit) {
        // The group id and title go in first; the extras lambda then runs on the same intent and
        // adds its own keys.
        val intent = Intent(requireContext(), EditPostActivity::class.java)
            .putExtra(EDITOR_GROUP_ID, group.id)
            .putExtra(EDITOR_GROUP_NAME, group.title)
        intent.extras()
        startActivity(intent)
        // Finishing right after the start means that going back from the editor skips this list.
        requireActivity().finish()
    }

    /** The search's groups: those whose title holds [text]. */
    fun search(text: String) {
        // The text is stored on the view model before the reload, so the first page requested is
        // already filtered.
        viewModel.searchText = text
        reload()
    }

    private fun reload() {
        replaceRows = true
        // Shows the spinner at once, before the view model reports any progress.
        binding.srlGroups.isRefreshing = true
        viewModel.reloadGroups()
    }

    private fun toast(text: String) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_groups, menu)
        // Creating a group is offered only in the lists that open groups.
        menu.findItem(R.id.actionCreateGroup).isVisible = requireArguments().containsKey(EXTRA_IS_FOR_OPEN_GROUP)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionCreateGroup) {
            startActivity(ModifyGroupActivity.forCreate(requireContext()))
            return true
        }
        val searchView = (activity as? MaterialSearchViewProvider)?.getMaterialSearchView()
        // Other items, or a search when the host has no search view, go to the default handling.
        if (item.itemId != R.id.actionSearch || searchView == null) return super.onOptionsItemSelected(item)
        openSearch(searchView)
        return true
    }

    /** Suggestions from the text typed into the toolbar's search box; one opens like a row. */
    private fun openSearch(searchView: MaterialSearchView) {
        // A suggestion is looked up in the current adapter at tap time. The tap closes the search
        // box and then counts as a tap on that group's row.
        val suggestions = SearchViewAdapter(requireContext()) { position ->
            searchAdapter?.items?.getOrNull(position)?.let {
                searchView.closeSearch()
                viewModel.onGroupClick(it)
            }
        }
        // Kept so that onAutoCompleteGroupLoaded can fill it; each opening of the search replaces
        // the previous adapter.
        searchAdapter = suggestions
        searchView.setAdapter(suggestions)
        searchView.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            // Returning false leaves the submit to the search view's own handling.
            override fun onQueryTextSubmit(query: String): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // Blank text clears the suggestions without a request. Any other text asks the
                // view model, whose answer comes back through onAutoCompleteGroupLoaded.
                if (newText.isBlank()) suggestions.replaceAll("", emptyList())
                else viewModel.searchGroup(newText) {}
                return true
            }
        })
        searchView.showSearch()
    }

    /**
     * Positions that are out of range, or rows that are not groups, are ignored.
     */
    override fun onItemClick(adapterPosition: Int) {
        (adapter.items.getOrNull(adapterPosition) as? GroupViewModel)?.let { viewModel.onGroupClick(it) }
    }

    override fun onMenuClick(adapterPosition: Int) {
        val group = adapter.items.getOrNull(adapterPosition) as? GroupViewModel ?: return
        // A group the user has joined gets the sheet for the user's own groups; any other group
        // gets the sheet for other groups.
        val sheet = if (group.isJoinedByCurrentUser) GroupBottomSheet.forMyGroup(group.id, this)
        else GroupBottomSheet.forOtherGroup(group.id, this)
        sheet.show(childFragmentManager, GroupBottomSheet::class.java.name)
    }

    override fun editGroup(groupId: Long) {
        startActivity(ModifyGroupActivity.forEdit(requireContext(), groupId))
    }

    override fun joinGroup(groupId: Long) {
        // The group type is read from its row. A group no longer in the list is not joined, and a
        // row without a type is sent as HIDDEN.
        val group = adapter.items.firstOrNull { it is GroupViewModel && it.id == groupId } as? GroupViewModel ?: return
        viewModel.joinGroup(groupId, group.type ?: ru.brivavia.domain.group.GroupType.HIDDEN)
    }

    override fun leaveGroup(groupId: Long) {
        viewModel.leaveGroup(groupId)
    }

    override fun onDestroyView() {
        // Detaching the adapter first lets the RecyclerView let go of it, because the adapter
        // field outlives the fragment's views.
        binding.rvGroups.adapter = null
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_IS_FOR_OPEN_GROUP = "ru.brivavia.extra.IS_FOR_OPEN_GROUP"
        private const val EXTRA_IS_FOR_PUBLISH_IN_GROUP = "ru.brivavia.extra.IS_FOR_PUBLISH_IN_GROUP"
        private const val EXTRA_IS_FOR_REPOST_IN_GROUP = "ru.brivavia.extra.IS_FOR_REPOST_IN_GROUP"
        private const val EXTRA_IS_FOR_SHARE_IN_GROUP = "EXTRA_IS_FOR_SHARE_IN_GROUP"
        private const val EXTRA_POST_ID = "ru.brivavia.extra.POST_ID"
        private const val EXTRA_MENU_TYPE = "EXTRA_MENU_TYPE"
        private const val EXTRA_USER_ID = "EXTRA_USER_ID"
        private const val EXTRA_USER_GROUPS = "EXTRA_USER_GROUPS"
        private const val EXTRA_ONLY_ADMIN = "EXTRA_ONLY_ADMIN"
        private const val EXTRA_DISPLAY_SEARCH = "EXTRA_DISPLAY_SEARCH"
        private const val EXTRA_TEXT = "EXTRA_TEXT"
        private const val EXTRA_IMAGE = "EXTRA_IMAGE"
        private const val EXTRA_VIDEO = "EXTRA_VIDEO"
        private const val EXTRA_DOCUMENT = "EXTRA_DOCUMENT"
        private const val EXTRA_IMAGES = "EXTRA_IMAGES"
        private const val EXTRA_VIDEOS = "EXTRA_VIDEOS"
        private const val EXTRA_DOCUMENTS = "EXTRA_DOCUMENTS"

        /** The post editor and the extras it reads (its EXTRA_GROUP_ID, EXTRA_GROUP_NAME, …). */
        private const val EDITOR_GROUP_ID = "extra.GROUP_ID"
        private const val EDITOR_GROUP_NAME = "extra.GROUP_NAME"
        private const val EDITOR_IS_FOR_SHARE = "extra.EXTRA_IS_FOR_SHARE"

        /**
         * Null values, such as a missing menu type, go into the bundle as they are.
         */
        private fun of(vararg args: Pair<String, Any?>) = GroupListFragment().apply { arguments = bundleOf(*args) }

        /** Groups where the signed-in user may publish, for content of another kind: [args] hold it. */
        private fun forShare(vararg args: Pair<String, Any?>) =
            of(EXTRA_IS_FOR_SHARE_IN_GROUP to true, EXTRA_ONLY_ADMIN to true, *args)

        /** All groups; a tap opens the group. */
        fun forOpenGroup() = of(EXTRA_IS_FOR_OPEN_GROUP to true)

        /**
         * The lists of the user's groups and of all groups differ only in EXTRA_USER_GROUPS.
         */
        fun forOpenGroupFromMy() = of(EXTRA_IS_FOR_OPEN_GROUP to true, EXTRA_USER_GROUPS to true)

        fun forOpenGroupFromAll() = of(EXTRA_IS_FOR_OPEN_GROUP to true, EXTRA_USER_GROUPS to false)

        /** The groups tab of the search: empty until a text is searched. */
        fun forOpenGroupForSearch() = of(EXTRA_IS_FOR_OPEN_GROUP to true, EXTRA_DISPLAY_SEARCH to true)

        /**
         * A given user's groups: the same flag as the user's own groups, plus that user's id.
         */
        fun forOpenGroupOfUser(userId: Long) =
            of(EXTRA_IS_FOR_OPEN_GROUP to true, EXTRA_USER_GROUPS to true, EXTRA_USER_ID to userId)

        /** Groups where a post of [menuType] may be published; the tapped one goes back to the editor. */
        fun forPublishInGroup(menuType: String? = null) =
            of(EXTRA_IS_FOR_PUBLISH_IN_GROUP to true, EXTRA_ONLY_ADMIN to true, EXTRA_MENU_TYPE to menuType)

        fun forRepostInGroup(postId: Long) =
            of(EXTRA_IS_FOR_REPOST_IN_GROUP to true, EXTRA_ONLY_ADMIN to true, EXTRA_POST_ID to postId)

        /**
         * Each share factory adds just one content key to the flags that forShare sets.
         */
        fun forPublishInGroupText(text: String) = forShare(EXTRA_TEXT to text)

        fun forPublishInGroupImage(image: Parcelable) = forShare(EXTRA_IMAGE to image)

        fun forPublishInGroupVideo(video: Parcelable) = forShare(EXTRA_VIDEO to video)

        fun forPublishInGroupDocument(document: Parcelable) = forShare(EXTRA_DOCUMENT to document)

        fun forPublishInGroupImages(images: ArrayList<Parcelable>) = forShare(EXTRA_IMAGES to images)

        fun forPublishInGroupVideos(videos: ArrayList<Parcelable>) = forShare(EXTRA_VIDEOS to videos)

        fun forPublishInGroupDocuments(documents: ArrayList<Parcelable>) = forShare(EXTRA_DOCUMENTS to documents)
    }
}
