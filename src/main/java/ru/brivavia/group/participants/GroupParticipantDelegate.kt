/*
 * Binds UserViewModel items as group-participant rows in a RecyclerView, and accepts only
 * UserViewModel entries from a mixed list. Taps on a row or on its menu icon report the holder's
 * adapter position to the matching callback. The menu icon is shown only when the current user is
 * a group admin and the row belongs to someone else.
 */
package ru.brivavia.group.participants

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import org.jetbrains.anko.onClick

import ru.brivavia.R
import ru.brivavia.chat.people.OnlineUsersHolder
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.group.modify.addparticipant.UserViewModel

/**
 * Делегат участника группы
 * @param context - контекст
 * @property callback - обработчик нажатия
 */
class GroupParticipantDelegate(
        context: Context,
        private val callback: (Int) -> Unit,
        private val menuClickCallback: (Int) -> Unit,
        val isMeGroupAdmin: Boolean = false,
        val selfUserId: Long = 0L,
) : AbsListItemAdapterDelegate<UserViewModel, Any, GroupParticipantDelegate.Holder>() {

    /**
     * Created once from the constructor context and reused for every row inflation.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(context)

    /**Проверка типов ячеек*/
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is UserViewModel
    }

    /**Создание ViewHolder*/
    override fun onCreateViewHolder(parent: ViewGroup) =
            Holder(inflater.inflate(R.layout.item_group_participant, parent, false)).apply {
                // Listeners are attached once per holder and read bindingAdapterPosition at click
                // time, so a recycled holder reports its current position. That value is
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                itemView.onClick {
                    callback(bindingAdapterPosition)
                }
                ivMenu.onClick {
                    menuClickCallback(bindingAdapterPosition)
                }
            }


    /**Обновление данных ячейки*/
    override fun onBindViewHolder(user: UserViewModel, holder: Holder, payloads: MutableList<Any>) {
        holder.tvName.text = user.name
        // The position line is hidden for null or empty text and shown otherwise.
        holder.tvGroupPosition.isVisible = !user.position.isNullOrEmpty()
        holder.tvGroupPosition.text = user.position
        holder.tvAdmin.isVisible = user.isGroupAdmin
        // The online dot reflects OnlineUsersHolder at bind time only and does not change until
        // the row is bound again.
        holder.onlineStatus.visibility =
                if (OnlineUsersHolder.isOnline(user.id)) View.VISIBLE else View.GONE

        // Example: with isMeGroupAdmin true and selfUserId 5, the menu shows on every row except
        // user 5's; with isMeGroupAdmin false it is hidden on every row.
        holder.ivMenu.visibility =
                if (isMeGroupAdmin && user.id != selfUserId) View.VISIBLE else View.GONE
        // The name and avatarColor are passed along with the URL. The color is stored on the item,
        // so it stays the same each time the row is bound again.
        ImageLoader.setPlaceholderImage(
                image = holder.ivAvatar,
                letter = user.name,
                url = user.avatarUrl,
                resizeCircleTargetDimen = R.dimen.user_participant_photo,
                avatarColor = user.avatarColor
        )
    }

    /**ViewHolder*/
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once per holder, and each cast throws ClassCastException if the
         * layout's view type differs.
         */
        val tvName = itemView.findViewById<View>(R.id.tvName) as TextView
        val tvGroupPosition = itemView.findViewById<View>(R.id.tvGroupPosition) as TextView
        val tvAdmin = itemView.findViewById<View>(R.id.tvAdmin) as TextView
        val ivAvatar = itemView.findViewById<View>(R.id.ivAvatar) as SimpleDraweeView
        val onlineStatus = itemView.findViewById<View>(R.id.ivOnlineStatus) as ImageView
        val ivMenu: ImageView = itemView.findViewById(R.id.ivMenu)

    }
}
