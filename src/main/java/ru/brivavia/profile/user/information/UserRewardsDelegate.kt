/*
 * Binds user badges in a delegated RecyclerView list, turning each badge into a circular image
 * with a count overlay. The delegate claims only User.Badge items from a mixed Any list, inflates
 * one item layout per holder, and sends the clicked adapter position to the callback supplied at
 * construction. Both count-background drawables are loaded once per delegate and shared by every
 * holder, and repeated taps on a row are ignored until a fixed delay has passed.
 */
package ru.brivavia.profile.user.information

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.image

import ru.brivavia.app.R
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.users.User

class UserRewardsDelegate(
        context: Context,
        private val itemClickListener: (position: Int) -> Unit
) : AbsListItemAdapterDelegate<User.Badge, Any, UserRewardsDelegate.Holder>() {

    class Holder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        val ivAward = itemView.findViewById<View>(R.id.ivAward) as ImageView
        val ivAwardAmount = itemView.findViewById<View>(R.id.ivAwardAmount) as ImageView
        val tvAmount = itemView.findViewById<View>(R.id.tvAmount) as TextView
    }

    /**
     * Built once from the constructor context and reused for every holder this delegate inflates.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(context)

    private val imageAmountWide = ContextCompat.getDrawable(context, R.drawable.im_profile_award_amount_wide)
    private val imageAmount = ContextCompat.getDrawable(context, R.drawable.im_profile_award_amount)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is User.Badge

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(inflater.inflate(R.layout.item_user_award, parent, false))

        with(holder) {
            // Each holder gets its own listener object, so the notClicked flag debounces that row
            // only, not the whole list.
            itemView.setOnClickListener(object : View.OnClickListener {
                private var notClicked = true
                override fun onClick(v: View) {
                    if (notClicked) {
                        notClicked = false
                        // The position is read at click time rather than captured at bind time, so
                        // it follows items that have moved since binding.
                        itemClickListener.invoke(adapterPosition)
                        // The flag is reset through the view's message queue after
                        // DEFAULT_DELAY_MS, so taps during that window do nothing.
                        v.postDelayed({ notClicked = true }, DEFAULT_DELAY_MS)
                    }
                }
            })
        }
        return holder
    }

    override fun onBindViewHolder(item: User.Badge, holder: Holder, payloads: MutableList<Any>) {
        with(holder) {
            // The placeholder is passed along to the image loader, which is given the badge image
            // URL to load as a circle.
            ImageLoader.loadAsCircular(ivAward, item.imageUrl, R.drawable.im_group_placeholder)
            // Counts of two or more digits get the wider background: a count of 10 selects
            // imageAmountWide, while 9 keeps imageAmount.
            ivAwardAmount.image = if (item.count > 9) imageAmountWide else imageAmount
            tvAmount.text = item.count.toString()
        }
    }
}
