/*
 * Binds EmailCategory items to rows of a delegation-based RecyclerView adapter, showing each title
 * and an active or off bell icon. A tap on a row reports the row's current adapter position
 * through Callback. The delegate does not change the item itself; the owner of the Callback
 * decides what happens.
 */
package ru.brivavia.user.settings.notifications.email

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.synthetic.main.item_notifications_block.view.*
import org.jetbrains.anko.onClick
import ru.brivavia.MainApp
import ru.brivavia.R

class EmailSettingsDelegate(context: Context, private val callback: Callback) :
    AbsListItemAdapterDelegate<EmailCategory, Any, EmailSettingsDelegate.Holder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Claims only EmailCategory items, so a list that also holds other types needs other delegates
     * for them.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is EmailCategory

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        // The click listener is attached once per holder and reads bindingAdapterPosition at click
        // time, so it reports the row's current position even after the holder is reused. During
        // layout changes that position can be RecyclerView.NO_POSITION.
        return Holder(inflater.inflate(R.layout.item_notifications_block, parent, false)).also { holder ->
            holder.itemView.onClick { callback.onItemClick(holder.bindingAdapterPosition) }
        }
    }

    override fun onBindViewHolder(item: EmailCategory, viewHolder: Holder, payloads: MutableList<Any>) {
        // A title is either a string resource id (Int) or text. Any other type fails the String
        // cast.
        when (val title = item.title) {
            is Int -> viewHolder.tvTitle.setText(title)
            else -> viewHolder.tvTitle.setText(title as String)
        }
        // The icon is chosen from isActive each time the row is bound, so notifyItemChanged on the
        // row is enough to show a toggle.
        if (item.isActive) {
            viewHolder.ivDismissed.setImageDrawable(
                ContextCompat.getDrawable(MainApp.instance, R.drawable.notifications_active)
            )
        } else {
            viewHolder.ivDismissed.setImageDrawable(
                ContextCompat.getDrawable(MainApp.instance, R.drawable.notifications_off)
            )
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.tvTitle
        val ivDismissed: ImageView = view.ivDismissed
    }

    interface Callback {
        fun onItemClick(adapterPosition: Int)
    }
}
