/*
 * Shows the user's chat list, with paging on scroll, pull-to-refresh and a button to start a new
 * chat, all fed by ChatsFragmentViewModel's LiveData. onViewCreated wires the list and the
 * observers. A tap goes to the view model, whose openChat event either opens the chat screen or,
 * when ChatSelectionActivity hosts the list, hands the chosen chat to it. On a fresh view it also
 * opens, once, the chat named by push data in its arguments. NewChatActivity's result opens the
 * chat picked there, and every resume after the first reloads the list from its first page.
 */
package ru.brivavia.chat.chats.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.brivavia.app.databinding.FragmentChatsBinding
import ru.brivavia.base.BaseFragment
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.chat.chats.SingleChatActivity
import ru.brivavia.chat.new_chat.NewChatActivity
import ru.brivavia.chat.chats.single.selection.ChatSelectionActivity
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.ChatUser
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.jetbrains.anko.toast
import ru.brivavia.domain.deeplinks.DeeplinkDataSource
import ru.brivavia.domain.notifications.NotificationType

/**
 * The chats tab of the main screen. Opened by a chat push (its arguments are the main screen's
 * extras), it opens the push's chat. In [ChatSelectionActivity] (argument
 * [ChatExtra.ARG_SINGLE_SELECTION]) a chat tapped is the one chosen.
 */
@AndroidEntryPoint(BaseFragment::class)
class ChatsFragment : Hilt_ChatsFragment() {

    /**
     * Turns a push's entity link into a chat id in openPushedChat.
     */
    @Inject
    lateinit var deeplinkDataSource: DeeplinkDataSource

    private val viewModel: ChatsFragmentViewModel by viewModels()
    /**
     * Cleared in onDestroyView so no views are held between view lifecycles; onViewCreated does
     * nothing if it is null.
     */
    private var binding: FragmentChatsBinding? = null
    private var started = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentChatsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        val adapter = ChatListAdapter(viewModel)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rvChats.layoutManager = layoutManager
        binding.rvChats.adapter = adapter
        binding.rvChats.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Asks for the next page when scrolling down brings the last visible row within
                // PRELOAD of the end; with 20 items that happens once row 15 is visible. The view
                // model drops this call while a load is running.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - PRELOAD) viewModel.loadChats(clear = false)
            }
        })
        // A pull reloads from the first page, even while a next page is loading.
        binding.srlRefresh.setOnRefreshListener { viewModel.loadChats(clear = true) }
        binding.fabNewChat.setOnClickListener {
            startActivityForResult(NewChatActivity.createIntent(requireContext()), REQUEST_NEW_CHAT)
        }
        // Non-null only when the list is a picker inside ChatSelectionActivity; in that case no
        // new chat can be started from here.
        val selection = activity as? ChatSelectionActivity
        binding.fabNewChat.isVisible = selection == null

        viewModel.chats.observe(viewLifecycleOwner) { adapter.items = it }
        viewModel.typing.observe(viewLifecycleOwner) { adapter.typing = it }
        viewModel.refreshing.observe(viewLifecycleOwner) { binding.srlRefresh.isRefreshing = it }
        viewModel.pinLoading.observe(viewLifecycleOwner) { binding.pinChatLoading.isVisible = it }
        viewModel.openChat.observeEvent(viewLifecycleOwner) {
            if (selection != null) selection.onChatSelected(it) else startActivity(SingleChatActivity.createIntent(requireContext(), it))
        }
        viewModel.showError.observeEvent(viewLifecycleOwner) { message -> message?.let { requireContext().toast(it) } }
        // Only on a fresh view, so a recreated fragment does not open the pushed chat again.
        if (savedInstanceState == null) openPushedChat()
    }

    private fun openPushedChat() {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val push = arguments?.getSerializable(ARG_PUSH_DATA) as? Map<String, String> ?: return
        // Removed so the push is handled once, even if the view is created again with the same
        // arguments.
        arguments?.remove(ARG_PUSH_DATA)
        // Only new-message pushes open a chat.
        if (NotificationType.fromString(push[PUSH_TYPE]) != NotificationType.NEW_MESSAGE) return
        // A missing link, or one that gives no chat id, ends as 0, and 0 opens nothing.
        val chatId = push[PUSH_ENTITY_LINK]?.let(deeplinkDataSource::getChatId) ?: 0L
        if (chatId > 0) startActivity(SingleChatActivity.createIntent(requireContext(), chatId))
    }

    /** NewChatActivity's choice: the 1:1 chat with the user picked, or the group chat made. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_NEW_CHAT || resultCode != Activity.RESULT_OK || data == null) return
        // A picked user opens SingleChatActivity with only that user's id as extra, while a
        // created group chat is passed whole through createIntent.
        data.getStringExtra(ChatExtra.OUT_CHAT_USER_NEW)?.let(ChatUser::fromString)?.let {
            startActivity(Intent(requireContext(), SingleChatActivity::class.java).putExtra(ChatExtra.OUT_CHAT_USER_ID, it.id))
        }
        data.getStringExtra(ChatExtra.OUT_NEW_GROUP_CHAT)?.let(ChatModel::fromString)?.let {
            startActivity(SingleChatActivity.createIntent(requireContext(), it))
        }
    }

    /** Back from a chat: its read marks and new messages. */
    override fun onResume() {
        super.onResume()
        // Skipped on the first resume, because the view model's init has already loaded the first
        // page.
        if (started) viewModel.loadChats(clear = true)
        started = true
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * How many rows before the end the next page is requested.
         */
        private const val PRELOAD = 5
        private const val REQUEST_NEW_CHAT = 51
        /** MainActivity's extra with the data of the push that opened it. */
        private const val ARG_PUSH_DATA = "ru.brivavia.main.EXTRA_NOTIFICATION_DATA"
        private const val PUSH_TYPE = "PushType"
        private const val PUSH_ENTITY_LINK = "EntityLink"
    }
}
