/*
 * Supplies ViewPager pages for full-screen images, each a BigImageView that forwards taps to the
 * ClickListener. Non-GIF images are fetched through a token-aware Picasso, written as a JPEG into
 * the app files directory under a name from ImageLoader.getMd5 of the URL, and shown from that
 * file URI. GIFs go into a plain ImageView placed inside the page. While needShowProgress is set,
 * one extra empty page follows the photos, and addAll together with POSITION_NONE rebuilds all
 * pages on each change.
 */
package ru.brivavia.fullscreenimage.docs

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator
import com.github.piasy.biv.view.BigImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.File
import java.io.FileOutputStream
import ru.brivavia.MainApp
import ru.brivavia.data.network.ImageLoader
import ru.brivavia.fullscreenimage.FullscreenData
import timber.log.Timber

class FullscreenDocsAdapter(
        private val token: String,
        val photos: MutableList<FullscreenData>,
        private val clickListener: ClickListener
) : PagerAdapter() {

    /**
     * Decides whether getCount adds a trailing placeholder page; each addAll call with a non-null
     * list replaces it.
     */
    private var needShowProgress = true

    /**
     * A null list is ignored entirely, so both the flag and the pages stay unchanged.
     */
    fun addAll(photos: List<FullscreenData>?, needShowProgress: Boolean) {
        if (photos != null) {
            this.photos.addAll(photos)
            this.needShowProgress = needShowProgress
            notifyDataSetChanged()
        }
    }

    /**
     * Example: 5 photos with needShowProgress true gives 6 pages, and position 5 is the empty
     * placeholder.
     */
    override fun getCount() = if (needShowProgress) { getImagesCount() + 1  } else { getImagesCount() }

    fun getImagesCount() = photos.size

    /**
     * instantiateItem returns the page view itself as its key, so a page belongs to a key only
     * when both are the same object.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {
        val bigImageView = BigImageView(viewGroup.context)
        bigImageView.isClickable = true
        bigImageView.setOnClickListener { clickListener.onPhotoClick() }

        // Positions at or past the photo count are the placeholder, which gets no image and no
        // progress indicator.
        if (position < getImagesCount()) {
            val photo = photos[position]
            // This is a case-insensitive substring match, so any URL containing ".gif" anywhere,
            // such as in the path or query, takes the GIF branch.
            if (!photo.imageUri.contains(Regex("\\.gif", RegexOption.IGNORE_CASE))) {
                val picasso = ImageLoader.initPicasso(viewGroup.context, token)
                val target = object : Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        Timber.e("Log: onBitmapFailed ")
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        bitmap?.let {
                            val uri: Uri = saveImage(it, ImageLoader.getMd5(photo.imageUri))
                            Timber.i("Log: onBitmapLoaded file uri: $uri")
                            bigImageView.showImage(uri)
                        }
                    }
                }
                // Picasso holds targets only weakly, so storing it in the view's tag keeps this
                // anonymous target alive until the bitmap arrives.
                bigImageView.tag = target
                // If initPicasso returns null, no load starts and the page stays blank.
                picasso?.load(photo.imageUri)?.into(target)
            } else {
                val imageView = ImageView(viewGroup.context)
                imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                bigImageView.addView(imageView)
                ImageLoader.loadGifOrPictureWithToken(imageView, photo.imageUri, token)
            }

            bigImageView.setProgressIndicator(ProgressPieIndicator())

        }

        // A failure to add the page is logged and swallowed, and the view is still returned as the
        // page key.
        try {
            viewGroup.addView(bigImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } catch (e: Exception) {
            Timber.e(e)
        }

        return bigImageView
    }

    /**
     * Writes at JPEG quality 100 and overwrites any file with the same id. A write error is only
     * printed, and the file URI is returned either way.
     */
    private fun saveImage(finalBitmap: Bitmap, fileId: String): Uri {
        val files = MainApp.instance.filesDir
        val folder = files

        val file = File(folder, "$fileId.jpg")
        try {
            FileOutputStream(file).use { out ->
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Uri.fromFile(file)
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, which is how the
     * placeholder page goes away or moves after addAll.
     */
    override fun getItemPosition(obj: Any) = POSITION_NONE

    interface ClickListener {
        fun onPhotoClick()
    }

}
