package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/**
 * Images kept as Base64 text (the stored site logos and icons) back to bitmaps.
 */
object BitmapDecoder {
    /** The bitmap of the Base64 text [encoded]; throws when the text is no image. */
    @JvmStatic
    fun decode(encoded: String): Bitmap {
        val bytes = Base64.decode(encoded, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            ?: throw IllegalArgumentException("Not an image")
    }
}
