/*
 * Maps Long keys to weakly held RFWebView instances and tears down any view dropped by size-based
 * eviction.
 */
package com.evvitia.roboform.web

import androidx.collection.LruCache
import java.lang.ref.WeakReference

/**
 * Keeps up to 10 web views; evicted views are paused and destroyed.
 */
class WebViewLruCache : LruCache<Long, WeakReference<RFWebView>>(10) {

    override fun entryRemoved(
        evicted: Boolean,
        key: Long, oldValue: WeakReference<RFWebView>,
        newValue: WeakReference<RFWebView>?
    ) {
        super.entryRemoved(evicted, key, oldValue, newValue)
        // Only eviction causes teardown. A view that has already been garbage-collected returns
        // null and is skipped.
        if (evicted) {
            oldValue.get()?.let {
                it.onPause()
                it.destroy()
            }
        }
    }

}
