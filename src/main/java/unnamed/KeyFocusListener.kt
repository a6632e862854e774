/*
 * Handles key presses that no view in a subtree consumed. Escape clears focus from a focused
 * descendant and hides the soft keyboard for that descendant's window. Tab and the arrow keys give
 * focus to the first descendant that accepts it, but only while nothing in the subtree already
 * holds focus.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import kotlin.jvm.internal.Ref

class KeyFocusListener : View.OnUnhandledKeyEventListener {
    override fun onUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
        // Only the key-down half of Escape is acted on, and returning true marks the event as
        // consumed.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE && event.action == KeyEvent.ACTION_DOWN) {
            val focused = view.findFocus()
            // When the root view itself holds focus, nothing is cleared and Escape passes on
            // unhandled.
            if (focused != null && focused != view) {
                focused.clearFocus()
                (view.context.getSystemService("input_method") as? InputMethodManager)
                    ?.hideSoftInputFromWindow(focused.windowToken, 0)
                return true
            }
            return false
        } else if (event.action == KeyEvent.ACTION_DOWN &&
            (event.keyCode == KeyEvent.KEYCODE_TAB ||
                event.keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            // Leave focus alone when the view or one of its descendants already holds it
            view.findFocus()?.let {
                if (it == view) {
                    return false
                }
                var p: ViewParent? = it.parent
                while (p is View) {
                    if (p == view) {
                        return false
                    }
                    p = p.parent
                }
            }

            val r = Ref.ObjectRef<View?>()
            ViewFocusUtils.forEachDescendant(view) {
                // Short-circuiting means requestFocus is only tried while nothing has been found,
                // so r keeps the first descendant that accepted focus.
                if (r.element == null && it != view && it.requestFocus()) {
                    r.element = it
                }
            }

            // The chosen view is asked for focus a second time; when no descendant accepted, r is
            // empty and the result is false.
            return r.element?.requestFocus() == true
        }

        return false
    }
}
