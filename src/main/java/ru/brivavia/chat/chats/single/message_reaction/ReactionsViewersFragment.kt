/*
 * Lists the users that the shared view model has loaded under this fragment's type key, and drives
 * that view model's paging. Creating the view starts a load from the start. Scrolling to the
 * bottom asks for the next page, and pull-to-refresh reloads from the start. Every change to the
 * users map, for any tab, refreshes this list from its own key.
 */
package ru.brivavia.chat.chats.single.message_reaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.brivavia.R
import ru.brivavia.app.databinding.FragmentReactionsViewersBinding
import ru.brivavia.app.databinding.ItemMessageReactionsViewersBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.network.response.chat.MessageReactionsPagedResponse.UserReaction

/** One tab of [ReactionsViewersActivity]: the users of one reaction type ("type"), or all viewers. */
class ReactionsViewersFragment : BaseFragment() {

    private val viewModel: ReactionsViewersViewModel by activityViewModels()
    /**
     * Null when the argument is absent or was put as null; a null key selects the all-viewers tab.
     */
    private val type: String? by lazy { arguments?.getString(ARG_TYPE) }
    private var items: List<UserReaction> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentReactionsViewersBinding.inflate(inflater, container, false)
        // Holders keep no state: each bind makes a new binding from the item view.
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ItemMessageReactionsViewersBinding.inflate(inflater, parent, false).root) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = items[position]
                val row = ItemMessageReactionsViewersBinding.bind(holder.itemView)
                row.tvUserName.text = item.user.fullName
                // A missing position or reaction shows as empty text rather than null.
                row.tvPosition.text = item.user.position.orEmpty()
                row.tvEmoji.text = item.reactionType.orEmpty()
                ImageLoader.setPlaceholderImage(row.civAvatar, item.user.fullName, item.user.avatarUrl, R.dimen.user_photo_contact, item.user.avatarColor)
            }
        }
        binding.rvReactions.layoutManager = LinearLayoutManager(requireContext())
        binding.rvReactions.adapter = adapter
        binding.rvReactions.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) is false only
                // at the end of the list. The view model skips the call once the tab's total has
                // been reached.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.load(type, false)
            }
        })
        binding.srlReactions.setOnRefreshListener { viewModel.load(type, true) }
        // Stops the refresh spinner on every map update, even one for another tab. It then
        // replaces the whole list from this tab's key, which is empty if nothing has loaded yet.
        viewModel.users.observe(viewLifecycleOwner) { all ->
            binding.srlReactions.isRefreshing = false
            items = all[type].orEmpty()
            adapter.notifyDataSetChanged()
        }
        // Each new view reloads from the start, dropping any pages this tab loaded before.
        viewModel.load(type, true)
        return binding.root
    }

    companion object {
        private const val ARG_TYPE = "type"

        fun newInstance(type: String?) = ReactionsViewersFragment().apply {
            arguments = Bundle().apply { putString(ARG_TYPE, type) }
        }
    }
}
