/*
 * Keeps a queue of custom snackbars and shows only the one at its head. When a snackbar is
 * dismissed, it is removed from the queue and the next one is shown. Tags let callers skip
 * duplicates.
 */
package com.evvitia.roboform.snackbar

import android.text.TextUtils
import com.google.android.material.snackbar.Snackbar

class SnackbarManager {

    private val snackbars = mutableListOf<CustomSnackbar>()
    private val tags = mutableListOf<String>()

    private fun show(snackbar: CustomSnackbar) {
        tags.add(snackbar.tag)
        snackbar.show()
    }

    fun enqueueIfAbsent(snackbar: CustomSnackbar) {
        val tag = snackbar.tag
        val snackbarFound = findByTag(tag)
        if (snackbarFound == null) {
            enqueue(snackbar)
        }
    }

    /**
     * The snackbar is shown right away only if the queue is empty. Otherwise the dismissal
     * callback of an earlier entry shows it later, when it reaches the head.
     */
    fun enqueue(snackbar: CustomSnackbar) {
        if (snackbars.isEmpty()) show(snackbar)

        snackbars.add(snackbar)
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                snackbars.remove(snackbar)
                if (snackbars.isNotEmpty()) {
                    show(snackbars[0])
                }
            }
        })
    }

    /**
     * Searches from the newest entry back to the oldest, so with duplicate tags the most recently
     * queued match is returned.
     */
    fun findByTag(tag: String): CustomSnackbar? {
        val it = snackbars.listIterator(snackbars.size)
        while (it.hasPrevious()) {
            val snackbar = it.previous()
            if (TextUtils.equals(tag, snackbar.tag)) {
                return snackbar
            }
        }
        return null
    }
}
