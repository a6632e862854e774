package unnamed

import androidx.collection.LruCache

/**
 * A small bounded cache (least recently used entries drop out first): the last urls a WebView
 * client saw, asset bytes, scripts, typefaces.
 */
open class LogSink<K : Any, V : Any>(maxSize: Int) : LruCache<K, V>(maxSize)
