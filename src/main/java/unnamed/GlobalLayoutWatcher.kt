package unnamed

import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

/**
 * Tells a ProtectedFragmentsActivity whether the soft keyboard is up (keyboardShown): on each
 * layout of its content, the keyboard counts as shown when the window is more than 100 dp taller
 * than the content. Added in onResume, removed in onStop.
 */
class GlobalLayoutWatcher(val contentView: View, val activity: ProtectedFragmentsActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val heightDiff = contentView.rootView.height - contentView.height
        val threshold = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 100f, contentView.resources.displayMetrics
        )
        activity.keyboardShown = heightDiff > threshold
    }
}
