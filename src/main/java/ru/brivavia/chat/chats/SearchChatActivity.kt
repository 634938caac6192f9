/*
 * Runs a search inside one chat and hands the chosen message back to the screen that started it. A
 * submitted query goes to SearchChatViewModel; its found-messages event fills the list and hides
 * the empty layout, its not-found event clears the list and shows that layout. A tap on a message
 * sets RESULT_OK with the message in its string form and finishes.
 */
package ru.brivavia.chat.chats

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.SearchView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ru.brivavia.app.databinding.ActivitySearchChatBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.chat.chats.single.delegates.ChatMessageListAdapter
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.message.MessageModel

/**
 * Search in one chat: the server's results as the query is submitted; a tap hands the message back
 * to the chat ([ChatExtra.SEARCH_SELECTED_MESSAGE]), which scrolls to it.
 */
class SearchChatActivity : BaseActivity(), ChatMessageListAdapter.ChatAdapterCallback {

    private val viewModel: SearchChatViewModel by viewModels()
    private lateinit var binding: ActivitySearchChatBinding
    private val adapter = ChatMessageListAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.messagesList.layoutManager = LinearLayoutManager(this)
        binding.messagesList.adapter = adapter
        // Only a submitted query starts a search; returning false on each text change leaves
        // typing to the SearchView's own handling.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.searchMessage(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean = false
        })
        viewModel.onMessagesLoaded.observeEvent(this) {
            binding.emptyLayout.isVisible = false
            adapter.replaceAll(it)
        }
        viewModel.onMessageNotFound.observeEvent(this) {
            adapter.replaceAll(emptyList())
            binding.emptyLayout.isVisible = true
        }
        // Intents the view model asks for, such as after a link tap in a result, are started from
        // here.
        viewModel.startActivityIntent.observeEvent(this, ::startActivity)
    }

    /**
     * Links tapped inside result messages are handed to the view model rather than opened here.
     */
    override fun onMessageLinkClick(link: String) = viewModel.onMessageLinkClicked(link)

    override fun onMessageClick(message: MessageModel) {
        // The message travels as its toString form; SingleChatActivity reads it back with
        // MessageModel.fromString and scrolls to the loaded message with the same id.
        setResult(Activity.RESULT_OK, Intent().putExtra(ChatExtra.SEARCH_SELECTED_MESSAGE, message.toString()))
        finish()
    }

    companion object {
        /**
         * The chat travels as its toString form under EXTRA_CHAT, the same form
         * SingleChatActivity.createIntent uses.
         */
        fun createIntent(context: Context, chat: ChatModel): Intent =
            Intent(context, SearchChatActivity::class.java).putExtra(ChatExtra.EXTRA_CHAT, chat.toString())
    }
}
