/*
 * Renders each UserViewModel in a mixed list as a participant row showing a circular avatar and a
 * first name, and forwards row taps to Callback by adapter position. The delegate framework calls
 * isForViewType to choose this delegate, onCreateViewHolder once per new row view, and
 * onBindViewHolder whenever an item is shown in a row.
 */
package ru.brivavia.group.modify

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import org.jetbrains.anko.onClick
import ru.brivavia.app.R
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.group.modify.addparticipant.UserViewModel
import ru.brivavia.utils.toFirstName

class ParticipantDelegate(
        context: Context,
        private val callback: Callback
) : AbsListItemAdapterDelegate<UserViewModel, Any, ParticipantDelegate.Holder>() {

    interface Callback {
        fun onItemClick(adapterPosition: Int)
    }

    private val inflater = LayoutInflater.from(context)

    /**
     * Any UserViewModel is accepted, whatever its position or the other items in the list.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is UserViewModel

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_create_group_participant, parent, false)

        val vh = Holder(view)

        // The listener is set once per holder rather than on each bind, so it must not capture the
        // item.
        vh.itemView.onClick {
            // The position is read when the click happens, because a holder is reused for other
            // items. It can be RecyclerView.NO_POSITION while the row is being removed or laid out
            // again.
            callback.onItemClick(vh.adapterPosition)
        }

        return vh
    }

    override fun onBindViewHolder(item: UserViewModel, vh: Holder, payloads: MutableList<Any>) {
        ImageLoader.loadAsCircular(vh.ivAvatar, item.avatarUrl, R.drawable.bg_members_placeholder)
        // Only the first-name part of item.name is shown, as derived by toFirstName.
        vh.tvName.text = item.name.toFirstName()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById(R.id.ivAvatar)
        val tvName: TextView = view.findViewById(R.id.tvName)
    }
}
