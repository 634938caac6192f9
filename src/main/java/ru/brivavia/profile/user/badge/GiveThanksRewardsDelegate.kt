/*
 * Renders each RewardForSend row in a RecyclerView list of mixed items and reports a tap on a row
 * by its adapter position. The checked state comes from selectedBadgeId, which callers set, and a
 * row shows the new state only once it is bound again. Binding also picks a narrow or wide counter
 * background from the available amount.
 */
package ru.brivavia.profile.user.badge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import org.jetbrains.anko.image
import ru.brivavia.app.R
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.rewards.RewardForSend
import ru.brivavia.utils.ThemeManager

class GiveThanksRewardsDelegate(context: Context, private val callback: (Int) -> Unit) : AbsListItemAdapterDelegate<RewardForSend, Any, GiveThanksRewardsDelegate.Holder>() {

    /**
     * Both counter backgrounds are loaded once here, and the same instances are set on every row.
     */
    private val imageAmountWide = ContextCompat.getDrawable(context, R.drawable.im_profile_award_amount_wide)
    private val imageAmount = ContextCompat.getDrawable(context, R.drawable.im_profile_award_amount)
    private val inflater = LayoutInflater.from(context)

    /**
     * -1 means no badge is selected, so no row shows the check mark.
     */
    internal var selectedBadgeId = -1L

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is RewardForSend

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(inflater.inflate(R.layout.item_give_thanks_reward, parent, false))
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            // Each holder has its own guard: after a tap, further taps on that row are ignored
            // until delayMs has passed.
            private var notClicked = true
            private val delayMs = DEFAULT_DELAY_MS
            override fun onClick(view: View) {
                if (notClicked) {
                    notClicked = false
                    // The position is read at tap time rather than captured at creation, since the
                    // holder is reused for other positions.
                    callback(holder.adapterPosition)
                    view.postDelayed({ notClicked = true }, delayMs)
                }
            }
        })
        return holder
    }

    override fun onBindViewHolder(item: RewardForSend, holder: Holder, payloads: MutableList<Any>) {
        // Both branches set visibility and colour, because a recycled holder keeps whatever a
        // previous item left.
        if (item.id == selectedBadgeId) {
            holder.ivAwardChecked.visibility = View.VISIBLE
            changeTextColor(holder.tvBadgeTitle, ThemeManager.getAccentColor())
        } else {
            holder.ivAwardChecked.visibility = View.GONE
            changeTextColor(holder.tvBadgeTitle, R.color.text_secondary_dark)
        }
        ImageLoader.loadAsCircular(holder.ivAward, item.largeIcon, R.drawable.im_group_placeholder)
        // 0 hides the counter. One digit uses the narrow background and any other value uses the
        // wide one; for example, 5 is narrow and 12 is wide.
        when (item.availableAmount) {
            0 -> {
                holder.ivAwardAmount.visibility = View.GONE
                holder.tvAmount.visibility = View.GONE
            }
            in 1..9 -> {
                holder.ivAwardAmount.image = imageAmount
                showAmount(holder, item)
            }
            else -> {
                holder.ivAwardAmount.image = imageAmountWide
                showAmount(holder, item)
            }
        }
        holder.tvBadgeTitle.text = item.title
    }

    private fun changeTextColor(tv: TextView, @ColorRes color: Int) = tv.setTextColor(ContextCompat.getColor(tv.context, color))

    private fun showAmount(holder: Holder, item: RewardForSend) {
        holder.tvAmount.visibility = View.VISIBLE
        holder.ivAwardAmount.visibility = View.VISIBLE
        holder.tvAmount.text = item.availableAmount.toString()
    }

    /**
     * Views are looked up once when the holder is created, so binding only sets their contents.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAward: ImageView = itemView.findViewById(R.id.ivAward) as ImageView
        val ivAwardChecked: ImageView = itemView.findViewById(R.id.ivAwardChecked) as ImageView
        val ivAwardAmount: ImageView = itemView.findViewById(R.id.ivAwardAmount) as ImageView
        val tvAmount: TextView = itemView.findViewById(R.id.tvAmount) as TextView
        val tvBadgeTitle: TextView = itemView.findViewById(R.id.tvBadgeTitle) as TextView
    }
}
