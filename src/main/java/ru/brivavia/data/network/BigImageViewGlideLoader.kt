/*
 * loadImage checks the cache file first; otherwise it starts an OkHttp call and records it by
 * request id in calls, so cancel and cancelAll can reach it. Both loadImage and prefetch stream
 * the body through save, which writes a .part file beside the target and renames it into place
 * only after the whole body has arrived. OkHttp callbacks run on its own threads, so every
 * BigImageViewer callback after onStart is posted to the main looper through mainHandler.
 */
package ru.brivavia.data.network

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.github.piasy.biv.loader.ImageLoader as BigImageLoader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import ru.brivavia.domain.auth.LocalConfigDataSource
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * BigImageViewer's loader: downloads the full-size image with the app's OkHttp client and the
 * auth token into Glide's photo cache directory (one file per url, named by its MD5) and hands
 * the file to the view. A file already there is a cache hit and is not downloaded again.
 */
class BigImageViewGlideLoader private constructor(
    context: Context,
    private val okHttpClient: OkHttpClient,
    private val localConfigDataSource: LocalConfigDataSource
) : BigImageLoader {

    companion object {
        private const val AUTHORIZATION = "Authorization"
        private const val BUFFER_SIZE = 8 * 1024

        fun with(
            context: Context,
            okHttpClient: OkHttpClient,
            localConfigDataSource: LocalConfigDataSource
        ): BigImageViewGlideLoader = BigImageViewGlideLoader(context.applicationContext, okHttpClient, localConfigDataSource)
    }

    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Keyed by requestId; an entry is removed when its call ends or is cancelled. A concurrent map
     * is needed because OkHttp threads remove entries while loadImage adds them.
     */
    private val calls = ConcurrentHashMap<Int, Call>()

    private fun cacheFile(uri: Uri): File? {
        // Null when Glide has no photo cache dir; loadImage then downloads into a throwaway temp
        // file, and prefetch gives up.
        val dir = Glide.getPhotoCacheDir(appContext) ?: return null
        return File(dir, ImageLoader.getMd5(uri.toString()))
    }

    override fun loadImage(requestId: Int, uri: Uri, callback: BigImageLoader.Callback) {
        val file = cacheFile(uri)
        // On a hit, onCacheHit and then onSuccess run synchronously on the caller's thread, with
        // no onStart.
        if (file != null && file.exists() && file.length() > 0) {
            callback.onCacheHit(requestId, file)
            callback.onSuccess(file)
            return
        }
        callback.onStart()
        val call = okHttpClient.newCall(buildRequest(uri))
        calls[requestId] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                calls.remove(requestId)
                // A cancelled call stays silent; only other failures reach onFail.
                if (!call.isCanceled()) mainHandler.post { callback.onFail(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                calls.remove(requestId)
                try {
                    // Without a cache dir the image goes to a new temp file in the app cache,
                    // which later loads never find again.
                    val target = file ?: File.createTempFile("biv", null, appContext.cacheDir)
                    response.use { save(it, target, callback) }
                    // The main thread gets onFinish, then onCacheMiss, then onSuccess, all in one
                    // posted block.
                    mainHandler.post {
                        callback.onFinish()
                        callback.onCacheMiss(requestId, target)
                        callback.onSuccess(target)
                    }
                } catch (e: Exception) {
                    // Removes any cache file for this url, so the next load downloads it again.
                    file?.delete()
                    Timber.e(e, "Log: BigImageViewGlideLoader failed for $uri")
                    if (!call.isCanceled()) mainHandler.post { callback.onFail(e) }
                }
            }
        })
    }

    override fun prefetch(uri: Uri) {
        val file = cacheFile(uri) ?: return
        // Any existing file counts here, even an empty one, whereas loadImage also requires a
        // positive length.
        if (file.exists()) return
        okHttpClient.newCall(buildRequest(uri)).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Timber.e(e, "Log: prefetch failed for $uri")
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use { save(it, file, null) }
                } catch (e: Exception) {
                    file.delete()
                    Timber.e(e, "Log: prefetch failed for $uri")
                }
            }
        })
    }

    override fun cancel(requestId: Int) {
        calls.remove(requestId)?.cancel()
    }

    override fun cancelAll() {
        calls.values.forEach { it.cancel() }
        calls.clear()
    }

    private fun buildRequest(uri: Uri): Request {
        val builder = Request.Builder().url(uri.toString())
        localConfigDataSource.getAuthToken()?.takeIf { it.isNotEmpty() }?.let { builder.header(AUTHORIZATION, it) }
        return builder.build()
    }

    /** Writes the body to a temporary file and moves it into place, reporting the percentage. */
    private fun save(response: Response, target: File, callback: BigImageLoader.Callback?) {
        // A failed HTTP status throws before anything is written, so an error page never lands in
        // the cache.
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${response.request.url}")
        val body = response.body ?: throw IOException("Empty body for ${response.request.url}")
        val total = body.contentLength()
        // The .part file is created in the target's folder, so renameTo moves it within one file
        // system.
        val part = File.createTempFile(target.name, ".part", target.parentFile)
        var lastPercent = -1
        try {
            body.byteStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var written = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        written += read
                        // Progress needs a known, positive length; with -1 (unknown) or 0 no
                        // percentage is sent. Example: 50,000 of 200,000 bytes gives 25, posted
                        // once; later chunks that still give 25 post nothing.
                        if (callback != null && total > 0) {
                            val percent = (written * 100 / total).toInt()
                            if (percent != lastPercent) {
                                lastPercent = percent
                                mainHandler.post { callback.onProgress(percent) }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            part.delete()
            throw e
        }
        // When renameTo fails, the .part file is removed and the IOException reaches the caller's
        // catch.
        if (!part.renameTo(target)) {
            part.delete()
            throw IOException("Can't move the download to $target")
        }
    }
}
