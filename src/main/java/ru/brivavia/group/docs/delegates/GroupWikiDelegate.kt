/*
 * Shows wiki documents as rows that hold the wiki name, claiming only Doc items whose documentType
 * is WIKI. A tap on a row calls the callback with the row's adapter position at tap time.
 */
package ru.brivavia.group.docs.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.R
import ru.brivavia.files.Doc
import ru.brivavia.files.DocumentType

class GroupWikiDelegate(
    context: Context,
    private val callback: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<Doc, Any, GroupWikiDelegate.Holder>() {

    private var inflater : LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Doc && item.documentType == DocumentType.WIKI
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_group_doc_wiki, parent, false)
        val holder = Holder(view)
        // The position is read at tap time, so it follows moves; it is RecyclerView.NO_POSITION if
        // the holder is no longer bound.
        holder.itemView.onClick {
            callback(holder.bindingAdapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(item: Doc, holder: Holder, payloads: MutableList<Any>) {
        // The name is written only when the Doc carries a wiki object.
        item.wiki?.let {
            holder.tvWikiName.text = it.name
        }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvWikiName: TextView = itemView.findViewById(R.id.tvWikiName)
    }

}
