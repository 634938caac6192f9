/*
 * Renders the likes row of a publication: the name of one liking author and, when there are more
 * likes, a block inviting the user to see the others. Taps on the name and on the others text go
 * to two parameterless callbacks, so the owner decides which publication or list they refer to.
 * The view shows only what one Item carries: an author and a like count.
 */
package ru.brivavia.publications.publication.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.R
import ru.brivavia.domain.network.response.publications.PostResponse

class LikesViewerDelegate(context: Context,
                          private val callbackFirst: () -> Unit,
                          private val callbackOthers: () -> Unit
) :
    AbsListItemAdapterDelegate<LikesViewerDelegate.Item, Any, LikesViewerDelegate.Holder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Item
    }

    /**
     * Listeners are set once here and carry no position or item, so rebinding a recycled holder
     * needs no re-wiring.
     */
    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_publication_likes, parent, false)
        val holder = Holder(view)
        holder.tvRandomGuy.onClick {
            callbackFirst.invoke()
        }
        holder.tvOtherGuys.onClick {
            callbackOthers.invoke()
        }
        return holder
    }

    override fun onBindViewHolder(item: Item, holder: Holder, payloads: MutableList<Any>) {
        // The extra block appears only from two likes up: a count of 1 or 0 hides it, while 2
        // shows it.
        if (item.count > 1L) {
            holder.llManyLiked.visibility = View.VISIBLE
        } else {
            holder.llManyLiked.visibility = View.GONE
        }
        // Only the given author's name is shown; the count itself is not printed in this row.
        holder.tvRandomGuy.text = item.user.profile.fullName
    }

    class Item(val user: PostResponse.Author, val count: Long)

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvRandomGuy = itemView.findViewById(R.id.tvRandomGuy) as TextView
        val tvOtherGuys = itemView.findViewById(R.id.tvOtherGuys) as TextView
        val llManyLiked = itemView.findViewById(R.id.llManyLiked) as LinearLayout
    }
}
