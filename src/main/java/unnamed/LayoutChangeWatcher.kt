package unnamed

import android.view.View

/**
 * Reports a view's new size to a callback (as a Pair of width and height) each time its layout
 * changes size, between start() and stop().
 */
class LayoutChangeWatcher(private val view: View, private val callback: Function1<Any?, Any?>) {
    private val listener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            callback.invoke(Pair(right - left, bottom - top))
        }
    }

    fun start() {
        view.addOnLayoutChangeListener(listener)
    }

    fun stop() {
        view.removeOnLayoutChangeListener(listener)
    }
}
