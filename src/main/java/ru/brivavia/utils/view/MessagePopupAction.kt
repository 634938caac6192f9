package ru.brivavia.utils.view

import androidx.annotation.StringRes
import ru.brivavia.R
import ru.brivavia.base.MessageReactionType

/**
 * A row of [MessagePopupMenu]: a command on the message, a reaction of the emoji bar, or the block
 * with how many members saw and reacted to the message (a tap opens who they are).
 */
sealed class MessagePopupAction {
    sealed class Command(@StringRes val title: Int) : MessagePopupAction()
    object Reply : Command(R.string.chat_reply)
    object Forward : Command(R.string.chat_forward)
    object Edit : Command(R.string.chat_edit)
    object Delete : Command(R.string.chat_delete)

    data class EmojiBlock(val reaction: MessageReactionType) : MessagePopupAction()

    data class TotalReactionsBlock(val totalCount: Int, val avatars: List<String?>) : MessagePopupAction()
}
