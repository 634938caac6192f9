package ru.brivavia.base.utils

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/** Bitmaps to files. */
object BitmapUtils {

    private const val IMAGES_DIR = "images"
    private const val JPEG_QUALITY = 95

    /**
     * Saves [bitmap] as a JPEG file in the app's cache (images/), to share or upload it. Null
     * when the bitmap can't be written.
     */
    fun createFileFromBitmap(context: Context, bitmap: Bitmap): File? {
        val dir = File(context.cacheDir, IMAGES_DIR).apply { mkdirs() }
        val file = File(dir, "image_${System.currentTimeMillis()}.jpg")
        val written = file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return if (written) file else null.also { file.delete() }
    }
}
