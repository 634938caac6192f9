/*
 * Supplies ViewPager pages, one per FullscreenData, each a BigImageView that forwards taps to the
 * click listener. URLs containing .gif in any case are shown in a plain ImageView inside the page
 * through ImageLoader. Other URLs are fetched by a token-aware Picasso and written as a JPEG in
 * app file storage, and that file's Uri is handed to BigImageView. destroyItem casts the returned
 * object back to a View, so instantiateItem must return the view it added.
 */
package ru.brivavia.fullscreenimage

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
import java.security.MessageDigest

import kotlin.text.RegexOption

import ru.brivavia.MainApp
import ru.brivavia.data.network.ImageLoader

import timber.log.Timber

class ImageAdapter(val token : String, val photos: List<FullscreenData>, val clickListener: ClickListener) :
    PagerAdapter() {

    interface ClickListener {
        fun onPhotoClick()
    }

    override fun getCount(): Int {
        return photos.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // This works because instantiateItem returns the page view itself as its key.
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Writes the bitmap at quality 100 to filesDir/<fileId>.jpg and overwrites any earlier file
     * with that name. A failed write is only printed, and the Uri is returned anyway.
     */
    private fun saveImage(finalBitmap: Bitmap, fileId: String): Uri {

        val myDir = MainApp.instance.filesDir
        val file = File(myDir, "$fileId.jpg")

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

    override fun instantiateItem(viewGroup: ViewGroup, position: Int): Any {

        lateinit var imageView : ImageView

        val bigImageView = BigImageView(viewGroup.context)
        bigImageView.setClickable(true)
        bigImageView.setOnClickListener {
            clickListener.onPhotoClick()
        }
        val photo = photos[position]
        Timber.i("ImageAdapter Photo url: ${photo.imageUri}")
        // GIF is a regex for a literal ".gif" that can match anywhere in the string. A URL such as
        // a/b.GIF?x=1 therefore also takes this path.
        if(GIF.toRegex(RegexOption.IGNORE_CASE).containsMatchIn(photo.imageUri)) {
            imageView = ImageView(viewGroup.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            bigImageView.addView(imageView)
            ImageLoader.loadGifOrPictureWithToken(imageView, photo.imageUri, token)
        } else {
            // If initPicasso returns null, no image load starts for this page.
            ImageLoader.initPicasso(viewGroup.context, token)?.let { picasso ->

                val target = object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {

                        bitmap?.let {
                            val uri = saveImage(bitmap, ImageLoader.getMd5(photo.imageUri))
                            Timber.i("Log: onBitmapLoaded file uri: $uri")
                            bigImageView.showImage(uri)
                        }
                    }

                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        Timber.e("Log: onBitmapFailed ")
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) { }
                }

                // Stored in the view's tag to keep a strong reference. Picasso holds Target
                // objects weakly, so without this the load callback could be lost.
                bigImageView.tag = target
                picasso.load(photo.imageUri).into(target)
            }
        }

        bigImageView.setProgressIndicator(ProgressPieIndicator())

        try {
            // An addView failure is logged, and the view is still returned as the page key.
            viewGroup.addView(bigImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } catch (e: Exception) {
            Timber.e(e)
        }

        return bigImageView
    }

}

/**
 * Hashes the UTF-8 bytes with MD5 and renders each of the 16 bytes as two lowercase hex digits,
 * giving 32 characters. A negative byte still gives two digits, because %x formats a Byte's
 * unsigned 8 bits, so -1 becomes "ff".
 */
fun String.getMd5(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    return bytes.joinToString("") {
        "%02x".format(it)
    }
}

const val GIF = "\\.gif"
