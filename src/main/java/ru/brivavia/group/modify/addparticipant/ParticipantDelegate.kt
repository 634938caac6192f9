/*
 * Binds selectable participant rows for a RecyclerView adapter and keeps the checked set in one
 * list. The list passed as existedParticipants is the same ArrayList the delegate mutates, so the
 * caller sees every toggle. A row tap flips that user's membership by id, reports the new state
 * and the count to Callback, then asks the adapter to rebind the row, and binding reads the
 * checkbox state back from the list.
 */
package ru.brivavia.group.modify.addparticipant

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.synthetic.main.item_participant.view.*

import org.jetbrains.anko.onClick

import ru.brivavia.R
import ru.brivavia.base.DelegationAdapter
import ru.brivavia.base.FullNameSpannable
import ru.brivavia.base.extensions.DrawableUtils
import ru.brivavia.data.network.ImageLoader

import timber.log.Timber

class ParticipantDelegate(
    context: Context,
    existedParticipants: ArrayList<UserViewModel>,
    private val adapter: DelegationAdapter,
    private val callback: Callback
) : AbsListItemAdapterDelegate<UserViewModel, Any, ParticipantDelegate.Holder>() {

    /**
     * Rows are checked by id membership in this list, not by holder state, so recycled holders
     * still bind correctly.
     */
    private var checkedUsers = existedParticipants

    private val inflater = LayoutInflater.from(context)
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is UserViewModel

    override fun onCreateViewHolder(parent: ViewGroup): Holder {
        return Holder(inflater.inflate(R.layout.item_participant, parent, false))
            .apply {
                itemView.onClick {
                    // Looks up the item at the holder's current adapter position at tap time;
                    // anything other than a UserViewModel is ignored.
                    adapter.getItem(bindingAdapterPosition)
                        ?.takeIf { it is UserViewModel }
                        ?.let { it as UserViewModel }
                        ?.let {
                            val isExist = isCheckedUsersContainParticipant(it)
                            if (isExist) {
                                // Removes by id, so every entry with that id goes, even if the
                                // list holds a separate instance.
                                checkedUsers.removeAll { user -> user.id == it.id }
                            } else {
                                checkedUsers.add(it)
                            }
                            Timber.d("onClick ${it.name} isUserChecked $isExist checkedUsers ${checkedUsers.size}")
                            // The second argument is the new checked state and the third is the
                            // count after the change: with two checked, tapping an unchecked user
                            // sends true and 3.
                            callback.onItemClick(it, !isExist, checkedUsers.size)
                            // Rebinding the row makes onBindViewHolder re-derive the checkbox from
                            // checkedUsers.
                            adapter.notifyItemChanged(bindingAdapterPosition, it)
                        }
                }
            }
    }

    override fun onBindViewHolder(
        item: UserViewModel,
        viewHolder: Holder,
        payloads: MutableList<Any>
    ) = with(viewHolder.itemView) {
            ImageLoader.setPlaceholderImage(
                ivAvatar, item.name, item.avatarUrl, R.dimen.user_participant_photo, item.avatarColor
            )
            tvName.text = FullNameSpannable.construct(item.name)
            checkbox.isChecked = isCheckedUsersContainParticipant(item)
        }

    private fun isCheckedUsersContainParticipant(currentUser: UserViewModel): Boolean =
        checkedUsers.any { it.id == currentUser.id }

    interface Callback {
        fun onItemClick(
            userViewModel: UserViewModel,
            isChecked: Boolean,
            checkedSize: Int
        )
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val checkbox: CheckBox = view.checkbox

        init {
            view.checkbox.setButtonDrawable(
                DrawableUtils.makeCheckedSelector(
                    view.context,
                    R.drawable.ic_add_members,
                    R.drawable.ic_participant_add
                )
            )
        }
    }
}
