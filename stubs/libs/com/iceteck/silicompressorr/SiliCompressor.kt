// Stand-in for SiliCompressor (com.iceteck.silicompressorr), which no registry serves. It has only
// the members that the app calls. compressVideo rewrites the video's tracks into a new MP4 with
// Android's own MediaExtractor/MediaMuxer (dropping metadata and any track MP4 can't hold); it does
// not re-encode, so the copy is at most as large as the source. If the source can't be remuxed,
// it is copied as it is.
package com.iceteck.silicompressorr

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

class SiliCompressor private constructor(private val context: Context) {

    /**
     * Writes a copy of the video at [videoFilePath] into the folder [destinationDir] (the app's
     * cache when null) and returns the copy's path.
     */
    fun compressVideo(videoFilePath: String, destinationDir: String?): String {
        val source = File(videoFilePath)
        val dir = File(destinationDir ?: context.cacheDir.absolutePath).apply { mkdirs() }
        val target = File(dir, "VIDEO_${System.currentTimeMillis()}.mp4")
        try {
            remux(source, target)
        } catch (e: Exception) {
            target.delete()
            source.copyTo(target, overwrite = true)
        }
        return target.absolutePath
    }

    @SuppressLint("WrongConstant")
    private fun remux(source: File, target: File) {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(source.absolutePath)
            muxer = MediaMuxer(target.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val trackMap = HashMap<Int, Int>()
            var bufferSize = DEFAULT_BUFFER
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                extractor.selectTrack(i)
                trackMap[i] = muxer.addTrack(format)
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
            }
            if (trackMap.isEmpty()) throw IllegalArgumentException("No audio or video in $source")
            muxer.start()
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            while (true) {
                info.offset = 0
                info.size = extractor.readSampleData(buffer, 0)
                if (info.size < 0) break
                info.presentationTimeUs = extractor.sampleTime
                info.flags = extractor.sampleFlags
                val track = trackMap[extractor.sampleTrackIndex]
                if (track != null) muxer.writeSampleData(track, buffer, info)
                extractor.advance()
            }
            muxer.stop()
        } finally {
            muxer?.release()
            extractor.release()
        }
    }

    companion object {
        private const val DEFAULT_BUFFER = 1 shl 20

        fun with(context: Context): SiliCompressor = SiliCompressor(context.applicationContext)
    }
}
