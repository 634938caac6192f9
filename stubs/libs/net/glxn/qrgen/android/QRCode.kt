// Stand-in for QRGen's Android QRCode (net.glxn.qrgen:android), which no registry serves (only its
// core is): the code of a text drawn with zxing's QR writer (through the served core's AbstractQRCode)
// into an Android bitmap, written as PNG or JPEG.
package net.glxn.qrgen.android

import android.graphics.Bitmap
import android.graphics.Color
import java.io.File
import java.io.OutputStream
import net.glxn.qrgen.core.AbstractQRCode
import net.glxn.qrgen.core.image.ImageType

class QRCode private constructor(private val text: String) : AbstractQRCode() {

    init {
        qrWriter = com.google.zxing.qrcode.QRCodeWriter()
    }

    override fun file(): File = createTempFile().also { file -> file.outputStream().use { writeToStream(it) } }

    override fun file(name: String): File = createTempFile(name).also { file -> file.outputStream().use { writeToStream(it) } }

    override fun writeToStream(stream: OutputStream) {
        val matrix = createMatrix(text)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
        val format = if (imageType == ImageType.JPG) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
        bitmap.compress(format, 100, stream)
    }

    companion object {
        @JvmStatic
        fun from(text: String) = QRCode(text)
    }
}
