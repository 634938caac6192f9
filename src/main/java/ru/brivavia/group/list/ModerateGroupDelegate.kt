/*
 * Renders one moderation request row in a list whose items are of mixed types, and claims only
 * ModerateGroupData items. Click listeners for the row and for its accept and decline buttons are
 * attached once, when the holder is created. Each listener forwards the holder's current binding
 * position to the Callback, which must map that index back to its own item list. Binding only
 * fills in the avatar, the name and the position text, so the delegate keeps no per-item state.
 */
package ru.brivavia.group.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.R
import ru.brivavia.data.group.ModerateGroupData
import ru.brivavia.data.network.ImageLoader

class ModerateGroupDelegate(context: Context, private val callback: Callback) : AbsListItemAdapterDelegate<ModerateGroupData,Any,ModerateGroupDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Returning true only for ModerateGroupData leaves every other item type to the other
     * delegates in the same adapter.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is ModerateGroupData

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(inflater.inflate(R.layout.item_moderate_group_request,parent,false))
        holder.itemView.run {
            onClick {
                // The position is read when the click happens rather than captured at creation,
                // because the same holder is rebound to different rows; it can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                callback.onItemClick(holder.bindingAdapterPosition)
            }
        }

        holder.itemView.findViewById<Button>(ru.brivavia.app.R.id.btnDeclineRequest).onClick {
            callback.onDeclineRequestClick(holder.bindingAdapterPosition)
        }

        holder.itemView.findViewById<Button>(ru.brivavia.app.R.id.btnAcceptRequest).onClick {
            callback.onAcceptRequestClick(holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(item: ModerateGroupData, holder: Holder, payloads: MutableList<Any>) {
        ImageLoader.setPlaceholderImage(holder.itemView.findViewById<SimpleDraweeView>(ru.brivavia.app.R.id.ivAvatar),item.fullName,item.urlPhoto,R.dimen.user_participant_photo,item.avatarColor)
        holder.itemView.findViewById<TextView>(ru.brivavia.app.R.id.tvUserName).text = item.fullName
        holder.itemView.findViewById<TextView>(ru.brivavia.app.R.id.tvUserPosition).text = item.position
    }

    interface Callback{
        fun onItemClick(adapterPosition: Int)
        fun onDeclineRequestClick(adapterPosition: Int)
        fun onAcceptRequestClick(adapterPosition: Int)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
