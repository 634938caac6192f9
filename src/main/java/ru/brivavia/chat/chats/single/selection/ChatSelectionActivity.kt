/*
 * Hosts the chat list for choosing a chat and hands the chosen chat back as the activity result.
 * The list fragment gets the single-selection flag from the starting intent, or true if the flag
 * is absent. onChatSelected writes the result and closes the screen, and the companion functions
 * build the intent and read the two result extras back.
 */
package ru.brivavia.chat.chats.single.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import ru.brivavia.app.databinding.ActivityChatSelectionBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.ChatExtra
import ru.brivavia.chat.chats.list.ChatsFragment
import ru.brivavia.domain.messenger.ChatModel

/**
 * The chat list to choose where messages are forwarded or shared content is sent: the chat
 * tapped is the result, as the chosen chats and as the chat to open.
 */
@AndroidEntryPoint(BaseActivity::class)
class ChatSelectionActivity : Hilt_ChatSelectionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChatSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            val fragment = ChatsFragment().apply {
                arguments = bundleOf(ChatExtra.ARG_SINGLE_SELECTION to intent.getBooleanExtra(ChatExtra.ARG_SINGLE_SELECTION, true))
            }
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, fragment).commit()
        }
    }

    fun onChatSelected(chat: ChatModel) {
        // The chat is stored twice: as a one-element JSON list for the forward extra, and in its
        // string form for the open extra.
        setResult(Activity.RESULT_OK, Intent()
            .putExtra(ChatExtra.EXTRA_FORWARD_CHATS, Gson().toJson(listOf(chat)))
            .putExtra(ChatExtra.OUT_CHAT_FOR_OPEN, chat.toString()))
        finish()
    }

    companion object {
        fun getIntent(context: Context, singleSelection: Boolean): Intent =
            Intent(context, ChatSelectionActivity::class.java).putExtra(ChatExtra.ARG_SINGLE_SELECTION, singleSelection)

        /**
         * Null without the extra. Otherwise the JSON array is parsed into a new ArrayList, which
         * holds the one chat written by onChatSelected.
         */
        fun unpackSelectedChats(data: Intent): ArrayList<ChatModel>? =
            data.getStringExtra(ChatExtra.EXTRA_FORWARD_CHATS)?.let { Gson().fromJson(it, Array<ChatModel>::class.java).toCollection(ArrayList()) }

        /**
         * Read back with ChatModel.fromString from the string written by onChatSelected; null
         * without the extra.
         */
        fun unpackChatForOpen(data: Intent): ChatModel? = data.getStringExtra(ChatExtra.OUT_CHAT_FOR_OPEN)?.let(ChatModel::fromString)
    }
}
