/*
 * Adapter delegate that shows TopMenuItem entries as menu tabs and passes the tapped tab's adapter
 * position to callback. Binding sets the label and icon, shows or hides the label and bottom bar
 * according to isActive, and tints the bar's background with the item's color. Every bind replaces
 * the bar's drawable, so a recycled holder keeps no tint from its previous item.
 */
package ru.brivavia.main.post.delegates

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.onClick

import ru.brivavia.app.R

class TopMenuDelegate(val context: Context,
                      val callback: (position: Int) -> Unit)
    : AbsListItemAdapterDelegate<TopMenuItem, Any, TopMenuDelegate.Holder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is TopMenuItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val view = inflater.inflate(R.layout.item_menu_edit_post, parent, false)
        return Holder(view).apply {
            // The whole row is clickable. The position is read at click time, so it stays correct
            // after items move.
            itemView.onClick {
                callback(adapterPosition)
           }
        }
    }

    override fun onBindViewHolder(item: TopMenuItem, holder: Holder, payloads: MutableList<Any>) {
        item.text.let {
           // The label may be a literal String or an Int string-resource id. A value of any other
           // type leaves the label as the recycled view had it.
           when(item.text) {
               is String -> holder.tvName.text = item.text
               is Int    -> holder.tvName.setText(item.text)
           }
        }
        holder.ivIcon.setImageResource(item.icon)
        // An active tab shows its label and bottom bar, while an inactive one collapses both with
        // GONE, leaving only the icon.
        when {
           item.isActive -> {
               holder.tvName.visibility = View.VISIBLE
               holder.bottomBar   .visibility = View.VISIBLE
           }
           !item.isActive -> {
               holder.tvName.visibility = View.GONE
               holder.bottomBar   .visibility = View.GONE
           }
        }
        // The !! throws if the drawable resource cannot be loaded. Wrapping through DrawableCompat
        // lets setTint work across platform versions.
        var drawable: Drawable = DrawableCompat.wrap(ContextCompat.getDrawable(holder.itemView.context, R.drawable.background_big_button)!!)
        // item.color is a color resource id, resolved here with the delegate's context.
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, item.color))
        holder.bottomBar.backgroundDrawable = drawable
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView            = itemView.findViewById(R.id.buttonNewPostText)
        val ivIcon: ImageView           = itemView.findViewById(R.id.buttonNewPostIcon)
        val bottomBar: View             = itemView.findViewById(R.id.buttonNewPostView)
        val buttonNewPost: RelativeLayout  = itemView.findViewById(R.id.buttonNewPost)
    }
}
