/*
 * Shows users found by a search in a RecyclerView, each with an avatar and a name whose first
 * match of the search text is coloured. replaceAll with a query stores the lowercased query for
 * onBindViewHolder and passes the items to BaseAdapter. A tap reports the row's adapter position
 * through callback.
 */
package ru.brivavia.main.contacts

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import java.util.Locale
import org.jetbrains.anko.onClick
import ru.brivavia.R
import ru.brivavia.base.BaseAdapter
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.users.User

class ContactsSearchViewAdapter(context: Context, private val callback: (Int) -> Unit) :
        BaseAdapter<User, ContactsSearchViewAdapter.Holder>() {

    internal var inflater: LayoutInflater = LayoutInflater.from(context)
    private val searchTextColor = ContextCompat.getColor(context, R.color.dark_text_primary)

    private var searchText: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(inflater.inflate(R.layout.item_contact_search, parent, false))
        // The position is read when the click happens rather than at bind time, so it follows
        // moves. It is RecyclerView.NO_POSITION (-1) if the holder is not bound at that moment.
        holder.itemView.onClick { callback(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = items[position]
        val fullName = user.fullName
        ImageLoader.setPlaceholderImage(holder.ivAvatar, fullName, user.image?.smallSize,
                R.dimen.user_participant_photo, user.avatarColor, null)
        val name = SpannableString(fullName)
        // The match ignores case: for fullName "Anna Ivanova" and query "iva", index is 5, so
        // characters 5 to 7 get searchTextColor.
        val index = fullName.toLowerCase().indexOf(searchText.toLowerCase())
        if (index > -1) {
            name.setSpan(ForegroundColorSpan(searchTextColor), index, index + searchText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.tvName.text = name
    }

    fun replaceAll(searchText: String, items: List<User>) {
        this.searchText = searchText.lowercase(Locale.ROOT)
        this.replaceAll(items)
    }

    fun replace(items: List<User>) {
        this.replaceAll(items)
        // Unlike replaceAll with a query, this also calls notifyDataSetChanged, so every visible
        // row is bound again.
        this.notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: SimpleDraweeView = view.findViewById(ru.brivavia.app.R.id.ivAvatar)
        val tvName: TextView = view.findViewById(ru.brivavia.app.R.id.tvName)
    }
}
