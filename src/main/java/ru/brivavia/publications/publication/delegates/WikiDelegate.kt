/*
 * Shows attached wiki items (AttachedWikiesShort) as rows in a delegate-based RecyclerView
 * adapter, filling in a name and a short preview text. Each row's click listener is set once, when
 * its holder is created. At click time it passes the holder's current adapter position to the
 * caller's callback, which must look up the item itself.
 */
package ru.brivavia.publications.publication.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import org.jetbrains.anko.onClick
import ru.brivavia.R
import ru.brivavia.domain.publications.AttachedWikiesShort

class WikiDelegate(
    val context: Context,
    val callback: ((position: Int) -> Unit)
) : AbsListItemAdapterDelegate<AttachedWikiesShort, Any, WikiDelegate.Holder>() {

    private var inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = (item is AttachedWikiesShort)

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_publication_wiki, parent, false)

        return Holder(view).apply {
            itemView.onClick {
                // bindingAdapterPosition is read when the click happens, not when the holder is
                // created, so a row that has moved reports its current position.
                callback(bindingAdapterPosition)
            }
        }
    }

    override fun onBindViewHolder(item: AttachedWikiesShort, holder: Holder, payloads: MutableList<Any>) {

        // Only one trailing newline is removed: "abc\n\n" is shown as "abc\n".
        if (item.bodyShortText.endsWith("\n")) {
            holder.tvWikiPreview.text = item.bodyShortText.substring(0, item.bodyShortText.length - 1)
        } else {
            holder.tvWikiPreview.text = item.bodyShortText
        }

        holder.tvWikiName.text = item.name

    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvWikiName: TextView = view.findViewById(R.id.tvWikiName)
        val tvWikiPreview: TextView = view.findViewById(R.id.tvWikiPreview)
    }
}
