/*
 * Shows the members held by the shared chat info view model, turning taps into opened profiles and
 * long presses into admin actions. The list is copied from the view model when the view is created
 * and again after each of its four membership events. Each action calls the view model with the
 * user and its position.
 */
package ru.brivavia.chat.edit.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ru.brivavia.app.R
import ru.brivavia.app.databinding.FragmentChatUsersBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.chat.chats.info.ChatInfoViewModel
import ru.brivavia.chat.edit.delegate.ChatUserDelegate
import ru.brivavia.domain.messenger.ChatUser
import ru.brivavia.user.profile.UserProfileActivity

/**
 * The members tab of chat info, over the activity's [ChatInfoViewModel]: a tap opens the member's
 * profile; an admin's long press (or the dots) makes or unmakes an admin, or removes the member.
 */
class ChatUsersFragment : BaseFragment(), ChatUserDelegate.Callback {

    private val viewModel: ChatInfoViewModel by activityViewModels()
    /**
     * Created with the fragment; its one delegate is added when the view is created.
     */
    private val adapter = DelegationAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChatUsersBinding.inflate(inflater, container, false)
        adapter.delegatesManager.addDelegate(
            ChatUserDelegate(requireContext(), this, isWithDots = viewModel.isMeAdmin(), selfUserId = viewModel.selfUserId)
        )
        binding.rvUsers.layoutManager = LinearLayoutManager(requireContext())
        binding.rvUsers.adapter = adapter
        showUsers()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewModel) {
            onAddedUserAsAdmin.observeEvent(viewLifecycleOwner) { showUsers() }
            onUserRemovedFromAdmins.observeEvent(viewLifecycleOwner) { showUsers() }
            onUserRemoved.observeEvent(viewLifecycleOwner) { showUsers() }
            onUsersAdd.observeEvent(viewLifecycleOwner) { showUsers() }
        }
    }

    /**
     * Replaces all rows with a copy of the view model's members, so later changes to that
     * collection appear only after the next event.
     */
    private fun showUsers() = adapter.replaceAll(viewModel.chatUsers.toList())

    override fun onUserClick(position: Int) {
        // A position out of range, or a row that is not a ChatUser, is ignored.
        val user = adapter.items.getOrNull(position) as? ChatUser ?: return
        startActivity(Intent(requireContext(), UserProfileActivity::class.java).putExtra("extra.EXTRA_USER_ID", user.id))
    }

    override fun proceedLongClick(position: Int) {
        val user = adapter.items.getOrNull(position) as? ChatUser ?: return
        // Does nothing for a non-admin, or on the current user's own row.
        if (!viewModel.isMeAdmin() || user.id == viewModel.selfUserId) return
        // The list holds string ids, so the chosen index maps back to an action. For a user who is
        // already an admin the list is [remove admin, remove member], so which = 1 removes the
        // member.
        val actions = listOf(
            if (user.isAdmin) R.string.chat_info_remove_admin else R.string.chat_info_make_admin,
            R.string.chat_info_remove_member
        )
        AlertDialog.Builder(requireContext())
            .setTitle(user.fullName)
            .setItems(actions.map { getString(it) }.toTypedArray()) { _, which ->
                when (actions[which]) {
                    R.string.chat_info_make_admin -> viewModel.addToChainAdmins(user, position)
                    R.string.chat_info_remove_admin -> viewModel.removeFromChainAdmins(user, position)
                    else -> viewModel.deleteParticipant(user, position)
                }
            }
            .show()
    }
}
