package ru.brivavia.data.network

import android.content.Context
import ru.brivavia.chat.people.TextDrawable
import ru.brivavia.utils.helpers.UserNameHelper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient
import timber.log.Timber
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.math.abs
import kotlin.random.Random

/**
 * Image loading helpers for the whole app: Glide for plain ImageViews, Fresco for the
 * SimpleDraweeView avatars, Picasso for the full-screen pages. Protected files are fetched with
 * the auth token in the "Authorization" header, exactly as stored.
 */
object ImageLoader {

    private const val AUTHORIZATION = "Authorization"
    private const val THUMBNAIL_MULTIPLIER = 0.1f

    /** Background colours of the letter avatars. */
    private val avatarColors = intArrayOf(
        0xFFE57373.toInt(), 0xFFF06292.toInt(), 0xFFBA68C8.toInt(), 0xFF9575CD.toInt(),
        0xFF7986CB.toInt(), 0xFF64B5F6.toInt(), 0xFF4FC3F7.toInt(), 0xFF4DD0E1.toInt(),
        0xFF4DB6AC.toInt(), 0xFF81C784.toInt(), 0xFFAED581.toInt(), 0xFFFF8A65.toInt(),
        0xFFA1887F.toInt(), 0xFF90A4AE.toInt()
    )

    /** A new random avatar colour on each read. */
    val randomColor: Int
        get() = avatarColors[Random.nextInt(avatarColors.size)]

    /** The Picasso of the last token, rebuilt when the token changes. */
    private var picasso: Picasso? = null
    private var picassoToken: String? = null

    fun load(view: ImageView, url: String?, placeholder: Drawable? = null) {
        Glide.with(view)
            .load(url)
            .apply(RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder))
            .into(view)
    }

    /**
     * Centre-cropped image with [placeholder] shown while loading, on error and for a null url.
     */
    fun loadDrawable(view: ImageView, url: String?, placeholder: Drawable? = null) {
        Glide.with(view)
            .load(url)
            .apply(
                RequestOptions.centerCropTransform()
                    .placeholder(placeholder).error(placeholder).fallback(placeholder)
            )
            .into(view)
    }

    fun loadAsCircular(view: ImageView, url: String?, @DrawableRes placeholderRes: Int) {
        Glide.with(view)
            .load(url)
            .apply(
                RequestOptions.circleCropTransform()
                    .placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes)
            )
            .into(view)
    }

    /**
     * Loads a protected image: first a low-resolution copy ([thumbnailUrl] when given, else the
     * image itself scaled down), then the full one.
     */
    fun loadWithTokenAndThumbnail(
        view: ImageView,
        url: String?,
        token: String?,
        @DrawableRes placeholderRes: Int = 0,
        thumbnailUrl: String? = null
    ) {
        val request = Glide.with(view).load(glideModel(url, token))
        val thumbnail: RequestBuilder<Drawable> =
            if (thumbnailUrl != null) Glide.with(view).load(glideModel(thumbnailUrl, token))
            else Glide.with(view).load(glideModel(url, token)).sizeMultiplier(THUMBNAIL_MULTIPLIER)
        request.thumbnail(thumbnail)
            .apply(
                RequestOptions.centerCropTransform()
                    .placeholder(placeholderRes).error(placeholderRes).fallback(placeholderRes)
            )
            .into(view)
    }

    fun loadWithTokenAndDrawable(view: ImageView, url: String?, placeholder: Drawable?, token: String?) {
        Glide.with(view)
            .load(glideModel(url, token))
            .apply(
                RequestOptions.centerCropTransform()
                    .placeholder(placeholder).error(placeholder).fallback(placeholder)
            )
            .into(view)
    }

    /** Glide picks the decoder, so animated GIFs play and other images show as stills. */
    fun loadGifOrPictureWithToken(view: ImageView, url: String?, token: String?) {
        Glide.with(view)
            .load(glideModel(url, token))
            .apply(RequestOptions.fitCenterTransform())
            .into(view)
    }

    /**
     * Loads a bitmap into [target] with the token that the old settings store keeps.
     */
    fun loadWithToken(context: Context, target: Target<Bitmap>, url: String?) {
        val token = NetworkSettings(context).authToken
        Glide.with(context)
            .asBitmap()
            .load(glideModel(url, token))
            .into(target)
    }

    /**
     * Calls [callback] once with the full-size bitmap, or with null when loading fails.
     */
    fun loadBitmap(context: Context, url: String?, token: String?, callback: (Bitmap?) -> Unit) {
        Glide.with(context)
            .asBitmap()
            .load(glideModel(url, token))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callback(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Timber.e("Log: loadBitmap failed for $url")
                    callback(null)
                }

                override fun onLoadCleared(placeholder: Drawable?) = Unit
            })
    }

    /**
     * A Picasso that sends [token] with every request; null when it can't be built.
     */
    @Synchronized
    fun initPicasso(context: Context, token: String?): Picasso? {
        picasso?.let { if (token == picassoToken) return it }
        return try {
            val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request()
                    chain.proceed(
                        if (token.isNullOrEmpty()) request
                        else request.newBuilder().header(AUTHORIZATION, token).build()
                    )
                }
                .build()
            val built = Picasso.Builder(context.applicationContext)
                .downloader(OkHttp3Downloader(client))
                .build()
            picasso?.shutdown()
            picasso = built
            picassoToken = token
            built
        } catch (e: Exception) {
            Timber.e(e, "Log: initPicasso")
            null
        }
    }

    /** Hex MD5 of [value], 32 characters; used as a file name for saved images. */
    fun getMd5(value: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((value ?: "").toByteArray())
        return String.format("%032x", BigInteger(1, digest))
    }

    /**
     * Shows [url] in the round avatar [image]; while it loads, on failure or without a url the
     * avatar shows the initials of [letter] on [avatarColor] (or on a colour chosen by the
     * name), or [placeholder] when given. [resizeCircleTargetDimen] is the avatar size.
     */
    fun setPlaceholderImage(
        image: SimpleDraweeView,
        letter: String?,
        url: String?,
        @DimenRes resizeCircleTargetDimen: Int,
        avatarColor: Int? = null,
        placeholder: Drawable? = null
    ) {
        val size = image.resources.getDimensionPixelSize(resizeCircleTargetDimen)
        val color = avatarColor ?: avatarColors[abs((letter ?: "").hashCode() % avatarColors.size)]
        val placeholderImage = placeholder ?: TextDrawable(size, size, color, UserNameHelper.getInitials(letter), false)
        image.hierarchy.apply {
            roundingParams = RoundingParams.asCircle()
            setPlaceholderImage(placeholderImage)
            setFailureImage(placeholderImage)
        }
        if (url.isNullOrEmpty()) {
            image.setImageURI(null as Uri?)
            return
        }
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setResizeOptions(ResizeOptions(size, size))
            .build()
        image.controller = Fresco.newDraweeControllerBuilder()
            .setOldController(image.controller)
            .setImageRequest(request)
            .build()
    }

    /** A url as is, or with the token header when there is a token. */
    private fun glideModel(url: String?, token: String?): Any? =
        if (url.isNullOrEmpty() || token.isNullOrEmpty() || !url.startsWith("http")) url
        else GlideUrl(url, LazyHeaders.Builder().addHeader(AUTHORIZATION, token).build())
}
