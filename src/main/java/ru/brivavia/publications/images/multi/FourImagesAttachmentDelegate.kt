/*
 * Shows a publication's attachments as one RecyclerView row with four image slots, chosen only for
 * lists of exactly four entries. onCreateViewHolder builds a Holder from the four-image layout.
 * onBindViewHolder stores the list in the holder, then gives each slot's image view and overlay to
 * ImageBinder along with URIs and a video flag from the extractor. Taps go back to the caller's
 * callback with the current list and the tapped slot's position.
 */
package ru.brivavia.publications.images.multi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.brivavia.R
import ru.brivavia.app.databinding.PublicationItemImagesFourBinding
import ru.brivavia.base.extensions.DEFAULT_DELAY_MS
import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.publications.images.ContentType
import ru.brivavia.publications.images.ImageBinder
import ru.brivavia.publications.images.ImageUriExtractor
import ru.brivavia.publications.images.Size

class FourImagesAttachmentDelegate<T>(
  context: Context,
  private val imageBinder: ImageBinder,
  private val imageAttachmentPathExtractor: ImageUriExtractor<in T>,
  private val callback: (files: List<T>, index: Int) -> Unit
) : AbsListItemAdapterDelegate<List<T>, Any, FourImagesAttachmentDelegate.Holder<T>>() {

  private var inflater = LayoutInflater.from(context)

  override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
    // Only size is checked, so any four-element List passes, and the unchecked cast to List<T>
    // depends on the entries the adapter supplies.
    val isEnoughItems: (v: List<T>) -> Boolean = { images -> images.size == 4 }
    return (item is List<*> && isEnoughItems.invoke(item as List<T>))
  }

  override fun onCreateViewHolder(parent: ViewGroup): Holder<T> {
    val binding = PublicationItemImagesFourBinding.inflate(inflater, parent, false)
    return Holder(binding, callback)
  }

  override fun onBindViewHolder(
    item: List<T>,
    holder: Holder<T>,
    payloads: MutableList<Any>
  ) {
    // Listeners in Holder read files at tap time, so this assignment decides which list a tap
    // reports. A tap before the first bind would hit the uninitialized lateinit.
    holder.files = item
    // Loops over the four views, so item[index] stays in range only because isForViewType required
    // exactly four entries.
    holder.allImageViews.forEachIndexed { index: Int, imageView: ImageView ->
      val overlay = holder.allOverlays[index]
      imageView.setImageResource(R.drawable.ic_placeholder)
      val isVideo = imageAttachmentPathExtractor.getContentType(item[index]) == ContentType.VIDEO

      val src = imageAttachmentPathExtractor.extractUri(item[index], Size.LARGE)
      val cachedSrc = imageAttachmentPathExtractor.extractUri(item[index], Size.SMALL)
      val extraSmall = imageAttachmentPathExtractor.extractUri(item[index], Size.EXTRA_SMALL)
      // extraSmall ?: cachedSrc falls back to the small URI when no extra-small one exists. The
      // as? cast passes null for entries that are not AttachedFileData.
      imageBinder.bind(
        imageView,
        overlay,
        src,
        extraSmall ?: cachedSrc,
        isVideo,
        item[index] as? AttachedFileData
      )
    }
  }

  class Holder<T> (
    binding: PublicationItemImagesFourBinding,
    callback: (files: List<T>, index: Int) -> Unit
  ) : RecyclerView.ViewHolder(binding.root) {

    val allImageViews = listOf(
        binding.ivImageOne,
        binding.ivImageTwo,
        binding.ivImageThree,
        binding.ivImageFour
    )

    /**
     * Kept in the same order as allImageViews, so overlay i belongs to image i and list entry i.
     */
    val allOverlays =  listOf(
      binding.ivOverlay1,
      binding.ivOverlay2,
      binding.ivOverlay3,
      binding.ivOverlay4
    )

    lateinit var files: List<T>

    init {
      allImageViews.forEachIndexed { index: Int, imageView: ImageView ->
        val delayMs = DEFAULT_DELAY_MS
        // Ignores repeated taps until the delay has passed
        imageView.setOnClickListener(object : View.OnClickListener {
          // One flag per image view. After a tap it stays false until postDelayed resets it, so
          // repeated taps in that window are ignored.
          private var notClicked = true

          override fun onClick(view: View) {
            if (notClicked) {
              notClicked = false
              callback(files, index)
              view.postDelayed({ notClicked = true }, delayMs)
            }
          }
        })
      }
    }
  }
}
