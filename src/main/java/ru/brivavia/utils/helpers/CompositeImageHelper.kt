package ru.brivavia.utils.helpers

import android.content.Context
import android.net.Uri
import androidx.annotation.DimenRes
import com.facebook.drawee.view.SimpleDraweeView
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.messenger.ChatModel
import ru.brivavia.domain.messenger.ChatUser

/**
 * Puts the picture of a chat into an avatar view: for a one-to-one chat the other user's photo
 * (or initials), for a group chat its own picture (or the initials of its title), each on its
 * steady colour from [colorGenerator].
 */
class CompositeImageHelper(
    context: Context,
    private val colorGenerator: ColorGenerator
) {

    /**
     * Shows [chat]'s picture in [view], sized by [sizeDimen]. [otherUser] is the other member of
     * a one-to-one chat (null while not known). Images are fetched through Fresco, whose OkHttp
     * client adds the authorization; [token] marks that the user is signed in, and without it
     * only the initials are shown.
     */
    fun setChatImage(
        view: SimpleDraweeView,
        chat: ChatModel,
        otherUser: ChatUser?,
        @DimenRes sizeDimen: Int,
        token: String
    ) {
        val localAvatar = chat.localAvatarFile?.let { Uri.fromFile(it).toString() }
        val (name, url, key) = if (chat.isOneToOne && otherUser != null) {
            Triple(otherUser.fullName, otherUser.avatarUrl, otherUser.id)
        } else {
            Triple(chat.title ?: "", localAvatar ?: chat.avatar ?: chat.photo, chat.id)
        }
        val shownUrl = if (token.isEmpty() && url != localAvatar) null else url
        ImageLoader.setPlaceholderImage(
            image = view,
            letter = name,
            url = shownUrl,
            resizeCircleTargetDimen = sizeDimen,
            avatarColor = colorGenerator.getColor(key)
        )
    }
}
