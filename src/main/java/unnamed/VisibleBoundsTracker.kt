package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Reports the visible part of a view on screen before each draw, once per change, while enabled.
 * The owner sets view, isEnabled, onBoundsChanged, rect and preDrawListener (which calls onPreDraw)
 * and adds or removes the listener on attach and detach; lastBounds = null forces the next report.
 */
class VisibleBoundsTracker(val flags: Int) {
    lateinit var view: View
    var isEnabled: () -> Boolean = { true }
    var onBoundsChanged: (Rect) -> Unit = { }
    var rect: Rect = Rect()
    var lastBounds: Rect? = null
    lateinit var preDrawListener: ViewTreeObserver.OnPreDrawListener

    /** Always lets the draw go on. */
    fun onPreDraw(): Boolean {
        if (!isEnabled()) return true
        val bounds = rect
        if (!view.getGlobalVisibleRect(bounds)) bounds.setEmpty()
        if (bounds != lastBounds) {
            val copy = Rect(bounds)
            lastBounds = copy
            onBoundsChanged(Rect(copy))
        }
        return true
    }
}
