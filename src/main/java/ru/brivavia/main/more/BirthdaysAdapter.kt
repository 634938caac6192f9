/*
 * Shows UserBirthday rows, each bound by a UserBirthDayViewHolder that also receives the one
 * shared Callback for taps.
 */
package ru.brivavia.main.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.brivavia.app.R
import ru.brivavia.domain.users.UserBirthday

/** The rows of the birthdays list; a tap goes to [Callback.onItemClick]. */
class BirthdaysAdapter(private val callback: Callback) : RecyclerView.Adapter<UserBirthDayViewHolder>() {

    interface Callback {
        fun onItemClick(user: UserBirthday)
    }

    var items: List<UserBirthday> = emptyList()
        set(value) {
            // Each new list redraws every row through notifyDataSetChanged, with no diff between
            // the old list and the new one.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        UserBirthDayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_birthday, parent, false), callback)

    override fun onBindViewHolder(holder: UserBirthDayViewHolder, position: Int) = holder.bind(items[position])
}
