package unnamed

import android.os.SystemClock

/** Times the page's loads: from a page's start to its finish, for the log. */
class PageLoadTracker {
    private var url: String? = null
    private var startedAt = 0L

    fun started(url: String) {
        this.url = url
        startedAt = SystemClock.elapsedRealtime()
    }

    /** Milliseconds since the page started, or -1 when no start was seen for it. */
    fun finished(url: String): Long {
        if (this.url != url) return -1L
        val took = if (this.url != null && startedAt > 0L) SystemClock.elapsedRealtime() - startedAt else -1L
        this.url = null
        startedAt = 0L
        return took
    }
}
