/*
 * Shows stories one at a time. Taps on the right area, the left area and the likes count go to
 * AnnouncementViewModel, and its events redraw the progress tabs, the current story and its like
 * state. When the view model reports finished, the ids it passes are returned as a long array
 * under EXTRA_VIEWED and the activity closes.
 */
package ru.brivavia.publications.announcements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import ru.brivavia.app.databinding.ActivityAnnouncementViewBinding
import ru.brivavia.base.BaseActivity
import ru.brivavia.base.extensions.fromHtmlCompat
import ru.brivavia.base.extensions.observeEvent
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.domain.publications.StoryData

/**
 * The story viewer around [AnnouncementViewModel]: a story's picture, title and text, a tap on the
 * right or left half for the next or previous story, the like. It ends with the ids of the stories
 * read in it as its result ([EXTRA_VIEWED]).
 */
class AnnouncementActivity : BaseActivity() {

    private val viewModel: AnnouncementViewModel by viewModels()
    private lateinit var binding: ActivityAnnouncementViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnnouncementViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.relativeLayoutNext.setOnClickListener { viewModel.onNext() }
        binding.relativeLayoutBack.setOnClickListener { viewModel.onPrevious() }
        binding.tvLikesCount.setOnClickListener { viewModel.changePostLikeState() }

        // Builds count tabs of equal width by weight; only the tab at selected starts marked.
        viewModel.addTabs.observeEvent(this) { (count, selected) ->
            binding.linearLayoutTabs.removeAllViews()
            repeat(count) { i ->
                binding.linearLayoutTabs.addView(View(this).apply { isSelected = i == selected }, LinearLayout.LayoutParams(0, TAB_HEIGHT, 1f))
            }
        }
        // Marks every tab up to and including the current position, so the tabs read as progress:
        // at position 2, tabs 0, 1 and 2 are selected.
        viewModel.resetAnnouncement.observeEvent(this) { (story, position) ->
            (0 until binding.linearLayoutTabs.childCount).forEach { binding.linearLayoutTabs.getChildAt(it).isSelected = it <= position }
            binding.textViewTitle.text = story.title
            // The story text is HTML and is rendered as such.
            binding.textViewDescription.text = story.text.fromHtmlCompat()
            binding.tvCommentsCount.text = story.commentsCount.toString()
            binding.tvCount.text = story.viewsCount.toString()
            ImageLoader.load(binding.imageViewPicture, story.storyImage)
        }
        viewModel.setLiked.observeEvent(this) { (liked, count) ->
            binding.tvLikesCount.isSelected = liked
            binding.tvLikesCount.text = count
        }
        viewModel.finished.observeEvent(this) { viewed ->
            setResult(RESULT_OK, Intent().putExtra(EXTRA_VIEWED, viewed.toLongArray()))
            finish()
        }
    }

    /**
     * Back is handed to the view model instead of closing at once. The screen closes only in the
     * finished handler, which sets the result first.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        viewModel.finish()
    }

    companion object {
        const val EXTRA_VIEWED = "ru.brivavia.extra.VIEWED_STORIES"
        /**
         * In pixels, as LinearLayout.LayoutParams takes them.
         */
        private const val TAB_HEIGHT = 8

        /** The strip's [stories], each a group of its own, starting at [position]. */
        fun createIntent(context: Context, stories: List<StoryData>, position: Int): Intent =
            Intent(context, AnnouncementActivity::class.java)
                .putExtra("EXTRA_HANDLER", AnnouncementHandler(stories.map { listOf(it) }, position).toString())
    }
}
