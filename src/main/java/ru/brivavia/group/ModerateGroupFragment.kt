/*
 * Shows the requests as rows of a DelegationAdapter with one ModerateGroupDelegate, whose taps
 * come back through the Callback methods here. A tap looks up the row at its position and passes
 * both to the view model; once the view model reports the request accepted or removed, the rows
 * are replaced and the activity's result is set to OK. The refreshed or empty list comes in as an
 * event, and both kinds stop the swipe spinner.
 */
package ru.brivavia.group

import android.app.Activity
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
import ru.brivavia.app.databinding.FragmentModerateGroupsBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.data.group.ModerateGroupData
import ru.brivavia.group.list.ModerateGroupDelegate

/**
 * The join requests of a closed group ([ModerateGroupViewModel]); its admin accepts or declines
 * each. Once one is handled, the group's page reloads when the moderation screen closes.
 */
@AndroidEntryPoint(BaseFragment::class)
class ModerateGroupFragment : Hilt_ModerateGroupFragment(), ModerateGroupDelegate.Callback {

    private val viewModel: ModerateGroupViewModel by viewModels()
    private var _binding: FragmentModerateGroupsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; read outside that span it throws.
     */
    private val binding get() = _binding!!
    private val adapter = DelegationAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentModerateGroupsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.delegatesManager.addDelegate(ModerateGroupDelegate(requireContext(), this))
        binding.rvModerateGroups.layoutManager = LinearLayoutManager(requireContext())
        binding.rvModerateGroups.adapter = adapter
        binding.srlModerateGroups.setOnRefreshListener { viewModel.reloadGroups() }
        with(viewModel) {
            showGroupsList.observeEvent(viewLifecycleOwner) {
                // Both list events stop the spinner, whether a pull or the first load started it.
                binding.srlModerateGroups.isRefreshing = false
                binding.tvEmptyList.isVisible = false
                adapter.replaceAll(it)
            }
            showEmptyList.observeEvent(viewLifecycleOwner) {
                binding.srlModerateGroups.isRefreshing = false
                binding.tvEmptyList.isVisible = true
                adapter.clear()
            }
            acceptRequest.observeEvent(viewLifecycleOwner) { handled() }
            removeRequest.observeEvent(viewLifecycleOwner) { handled() }
            showToast.observeEvent(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * The rows are taken again from the view model's list, which has dropped the handled request:
     * the position of the tap may have shifted since an earlier reply removed a row.
     */
    private fun handled() {
        adapter.replaceAll(viewModel.requestsList)
        // Set on each handled request, so the result is OK once any request has been accepted or
        // declined.
        requireActivity().setResult(Activity.RESULT_OK)
    }

    /**
     * A position out of range, or a row that is not a request, gives null and the tap is ignored.
     */
    private fun item(position: Int) = adapter.items.getOrNull(position) as? ModerateGroupData

    /**
     * Tapping the row itself does nothing; only the accept and decline buttons act.
     */
    override fun onItemClick(adapterPosition: Int) = Unit

    override fun onDeclineRequestClick(adapterPosition: Int) {
        item(adapterPosition)?.let { viewModel.onDeclineRequestClick(adapterPosition, it) }
    }

    override fun onAcceptRequestClick(adapterPosition: Int) {
        item(adapterPosition)?.let { viewModel.onAcceptRequestClick(adapterPosition, it) }
    }

    override fun onDestroyView() {
        // The adapter is kept as a field across views, so the list is cut off from it before the
        // view goes.
        binding.rvModerateGroups.adapter = null
        _binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The id travels in the arguments, which are restored with the fragment when it is
         * re-created.
         */
        fun newInstance(groupId: Long) = ModerateGroupFragment().apply { arguments = bundleOf("EXTRA_GROUP_ID" to groupId) }
    }
}
