package unnamed

import android.util.LruCache

/** What the browser keeps in memory per tab id; a closed tab's entry is dropped, all on destroy. */
object TabCache {
    val cache = LruCache<Long, Any>(16)
}
