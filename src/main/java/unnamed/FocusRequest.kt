package unnamed

import android.view.View

/**
 * One step of a fragment root's focus setup (BaseFragment.onViewCreated, SwitchingLayoutListener
 * kind 0), run for each descendant of [root]: a clickable view that can be seen and reached
 * (ViewFocusUtils.isAccessibilityReachable) is made focusable, so keyboard and D-pad navigation
 * reach it. Before layout nothing is reachable, which is why the setup runs again once laid out.
 * [kind] 0 is the only step the callers use.
 */
class FocusRequest(val root: View, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (view !== root && view.isClickable && !view.isFocusable && ViewFocusUtils.isAccessibilityReachable(view)) {
            view.isFocusable = true
        }
    }
}
