/*
 * Renders each EmailCategory as a row with a title and a state icon. It reports taps only as
 * adapter positions through Callback, which leaves the hosting screen to look up and change the
 * item.
 */
package ru.brivavia.main.settings.email

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.MainApp
import ru.brivavia.app.R
import ru.brivavia.user.settings.notifications.email.EmailCategory

class EmailSettingsDelegate(context: Context, private val callback: Callback) : AbsListItemAdapterDelegate<EmailCategory, Any, EmailSettingsDelegate.Holder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The delegate claims every EmailCategory, whatever its position.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is EmailCategory
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val itemView = inflater.inflate(R.layout.item_notifications_block, parent, false)
        val holder = Holder(itemView)
        // The listener is set once per holder and reads adapterPosition at tap time, so a recycled
        // or moved row reports its current position, including RecyclerView.NO_POSITION when it
        // has none.
        holder.itemView.onClick {
            callback.onItemClick(holder.adapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(item: EmailCategory, viewHolder: Holder, payloads: MutableList<Any>) {

        // A title may be a string resource id (Int) or a String. Any other type fails the cast
        // with ClassCastException.
        if (item.title is Int) {
            viewHolder.tvTitle.setText(item.title)
        } else {
            viewHolder.tvTitle.text = item.title as String
        }

        // An active category shows notifications_off, and an inactive one shows
        // notifications_active.
        if (item.isActive) {
            viewHolder.ivDismissed.setImageDrawable(ContextCompat.getDrawable(MainApp.instance, R.drawable.notifications_off))
        }
        else {
            viewHolder.ivDismissed.setImageDrawable(ContextCompat.getDrawable(MainApp.instance, R.drawable.notifications_active))
        }

    }

    /**
     * Looks up the title and icon views once per holder, so binding does not search the layout
     * again.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val ivDismissed: ImageView = view.findViewById(R.id.ivDismissed)
    }

    interface Callback {
        fun onItemClick(adapterPosition: Int)
    }

}
