package un

import android.content.Context
import android.graphics.Bitmap
import android.media.Image

/**
 * Converts a camera frame in YUV_420_888 into the pixels of an ARGB_8888 bitmap of the same size
 * (BT.601 full-range colours).
 */
class YuvConverter(@Suppress("UNUSED_PARAMETER") context: Context) {

    fun convert(image: Image, output: Bitmap) {
        val width = image.width
        val height = image.height
        val planes = image.planes
        val yPlane = planes[0]
        val uPlane = planes[1]
        val vPlane = planes[2]
        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        val pixels = IntArray(width * height)
        for (row in 0 until height) {
            val yRow = row * yPlane.rowStride
            val uvRow = (row shr 1) * uPlane.rowStride
            val vRow = (row shr 1) * vPlane.rowStride
            for (col in 0 until width) {
                val y = (yBuffer.get(yRow + col * yPlane.pixelStride).toInt() and 0xFF)
                val u = (uBuffer.get(uvRow + (col shr 1) * uPlane.pixelStride).toInt() and 0xFF) - 128
                val v = (vBuffer.get(vRow + (col shr 1) * vPlane.pixelStride).toInt() and 0xFF) - 128
                val r = (y + 1.402f * v).toInt().coerceIn(0, 255)
                val g = (y - 0.344136f * u - 0.714136f * v).toInt().coerceIn(0, 255)
                val b = (y + 1.772f * u).toInt().coerceIn(0, 255)
                pixels[row * width + col] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height)
    }
}
