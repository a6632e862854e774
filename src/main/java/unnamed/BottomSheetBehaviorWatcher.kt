package unnamed

import android.view.View

/**
 * Runs onChange each time the watched view is laid out again, from start() until stop(). The
 * identity selector uses it to keep its bottom sheet expanded.
 */
class BottomSheetBehaviorWatcher(private val view: View, private val onChange: () -> Unit) {

    private val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> onChange() }

    fun start() {
        view.addOnLayoutChangeListener(listener)
    }

    fun stop() {
        view.removeOnLayoutChangeListener(listener)
    }
}
