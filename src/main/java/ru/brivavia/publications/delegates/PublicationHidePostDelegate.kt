/*
 * An adapter delegate that shows a hidden post as a placeholder naming its author. Its buttons let
 * the user hide all of that user's publications or undo the hide. Both buttons report the item's
 * adapter position to callbacks from the owner, which decide how the list changes.
 */
package ru.brivavia.publications.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.brivavia.R
import ru.brivavia.domain.publications.Post

class PublicationHidePostDelegate(
    val context: Context,
    val hideAllUserPublications: (position: Int) -> Unit,
    val cancelHide: (position: Int) -> Unit,
): AbsListItemAdapterDelegate<Post, Any, PublicationHidePostDelegate.Holder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)
    private var hiddenPost: Post? = null

    /**
     * Claims an item only if it is a Post with isHidden set; other items are left to other
     * delegates.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        hiddenPost = (item as? Post)
        return hiddenPost != null && hiddenPost!!.isHidden
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val layout = inflater.inflate(R.layout.item_publication_hide, parent, false)
        val holder = Holder(layout)

        // Listeners are attached once per holder and read bindingAdapterPosition at click time. A
        // recycled holder therefore reports its current position, or NO_POSITION (-1) while it is
        // unbound.
        holder.hidePostByUser.setOnClickListener {
            hideAllUserPublications.invoke(holder.bindingAdapterPosition)
        }

        holder.postHideCancel.setOnClickListener {
            cancelHide.invoke(holder.bindingAdapterPosition)
        }

        return holder
    }

    override fun onBindViewHolder(item: Post, holder: Holder, payloads: MutableList<Any>) {
        val name = item.author.profile.fullName
        holder.postHidden.text = context.getString(R.string.publication_hide_user_post, name)
    }

    class Holder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
        val postHidden: TextView = itemView.findViewById(R.id.postHidden)
        val hidePostByUser: Button = itemView.findViewById(R.id.hidePostByUser)
        val postHideCancel: Button = itemView.findViewById(R.id.postHideCancel)
    }
}
