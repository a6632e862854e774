package unnamed

import android.view.View

/**
 * Watches a view's size: between start and stop, every layout pass that changes the view's width
 * or height hands the view to onChanged.
 */
class LayoutChangeWatcher(private val view: View, private val onChanged: (View) -> Any?) : View.OnLayoutChangeListener {

    fun start() {
        view.addOnLayoutChangeListener(this)
    }

    fun stop() {
        view.removeOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            onChanged(v)
        }
    }
}
