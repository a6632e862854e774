package unnamed

import android.view.KeyEvent
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.WindowCallbackWrapper
import java.lang.ref.WeakReference

/**
 * Wraps an activity's window callback so the menu key reaches the activity's onKeyDown/onKeyUp
 * (AppCompat would otherwise take it for the action bar). The activity is held weakly; when it
 * does not handle the key, or is gone, the wrapped callback gets the event.
 */
class MenuKeyInterceptorCallback(wrapped: Window.Callback, activity: AppCompatActivity) : WindowCallbackWrapper(wrapped) {
    private val activityRef = WeakReference(activity)

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val activity = activityRef.get()
        if (activity != null && event.keyCode == KeyEvent.KEYCODE_MENU) {
            val handled = when (event.action) {
                KeyEvent.ACTION_DOWN -> activity.onKeyDown(event.keyCode, event)
                KeyEvent.ACTION_UP -> activity.onKeyUp(event.keyCode, event)
                else -> false
            }
            if (handled) return true
        }
        return super.dispatchKeyEvent(event)
    }
}
