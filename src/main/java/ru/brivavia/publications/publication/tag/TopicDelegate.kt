package ru.brivavia.publications.publication.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.brivavia.app.databinding.ItemTopicBinding
import ru.brivavia.base.DelegationAdapter

/**
 * A topic row ([TopicViewModel]) of [adapter]: shows "#text"; a tap hands the topic to [callback].
 */
class TopicDelegate(
    context: Context,
    private val adapter: DelegationAdapter,
    private val callback: Callback
) : AbsListItemAdapterDelegate<TopicViewModel, Any, TopicDelegate.Holder>() {

    private val inflater = LayoutInflater.from(context)

    interface Callback {
        fun onItemClick(item: TopicViewModel)
    }

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean = item is TopicViewModel

    override fun onCreateViewHolder(parent: ViewGroup): Holder =
        Holder(ItemTopicBinding.inflate(inflater, parent, false)).apply {
            itemView.setOnClickListener {
                (adapter.items.getOrNull(bindingAdapterPosition) as? TopicViewModel)?.let { callback.onItemClick(it) }
            }
        }

    override fun onBindViewHolder(item: TopicViewModel, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.tvName.text = "#${item.text}"
    }

    class Holder(val binding: ItemTopicBinding) : RecyclerView.ViewHolder(binding.root)
}
