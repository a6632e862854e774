package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The tabs' web view states by tab id; a destroyed tab drops its entry. */
object WebViewCache {
    val cacheMap = ConcurrentHashMap<Long, Any>()
}
