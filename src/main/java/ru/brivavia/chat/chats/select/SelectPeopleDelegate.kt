/*
 * Renders ChatUser items as selectable rows in an adapter-delegate RecyclerView, claiming any list
 * item that is a ChatUser. Binding fills the name, avatar, online dot, position and subdivision
 * from the item and sets the checkbox from isSelected. A tap on the row or on the checkbox reports
 * the bound user and its adapter position to Callback. The delegate never writes isSelected, so a
 * rebind resets the checkbox to whatever the item holds.
 */
package ru.brivavia.chat.chats.select

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onCheckedChange

import ru.brivavia.R
import ru.brivavia.base.extensions.DimensionUtils
import ru.brivavia.chat.people.OnlineUsersHolder
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.messenger.ChatUser

import timber.log.Timber

class SelectPeopleDelegate(
    private val context: Context,
    private val callback: Callback
) : AbsListItemAdapterDelegate<ChatUser, Any, SelectPeopleDelegate.Holder>() {

    interface Callback {
        /**
         * user is null if a tap arrives before any bind; position may be RecyclerView.NO_POSITION
         * (-1) when the holder is no longer attached to an adapter.
         */
        fun onItemClick(user: ChatUser?, position: Int)
    }

    private val photoSize = DimensionUtils.getDp(48f)
    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is ChatUser

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.item_select_people, parent, false), callback)


    protected override fun onBindViewHolder(item: ChatUser, holder: Holder, payloads: MutableList<Any>) {
        // Stored first so the click listeners report the item that is currently bound to this
        // reused holder.
        holder.user = item
        Timber.d("Log: SelectPeople avatarUrl = ${item.avatarUrl}")
        // Online state is read only at bind time, so a change appears only after the row is
        // rebound.
        val isOnline =  OnlineUsersHolder.isOnline(item.id)
        if (isOnline) {
            holder.onlineStatus.setVisibility(View.VISIBLE)
        } else if (!isOnline) {
            holder.onlineStatus.setVisibility(View.GONE)
        }
        holder.name.text = item.fullName
        ImageLoader.setPlaceholderImage(holder.authorPhoto, item.fullName, item.avatarUrl, R.dimen.user_photo_contact, item.avatarColor)
        holder.updateTextView(holder.tvPosition, item.position)
        holder.updateTextView(holder.tvSubDivision, item.subdivisionTitle)
        // This programmatic change fires the checked-change listener, but the checkbox is not
        // pressed then, so no callback is sent.
        holder.cbCheckIcon.isChecked = item.isSelected
    }

    /**
     * Null or empty text hides the view with GONE, so no blank line takes up space; for example, a
     * position of "" collapses that row.
     */
    private fun SelectPeopleDelegate.Holder.updateTextView(textView: TextView?, text: String?) {
        if (text == null || text.isEmpty()) {
            textView!!.visibility = View.GONE
        } else {
            textView!!.visibility = View.VISIBLE
            textView.text = text
        }
    }

    class Holder(itemView: View, callback: Callback?) : RecyclerView.ViewHolder(itemView) {
        var user: ChatUser? = null
        var name = itemView.findViewById<View>(R.id.username) as TextView
        var authorPhoto = itemView.findViewById<View>(R.id.authorPhoto) as SimpleDraweeView
        var onlineStatus = itemView.findViewById<View>(R.id.ivOnlineStatus) as ImageView
        var tvPosition = itemView.findViewById<View>(R.id.tvPosition) as TextView
        var tvSubDivision = itemView.findViewById<View>(R.id.tvSubdivision) as TextView
        var cbCheckIcon = itemView.findViewById<View>(R.id.cbCheckIcon) as CheckBox

        init {
            itemView.setOnClickListener {
                // The box is flipped before reporting so it changes at once. The checked-change
                // listener also fires, but it forwards only while the checkbox itself is pressed.
                cbCheckIcon.isChecked = !cbCheckIcon.isChecked
                callback?.onItemClick(this.user, this.bindingAdapterPosition)
            }
            // Only react to changes made by the user tapping the checkbox itself
            cbCheckIcon.onCheckedChange { compoundButton, checked ->
                if (cbCheckIcon.isPressed) {
                    // A direct tap on the checkbox toggles it natively and reports through here
                    // instead of through the row click.
                    callback?.onItemClick(this.user, this.bindingAdapterPosition)
                }
            }
        }
    }
}
