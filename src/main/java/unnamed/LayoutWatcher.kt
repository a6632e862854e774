package unnamed

import android.view.View

/**
 * Reports the view's size each time a layout changes it (and once on start when already laid
 * out) until stopped.
 */
class LayoutWatcher(
    private val view: View,
    private val onSizeChanged: (width: Int, height: Int) -> Unit
) : View.OnLayoutChangeListener {

    fun start() {
        view.addOnLayoutChangeListener(this)
        if (view.isLaidOut) {
            onSizeChanged(view.width, view.height)
        }
    }

    fun stop() {
        view.removeOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val width = right - left
        val height = bottom - top
        if (width != oldRight - oldLeft || height != oldBottom - oldTop) {
            onSizeChanged(width, height)
        }
    }
}
