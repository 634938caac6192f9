/*
 * Fills one birthday row of a RecyclerView from a UserBirthday and forwards taps on the row to the
 * adapter's callback.
 */
package ru.brivavia.main.more

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import ru.brivavia.app.R
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.users.UserBirthday

class UserBirthDayViewHolder(
        private val viewHolder: View,
        private val callBack: BirthdaysAdapter.Callback
) : RecyclerView.ViewHolder(viewHolder) {

  fun bind(user: UserBirthday?) {
    // A null item returns before any view is touched, so a recycled holder keeps the avatar, texts
    // and click listener of the user it showed before.
    if (user == null) return

    viewHolder.findViewById<SimpleDraweeView>(R.id.userAvatar).let {
      ImageLoader.setPlaceholderImage(
        it,
        user.fullName,
        user.photo,
        ru.brivavia.R.dimen.user_photo_size_medium,
        user.avatarColor
      )
    }

    viewHolder.findViewById<TextView>(R.id.userName).text = user.fullName
    viewHolder.findViewById<TextView>(R.id.tvPosition).text = user.position
    // Set on every bind in both directions, so a recycled row never keeps the present icon of an
    // earlier birthday of today.
    viewHolder.findViewById<ImageView>(R.id.ivPresent).visibility =
            if (user.isCurrentDay) View.VISIBLE else View.GONE

    // The listener is replaced on each bind and captures this user, so a tap always reports the
    // row's current item.
    viewHolder.findViewById<ConstraintLayout>(R.id.itemBirthday).setOnClickListener {
      callBack.onItemClick(user)
    }

  }

}
