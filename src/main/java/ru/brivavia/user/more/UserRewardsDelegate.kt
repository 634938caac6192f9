/*
 * Binds a received badge to a RecyclerView cell, showing its icon loaded as a circle and, when the
 * count is two or more, a counter bubble. onCreateViewHolder inflates the cell and wires a click
 * listener that reports the holder's adapter position to itemClickListener. onBindViewHolder then
 * fills the holder's three views. The two bubble backgrounds are loaded once in the constructor
 * and shared by every row.
 */
package ru.brivavia.user.more

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.image

import ru.brivavia.R
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.users.UserBadges

class UserRewardsDelegate(context: Context, val itemClickListener: (Int) -> Unit) :
    AbsListItemAdapterDelegate<UserBadges.Received, Any, UserRewardsDelegate.Holder>() {

    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The wide background is used for counts above 9, meaning two or more digits, and the narrow
     * one for counts 2 to 9.
     */
    private val imageAmountWide = ContextCompat.getDrawable(context, R.drawable.im_profile_award_amount_wide)
    private val imageAmount = ContextCompat.getDrawable(context, R.drawable.im_profile_award_amount)


    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is UserBadges.Received
    }

    override fun onBindViewHolder(item: UserBadges.Received, holder: Holder, payloads: MutableList<Any>) {

        // If the icon, its image or smallSize is null, loading is skipped; the placeholder is
        // passed to the loader only when a path exists.
        val imagePath = item.badge.icon?.image?.smallSize
        imagePath?.apply {
            ImageLoader.loadAsCircular(holder.ivAward, this, R.drawable.im_group_placeholder)
        }


        // For example, a count of 1 hides the bubble, 5 shows it on the narrow background, and 12
        // uses the wide one. Both branches set visibility explicitly, so a recycled view never
        // keeps an earlier row's state.
        if (item.count < 2) {
            holder.ivAwardAmount.visibility = View.GONE
            holder.tvAmount.visibility = View.GONE
        } else {
            holder.ivAwardAmount.visibility = View.VISIBLE
            holder.tvAmount.visibility = View.VISIBLE
            if (item.count > 9) {
                holder.ivAwardAmount.image = imageAmountWide
            } else {
                holder.ivAwardAmount.image = imageAmount
            }
            holder.tvAmount.text = item.count.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Holder {

        val view = inflater.inflate(R.layout.item_user_award, parent, false)
        val holder = Holder(view)
        val delayMs = DEFAULT_DELAY_MS
        // Ignores repeated clicks that come within the delay
        view.setOnClickListener(object : View.OnClickListener {
            // Each created view gets its own listener, so the delay applies per row and not across
            // the whole list.
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = SystemClock.elapsedRealtime()
                if (now - lastClickTime < delayMs) return
                lastClickTime = now
                // adapterPosition is read at click time, so it follows item moves; RecyclerView
                // returns NO_POSITION (-1) while the item is being removed.
                itemClickListener.invoke(holder.adapterPosition)
            }
        })
        return holder
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivAward: ImageView = itemView.findViewById(R.id.ivAward)
        val ivAwardAmount: ImageView = itemView.findViewById(R.id.ivAwardAmount)
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount)
    }

}
