/*
 * Shows group search results and colors the first part of each title that matches the current
 * query. replaceAll stores the query together with the new items, and every later bind reads the
 * stored query to place the highlight. Row taps pass the holder's binding position to the callback
 * lambda.
 */
package ru.brivavia.group.list

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import org.jetbrains.anko.onClick

import ru.brivavia.R
import ru.brivavia.base.BaseAdapter
import ru.brivavia.data.network.ImageLoader

class SearchViewAdapter(
        context: Context,
        val callback: (Int) -> Unit) : BaseAdapter<GroupViewModel, SearchViewAdapter.Holder>() {

    internal var inflater: LayoutInflater = LayoutInflater.from(context)
    private val searchTextColor = ContextCompat.getColor(context, R.color.dark_text_primary)

    /**
     * Stored lowercased, and empty until replaceAll is first called.
     */
    private var searchText: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(inflater.inflate(R.layout.item_group_search, parent, false)).apply{
        itemView.onClick {
            callback.invoke(this.bindingAdapterPosition)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val dataItem = items[position]
        ImageLoader.loadAsCircular(holder.ivAvatar, dataItem.imageUrl, R.drawable.ic_placeholder_group)
        val s = dataItem.title
        if (s != null)
            holder.tvTitle.text = SpannableString(s).apply {
                // Highlight the first occurrence of the search text in the title
                val pos = s.lowercase(Locale.getDefault()).indexOf(searchText.lowercase(Locale.getDefault()))
                // Both sides are lowercased, so the match ignores case. For example, the title
                // "Design Team" with the query "team" gives pos 7 and a span from 7 to 11. An
                // empty query matches at 0 with zero length, so nothing is colored.
                if (pos > -1) {
                    setSpan(ForegroundColorSpan(searchTextColor), pos, pos + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        else
            holder.tvTitle.text = dataItem.title
    }

    fun replaceAll(searchText: String, items: List<GroupViewModel>) {
        // Assigned before the items are passed on, so binds caused by the new list already use the
        // new query.
        this.searchText = searchText.lowercase(Locale.ROOT)
        super.replaceAll(items)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById(ru.brivavia.app.R.id.ivAvatar)
        val tvTitle: TextView = view.findViewById(ru.brivavia.app.R.id.tvTitle)
    }

}
