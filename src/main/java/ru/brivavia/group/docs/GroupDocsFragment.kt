/*
 * Shows the rows of GroupDocsViewModel in a paged, refreshable list and turns its one-shot events
 * into screens: the folder screen, the full-screen image pager or a download. Pages arrive through
 * showMoreDocs, or through showFiles when a SearchActivity hosts the fragment, and replaceRows
 * decides whether an arriving page replaces or extends the rows. The initRVOnCreate event installs
 * the row delegates with its token, so rows can only be drawn after it. When the list is scrolled
 * to its end, the next page comes from the search screen while that screen has one, and from the
 * view model otherwise.
 */
package ru.brivavia.group.docs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.R
import ru.brivavia.app.databinding.FragmentGroupDocsBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.base.pagination.InfiniteScrollListener
import ru.brivavia.base.pagination.LoadMoreDelegate
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.files.AttachedFiles
import ru.brivavia.fullscreenimage.FullscreenData
import ru.brivavia.fullscreenimage.docs.FullscreenDocsActivity
import ru.brivavia.group.docs.delegates.FileDelegate
import ru.brivavia.group.docs.delegates.GroupMediaDelegate
import ru.brivavia.main.search.SearchActivity

/**
 * The documents of a group, of one of its folders, or the files tab of the search
 * ([GroupDocsViewModel]): a tap opens a folder, shows an image or downloads a document (after the
 * storage permission).
 */
@AndroidEntryPoint(BaseFragment::class)
class GroupDocsFragment : Hilt_GroupDocsFragment() {

    private val viewModel: GroupDocsViewModel by viewModels()
    private var _binding: FragmentGroupDocsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val adapter = DelegationAdapter()
    private lateinit var paginationListener: InfiniteScrollListener
    /**
     * True until the first page after a load or a refresh arrives: that page replaces the rows,
     * and the pages after it are appended. A refresh sets it back to true.
     */
    private var replaceRows = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGroupDocsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvDocs.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDocs.adapter = adapter
        // At the end of the list: if the host is the search screen and it has reported a next
        // page, that screen loads the page and hands it back through showFiles; otherwise the view
        // model's loadDocs(false) loads more.
        paginationListener = InfiniteScrollListener(binding.rvDocs, adapter, onLoadMore = {
            paginationListener.showProgressIndicator()
            val search = activity as? SearchActivity
            val next = viewModel.nextPageForSearch
            if (search != null && next != null) search.loadMoreFiles(next) else viewModel.loadDocs(false)
        })
        binding.rvDocs.addOnScrollListener(paginationListener)
        binding.srlDocs.setOnRefreshListener {
            replaceRows = true
            viewModel.reloadDocs()
        }
        // A hidden group shows the private-state view in place of the refreshable list.
        binding.vgPrivateState.isVisible = viewModel.hideFragment
        binding.srlDocs.isVisible = !viewModel.hideFragment
        with(viewModel) {
            // A null token is passed on as an empty string.
            initRVOnCreate.observeEvent(viewLifecycleOwner) { token -> initDelegates(token.orEmpty()) }
            showMoreDocs.observeEvent(viewLifecycleOwner) { docs ->
                paginationListener.hideProgressIndicator()
                // Example: after a refresh, a first page of 20 documents replaces all rows; the
                // next page of 20 is appended, which makes 40.
                if (replaceRows) adapter.replaceAll(docs) else adapter.addAll(docs)
                replaceRows = false
                binding.srlDocs.isRefreshing = false
            }
            showError.observeEvent(viewLifecycleOwner) {
                binding.srlDocs.isRefreshing = false
                // A null message falls back to the generic error text.
                Toast.makeText(requireContext(), it ?: getString(R.string.error_anknow), Toast.LENGTH_SHORT).show()
            }
            // Nothing opens when the row has no file id; a missing group id is sent as 0.
            openFolder.observeEvent(viewLifecycleOwner) { file ->
                file.file?.id?.let { startActivity(GroupFolderActivity.createIntent(requireContext(), groupId ?: 0, it, file.fileName)) }
            }
            openImagesFullscreen.observeEvent(viewLifecycleOwner) { file ->
                // The list's images, the tapped one shown first.
                val images = adapter.items.filterIsInstance<AttachedFileData>().filter { it.image?.largeSize != null }
                // The filter above keeps only images that have a large size, and the !! relies on
                // that; the small size, file id and name go along as they are.
                val pages = images.map { FullscreenData(it.image?.largeSize!!, it.image?.smallSize, it.file?.id, it.fileName) }
                // If the tapped file is not among these images, indexOf gives -1 and the pager
                // starts at 0. If it is the third image with a large size, the pager starts at
                // index 2.
                startActivity(FullscreenDocsActivity.createIntent(requireContext(), groupId ?: 0, pages, images.indexOf(file).coerceAtLeast(0)))
            }
            // Goes through the permission-checked form of needsDownloadFile, so the download
            // starts only once the storage permission is granted.
            downloadFile.observeEvent(viewLifecycleOwner) { needsDownloadFileWithPermissionCheck(it) }
        }
    }

    /** The files that the search screen found: a new search's first page ([clear]) or its next page. */
    fun showFiles(files: AttachedFiles, clear: Boolean) {
        // Stored so that the next scroll to the end asks the search screen for this page; a null
        // next page makes paging fall back to the view model.
        viewModel.nextPageForSearch = files.nextPage
        paginationListener.hideProgressIndicator()
        binding.srlDocs.isRefreshing = false
        if (clear) adapter.replaceAll(files.docs) else adapter.addAll(files.docs)
    }

    private fun initDelegates(token: String) {
        // Resolves the position against the rows at click time; positions out of range, or rows
        // that are not files, are ignored.
        val onClick: (Int) -> Unit = { position ->
            (adapter.items.getOrNull(position) as? AttachedFileData)?.let { viewModel.onFileClick(it) }
        }
        adapter.delegatesManager
            .addDelegate(GroupMediaDelegate(requireContext(), token, onClick))
            .addDelegate(FileDelegate(requireContext(), token, false, onClick))
            .addDelegate(LoadMoreDelegate())
    }

    fun needsDownloadFile(file: AttachedFileData) {
        // Files without a URL are not downloaded.
        file.file?.url?.let { viewModel.downloadFile(it, file.fileName) }
    }

    fun onDeniedForFileRead() {
        Toast.makeText(requireContext(), R.string.group_docs_permission_denied, Toast.LENGTH_SHORT).show()
    }

    /**
     * A permanent refusal gets the same message as a single denial.
     */
    fun onNeverForFileRead() = onDeniedForFileRead()

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and the grants to the two-argument overload, so a pending
        // permission request for a download gets its outcome.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroyView() {
        // Detaching the adapter first lets the RecyclerView let go of it, because the adapter
        // field lives as long as the fragment, which is longer than its views.
        binding.rvDocs.adapter = null
        _binding = null
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_GROUP_ID = "ru.brivavia.extra.EXTRA_GROUP_ID"
        private const val EXTRA_FOLDER_ID = "ru.brivavia.extra.EXTRA_FOLDER_ID"
        private const val EXTRA_NEED_HIDE = "ru.brivavia.extra.EXTRA_NEED_HIDE"

        /** The documents of the group; [hide] shows that they are closed to the user instead. */
        fun ofGroup(groupId: Long, hide: Boolean) =
            GroupDocsFragment().apply { arguments = bundleOf(EXTRA_GROUP_ID to groupId, EXTRA_NEED_HIDE to hide) }

        fun ofFolder(groupId: Long, folderId: Long) = GroupDocsFragment().apply { arguments = bundleOf(EXTRA_GROUP_ID to groupId, EXTRA_FOLDER_ID to folderId) }

        /** The files tab of the search. */
        fun ofFiles() = GroupDocsFragment().apply { arguments = bundleOf("EXTRA_OF_NETWORK" to true) }

        /** The files of the chat's messages of the attachment [types] (a tab of chat info). */
        fun ofChat(chatId: Long, types: List<String>) =
            GroupDocsFragment().apply { arguments = bundleOf("EXTRA_CHAT_ID" to chatId, "EXTRA_TYPES" to ArrayList(types)) }
    }
}
