package ru.brivavia.chat.chats.single.delegates

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import ru.brivavia.R
import ru.brivavia.domain.group.Group
import ru.brivavia.domain.messenger.message.MessageModel
import ru.brivavia.domain.messenger.message.ReadStatusEnum
import ru.brivavia.domain.users.User
import ru.brivavia.publications.Attachment

/**
 * Helpers shared by the message rows and the texts with mentions. In a text a mentioned user is
 * written "@u:<id>" and a group "@g:<id>"; [setTextWithTags] turns these tags into what is shown.
 */
object MessageBindHelper {

    private const val TAG_USER = "@u:"
    private const val TAG_GROUP = "@g:"

    /**
     * A file of a message was tapped.
     */
    interface Callback {
        fun onAttachedFileClick(attachment: Attachment)
    }

    /**
     * Tells which messages the user selected (in action mode).
     */
    interface MessageSelection {
        fun isMessageSelected(item: MessageModel): Boolean
    }

    /**
     * Replaces the mention tags of [text] with HTML: for showing (isEditMode false) a link whose
     * address is the tag ("@u:5" → <a href="@u:5">Ann Lee</a>), which the link parser turns into
     * a click on the user or group; for editing (isEditMode true) a user tag becomes "@Name", the
     * form in which the edited text is sent back, and a group tag its title. Tags of users or
     * groups not listed stay as they are. Names are HTML-escaped.
     */
    fun setTextWithTags(
        text: String,
        mentionedUsers: List<TagUserData>?,
        mentionedGroups: List<TagGroupData>?,
        context: Context,
        isEditMode: Boolean = false
    ): String {
        var result = text
        // Longer ids first, so that "@u:12" is not replaced inside "@u:123".
        mentionedUsers?.sortedByDescending { it.id.toString().length }?.forEach { user ->
            val name = TextUtils.htmlEncode(user.name)
            val replacement = if (isEditMode) "@$name" else "<a href=\"$TAG_USER${user.id}\">$name</a>"
            result = result.replace(Regex(Regex.escape("$TAG_USER${user.id}") + "(?!\\d)")) { replacement }
        }
        mentionedGroups?.sortedByDescending { it.id.toString().length }?.forEach { group ->
            val title = TextUtils.htmlEncode(group.title)
            val replacement = if (isEditMode) title else "<a href=\"$TAG_GROUP${group.id}\">$title</a>"
            result = result.replace(Regex(Regex.escape("$TAG_GROUP${group.id}") + "(?!\\d)")) { replacement }
        }
        return result
    }

    /**
     * The mention data of [users], with spaces in the names turned into underscores so that each
     * name is one word ("Ann Lee" → "Ann_Lee"), as the mention parser of the edited text expects.
     */
    fun toTagUsersWithLineDataFromUser(users: List<User>?): List<TagUserData>? =
        users?.map { TagUserData(it.id, it.fullName.replace(" ", "_")) }

    fun toTagGroupFromGroup(groups: List<Group>?): List<TagGroupData>? =
        groups?.map { TagGroupData(it.id, it.title) }

    /**
     * The id of a link "[tag]<id>" ("@u:42" → 42), or null when [link] is not of that form.
     */
    fun getIdByTag(tag: String, link: String): Long? =
        if (link.startsWith(tag)) link.removePrefix(tag).trim().toLongOrNull() else null

    /**
     * In action mode: shows the ticked or unticked mark of a message row by whether [item] is
     * selected, and tints the selected row.
     */
    fun setSelectedBackground(
        view: View,
        isSelectedFalse: ImageView,
        isSelectedTrue: ImageView,
        adapter: MessageSelection,
        item: MessageModel
    ) {
        val context = view.context
        val isSelected = adapter.isMessageSelected(item)
        isSelectedTrue.visibility = if (isSelected) View.VISIBLE else View.GONE
        isSelectedFalse.visibility = if (isSelected) View.GONE else View.VISIBLE
        val background = if (isSelected) {
            ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.accent), SELECTED_ALPHA)
        } else {
            ContextCompat.getColor(context, R.color.light_gray)
        }
        view.setBackgroundColor(background)
    }

    /**
     * Shows the delivery state of an own message as an icon at the end of its time: a clock while
     * sending, a grey tick once on the server, an accent tick once read.
     */
    fun bindReadStatus(textView: TextView, item: MessageModel) {
        val context = textView.context
        val isRead = item.status == ReadStatusEnum.READ || item.isRead == true
        val icon = when {
            isRead -> tinted(context, android.R.drawable.checkbox_on_background, R.color.accent)
            item.status == ReadStatusEnum.SENDING -> tinted(context, android.R.drawable.ic_menu_recent_history, R.color.text_secondary_dark)
            else -> tinted(context, android.R.drawable.checkbox_on_background, R.color.text_secondary_dark)
        }
        val size = textView.lineHeight
        icon?.setBounds(0, 0, size, size)
        textView.setCompoundDrawables(null, null, icon, null)
    }

    private fun tinted(context: Context, drawableRes: Int, colorRes: Int) =
        ContextCompat.getDrawable(context, drawableRes)?.mutate()?.let {
            val wrapped = DrawableCompat.wrap(it)
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, colorRes))
            wrapped
        }

    private const val SELECTED_ALPHA = 0x40
}
