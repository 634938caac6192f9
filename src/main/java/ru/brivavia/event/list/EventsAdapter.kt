/*
 * A RecyclerView adapter that shows events as rows of title, date and place, and reports taps by
 * position so each owner looks the event up in its own list.
 */
package ru.brivavia.event.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.brivavia.app.databinding.ItemEventBinding
import ru.brivavia.domain.events.Event

/** Rows of events (title, date, place); [onClick] gets the position of the tapped row. */
class EventsAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<EventsAdapter.Holder>() {

    /**
     * Each assignment redraws every row through notifyDataSetChanged; no per-item change is worked
     * out.
     */
    var events: List<Event> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val binding: ItemEventBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = events.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply {
            // The position is read when the tap happens, not when the holder is created, because a
            // recycled holder shows other rows over time.
            itemView.setOnClickListener { onClick(bindingAdapterPosition) }
        }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val event = events[position]
        holder.binding.tvTitle.text = event.title
        holder.binding.tvDate.text = event.completedDate
        holder.binding.tvPlace.text = event.place
    }
}
