/*
 * Draws the three header rows that MainPublicationsListFragment puts above the posts: the feed
 * type, the stories strip and the tags. Each delegate claims its row by the item's runtime type.
 * The two list rows are told apart by their first element, so an empty list matches neither. The
 * strips hold a horizontal RecyclerView whose adapter is built anew on every bind, and taps hand
 * the tapped item or its position back through the lambdas given to the constructors.
 */
package ru.brivavia.publications.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.brivavia.R
import ru.brivavia.app.databinding.ItemHeadTagBinding
import ru.brivavia.app.databinding.ItemHeadTagsBinding
import ru.brivavia.app.databinding.ItemPublicationAnnouncementBinding
import ru.brivavia.app.databinding.ItemPublicationStoriesBinding
import ru.brivavia.app.databinding.ItemPublicationTypeBinding
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.network.response.publications.HeadTag
import ru.brivavia.domain.publications.StoryData
import ru.brivavia.publications.PublicationsType

/** The feed's first row: the feed type shown, a tap asks for another; the new-post button. */
class PublicationsTypeDelegate(private val onClick: () -> Unit, private val onNewPost: () -> Unit) :
    AbsListItemAdapterDelegate<PublicationsType, Any, PublicationsTypeDelegate.Holder>() {

    class Holder(val binding: ItemPublicationTypeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is PublicationsType

    /**
     * The listeners are set once per holder and call the constructor's lambdas, which need no data
     * from the bound item.
     */
    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(ItemPublicationTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also { holder ->
            holder.binding.tvName.setOnClickListener { onClick() }
            holder.binding.btnNewPost.setOnClickListener { onNewPost() }
        }

    override fun onBindViewHolder(item: PublicationsType, holder: Holder, payloads: MutableList<Any>) {
        // Looks up the name by the enum's ordinal, so publications_types must follow the
        // declaration order of PublicationsType.
        holder.binding.tvName.text = holder.itemView.context.resources.getStringArray(R.array.publications_types)[item.ordinal]
    }
}

/** The stories strip (a list of [StoryData]); a tap opens the story at its place in the strip. */
class StoriesDelegate(private val onClick: (List<StoryData>, Int) -> Unit) :
    AbsListItemAdapterDelegate<List<StoryData>, Any, StoriesDelegate.Holder>() {

    class Holder(val binding: ItemPublicationStoriesBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This is the same test the fragment uses to find and replace the strip among its rows.
     */
    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is List<*> && item.firstOrNull() is StoryData

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(ItemPublicationStoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also {
            // The layout manager is set once at creation; only the adapter changes on bind.
            it.binding.rvStories.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        }

    override fun onBindViewHolder(item: List<StoryData>, holder: Holder, payloads: MutableList<Any>) {
        // A new adapter per bind keeps the inner list in step with the bound stories without any
        // diffing.
        holder.binding.rvStories.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(ItemPublicationAnnouncementBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun getItemCount() = item.size

            override fun onBindViewHolder(storyHolder: RecyclerView.ViewHolder, position: Int) {
                val binding = ItemPublicationAnnouncementBinding.bind(storyHolder.itemView)
                val story = item[position]
                binding.tvName.text = story.title
                // The indicator is selected for a story not viewed yet.
                binding.cardViewActiveIndicator.isSelected = !story.isViewed
                ImageLoader.load(binding.ivImage, story.smallImage())
                // Passes the whole strip and the tapped position, read at tap time, which the
                // fragment turns into the viewer's starting group.
                storyHolder.itemView.setOnClickListener { onClick(item, storyHolder.bindingAdapterPosition) }
            }
        }
    }
}

/** The tags of the feed's posts (a list of [HeadTag]); a tap filters the feed by the tag. */
class HeadTagsDelegate(private val onClick: (HeadTag) -> Unit) :
    AbsListItemAdapterDelegate<List<HeadTag>, Any, HeadTagsDelegate.Holder>() {

    class Holder(val binding: ItemHeadTagsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) = item is List<*> && item.firstOrNull() is HeadTag

    override fun onCreateViewHolder(parent: ViewGroup) =
        Holder(ItemHeadTagsBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also {
            it.binding.rvTags.layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
        }

    override fun onBindViewHolder(item: List<HeadTag>, holder: Holder, payloads: MutableList<Any>) {
        holder.binding.rvTags.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(ItemHeadTagBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun getItemCount() = item.size

            override fun onBindViewHolder(tagHolder: RecyclerView.ViewHolder, position: Int) {
                val binding = ItemHeadTagBinding.bind(tagHolder.itemView)
                // Each tag is shown with a leading hash; for example, a tag with text news shows
                // as #news.
                binding.textView.text = "#" + item[position].text
                // The tag is looked up at tap time by the holder's current position rather than a
                // position captured at bind.
                binding.llBase.setOnClickListener { onClick(item[tagHolder.bindingAdapterPosition]) }
            }
        }
    }
}
