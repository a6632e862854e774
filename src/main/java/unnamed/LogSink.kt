package unnamed

import androidx.collection.LruCache

/** The last few urls a WebView client saw (the oldest drop out first), looked up by url. */
class LogSink(maxSize: Int) : LruCache<String, String>(maxSize)
