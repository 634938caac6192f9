/*
 * Both steps are lazy Singles, so the work runs on whatever scheduler the caller subscribes on.
 * Callers compress first and then fix the orientation. The compressed file carries no EXIF, so
 * fixOrientation reads the rotation from the original path. Each step writes a new timestamped
 * JPEG into cache/chat_images and leaves its input file in place.
 */
package ru.brivavia.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import io.reactivex.Single
import java.io.File

/** Chat avatars before upload: made smaller, then turned upright. */
object BitmapUtilsChat {

    private const val CHAT_IMAGES_DIR = "chat_images"
    private const val MAX_SIDE = 1024
    private const val JPEG_QUALITY = 85

    /**
     * A JPEG copy of [original] in the app's cache whose longer side is at most 1024 px. The
     * copy loses the EXIF data, hence [fixOrientation].
     */
    fun compressImage(context: Context, original: File): Single<File> = Single.fromCallable {
        // Decoding with inJustDecodeBounds reads only the size and allocates no pixels. An
        // unreadable file leaves the size at -1, so the loop stops at 1 and the full decode below
        // throws.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(original.absolutePath, bounds)
        var sampleSize = 1
        // Doubles the sample size while one more halving would still leave the longer side at 1024
        // or more. For a 4000 px side, 4000/2 = 2000 gives 2, then 4000/4 = 1000 stops the loop.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2
        }
        val decoded = BitmapFactory.decodeFile(
            original.absolutePath,
            BitmapFactory.Options().apply { inSampleSize = sampleSize }
        ) ?: throw IllegalArgumentException("Not an image: ${original.absolutePath}")
        // The final exact scale: a 2000×1500 decode gives 1024/2000 = 0.512, which yields
        // 1024×768. Images already within 1024 keep their decoded size.
        val scale = MAX_SIDE.toFloat() / maxOf(decoded.width, decoded.height)
        val bitmap = if (scale < 1f) {
            Bitmap.createScaledBitmap(
                decoded, (decoded.width * scale).toInt(), (decoded.height * scale).toInt(), true
            )
        } else decoded
        writeJpeg(context, bitmap, "compressed_${original.nameWithoutExtension}")
    }

    /**
     * [compressed] turned as the EXIF orientation of the picture at [originalPath] says; the
     * file itself when the picture needs no turn.
     */
    fun fixOrientation(context: Context, compressed: File, originalPath: String): Single<File> =
        Single.fromCallable {
            // A missing tag counts as normal. Flipped or transposed orientations also fall to 0,
            // so they get no turn.
            val degrees = when (ExifInterface(originalPath).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
            // No new file is written in this case.
            if (degrees == 0f) return@fromCallable compressed
            val bitmap = BitmapFactory.decodeFile(compressed.absolutePath)
                ?: throw IllegalArgumentException("Not an image: ${compressed.absolutePath}")
            val matrix = Matrix().apply { postRotate(degrees) }
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            writeJpeg(context, rotated, "rotated_${compressed.nameWithoutExtension}")
        }

    private fun writeJpeg(context: Context, bitmap: Bitmap, name: String): File {
        val dir = File(context.cacheDir, CHAT_IMAGES_DIR).apply { mkdirs() }
        // The millisecond suffix keeps repeated calls for the same source from writing over each
        // other's files.
        val file = File(dir, "${name}_${System.currentTimeMillis()}.jpg")
        // The use block closes the stream even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return file
    }
}
