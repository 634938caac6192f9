/*
 * Renders GroupViewModel items as rows of a delegation adapter and leaves every other item type to
 * other delegates. The click listeners are set once per holder, when it is created, rather than on
 * each bind. They report the row's position at the moment of the click through Callback, and the
 * host looks the item up itself.
 */
package ru.brivavia.group.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.brivavia.R
import ru.brivavia.app.databinding.ItemGroupNewBinding
import ru.brivavia.data.network.ImageLoader

/**
 * A group row of the group lists: avatar, title, the number of members, the hidden and official
 * marks, and the menu button when [isShowMenu]. Clicks report the row's adapter position.
 */
class GroupDelegate(
    context: Context,
    private val callback: Callback,
    private val isShowMenu: Boolean
) : AbsListItemAdapterDelegate<GroupViewModel, Any, GroupDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is GroupViewModel

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        val holder = Holder(ItemGroupNewBinding.inflate(inflater, parent, false))
        // bindingAdapterPosition is read when the click happens, so it follows inserts and
        // removals. For a holder that is no longer bound it is RecyclerView.NO_POSITION (-1),
        // which hosts must range-check.
        holder.itemView.setOnClickListener { callback.onItemClick(holder.bindingAdapterPosition) }
        holder.binding.ivMenuButton.setOnClickListener { callback.onMenuClick(holder.bindingAdapterPosition) }
        return holder
    }

    override fun onBindViewHolder(item: GroupViewModel, holder: Holder, payloads: MutableList<Any>) = with(holder.binding) {
        ImageLoader.setPlaceholderImage(ivAvatar, item.title, item.imageUrl, R.dimen.user_participant_photo, item.avatarColor)
        tvTitle.text = item.title
        // The plural form follows the count, which is also formatted into the text: for example "1
        // member" against "5 members", by the locale's plural rules.
        tvText.text = root.resources.getQuantityString(R.plurals.group_members_count, item.subscribersCount, item.subscribersCount)
        ivClosedGroup.isVisible = item.isHidden
        ivOfficialGroup.isVisible = item.isOfficial
        // The menu button is shown only for lists created with isShowMenu.
        ivMenuButton.isVisible = isShowMenu
    }

    class Holder(val binding: ItemGroupNewBinding) : RecyclerView.ViewHolder(binding.root)

    interface Callback {
        fun onItemClick(adapterPosition: Int)
        fun onMenuClick(adapterPosition: Int)
    }
}
