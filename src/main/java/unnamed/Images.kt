package unnamed

import android.graphics.Bitmap

/** The tabs' cached images by tab id; callers lock on Images::class.java, null releases a tab's images. */
object Images {
    val cache = HashMap<Long, Bitmap?>()
}
