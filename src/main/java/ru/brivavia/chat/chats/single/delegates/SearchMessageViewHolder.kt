/*
 * Binds one search-result message into its row, showing the author's name, formatted send time,
 * avatar and message text. A null message returns before any view is touched. Tapped links inside
 * the text and taps on the whole row are both passed to the ChatAdapterCallback, so the screen
 * that owns the callback decides what happens next.
 */
package ru.brivavia.chat.chats.single.delegates

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import ru.brivavia.R
import ru.brivavia.base.extensions.handleUrlClicks
import ru.brivavia.chat.extensions.text
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.publications.delegates.LargeLinkMovementMethod
import ru.brivavia.utils.formatTimeHm

class SearchMessageViewHolder(private val viewHolder: View, private val callBack: ChatMessageListAdapter.ChatAdapterCallback) : RecyclerView.ViewHolder(viewHolder) {

    fun bind(message: MessageModel?) {

        if (message == null) return

        with(viewHolder) {

            // The views are looked up with findViewById on every bind rather than being cached in
            // fields.
            val authorName = findViewById<TextView>(ru.brivavia.app.R.id.authorName)
            val tvSendTime = findViewById<TextView>(ru.brivavia.app.R.id.tvSendTime)
            val authorPhoto = findViewById<SimpleDraweeView>(ru.brivavia.app.R.id.authorPhoto)
            val tvMessage = findViewById<TextView>(ru.brivavia.app.R.id.tvMessage)
            val messageSearch = findViewById<ConstraintLayout>(ru.brivavia.app.R.id.messageSearch)

            authorName.text = message.authorFullName

            tvSendTime.text = message.createdAt.formatTimeHm()

            ImageLoader.setPlaceholderImage(authorPhoto, message.authorFullName,
                    message.authorAvatarUrl,
                    R.dimen.user_photo_message, null, null)

            tvMessage.text = message.text

            // The movement method and clickability are set before handleUrlClicks, which forwards
            // each tapped link to onMessageLinkClick.
            tvMessage.movementMethod = LargeLinkMovementMethod.getInstance()

            tvMessage.isClickable = true

            tvMessage.handleUrlClicks(onClicked = { link -> callBack.onMessageLinkClick(link) })

            // The listener is replaced on every bind, so a recycled row reports the message it
            // currently shows rather than an earlier one.
            messageSearch.setOnClickListener {
                callBack.onMessageClick(message)
            }
        }
    }
}
