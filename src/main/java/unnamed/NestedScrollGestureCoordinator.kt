package unnamed

import android.content.Context
import android.view.ViewConfiguration

/**
 * The state of one vertical drag that StartPageWebView hands to its nested scrolling parent: where
 * it went down, the last position, the carried fraction of a pixel, and whether it passed the slop.
 */
class NestedScrollGestureCoordinator(context: Context) {
    val touchSlop: Float
    val minFlingVelocity: Float
    var downY: Float? = null
    var lastY: Float = 0f
    var remainder: Float = 0f
    var isDragging: Boolean = false

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop.toFloat()
        minFlingVelocity = configuration.scaledMinimumFlingVelocity.toFloat()
    }
}
