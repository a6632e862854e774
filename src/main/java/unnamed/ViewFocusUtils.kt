/*
 * Holds view helpers that walk descendants in depth-first pre-order. ensureFocusWithin uses the
 * walk to pick a fallback focus target, and isAccessibilityReachable uses it to test whether any
 * child is itself reachable. weakViews is a shared set kept in a WeakHashMap, so the set does not
 * keep its views alive.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import java.util.Collections
import java.util.WeakHashMap

object ViewFocusUtils {

    val weakViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap<View, Boolean>())

    /** Moves focus to the first focusable descendant unless focus is already inside [view]. */
    fun ensureFocusWithin(view: View) {
        val root = view
        // Walks up from the focused view. Focus on the root or on any descendant leaves everything
        // as it is.
        val currentFocus = root.findFocus()
        if (currentFocus != null) {
            if (currentFocus === root) {
                return
            }
            var parent = currentFocus.parent
            while (parent is View) {
                if (parent === root) {
                    return
                }
                parent = parent.getParent()
            }
        }
        var fallback: View? = null
        // The whole tree is still visited, but only the first enabled, focusable view in pre-order
        // is kept.
        forEachDescendant(root) { v ->
            if (fallback == null && v.isEnabled && v.isFocusable) {
                fallback = v
            }
        }
        // If no descendant qualifies, focus stays where it was.
        fallback?.requestFocus()
    }

    fun isAccessibilityReachable(view: View): Boolean {
        // Hidden, disabled, zero-sized and explicitly excluded views are never reachable, and
        // their children are not checked.
        if (view.visibility != View.VISIBLE ||
            !view.isEnabled ||
            view.width <= 0 ||
            view.height <= 0 ||
            view.importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_NO
        ) {
            return false
        }
        // An EditText that passes the checks above is always reachable.
        if (view !is EditText) {
            // A group without its own description is skipped when its children can be reached instead.
            val hasReachableDescendant = if (view is ViewGroup) {
                val contentDescription = view.contentDescription
                if (contentDescription == null || contentDescription.isBlank()) {
                    var found = false
                    // Tests every descendant, and each test may walk that descendant's own subtree
                    // again, so deep trees are walked repeatedly.
                    forEachDescendant(view) { child ->
                        if (isAccessibilityReachable(child)) {
                            found = true
                        }
                    }
                    found
                } else {
                    false
                }
            } else {
                false
            }
            if (hasReachableDescendant) {
                return false
            }
        }
        return true
    }

    /**
     * The root itself is never passed to action. A root that is not a group produces no calls.
     */
    fun forEachDescendant(root: View, action: (View) -> Unit) {
        if (root !is ViewGroup) {
            return
        }
        val childCount = root.childCount
        for (i in 0..<childCount) {
            val child = root.getChildAt(i)
            action(child)
            // Recursing right after each child gives pre-order: a child comes before its own
            // children and before its later siblings.
            forEachDescendant(child, action)
        }
    }
}
