package unnamed

import android.view.View
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.TabHostFragment
import com.evvitia.roboform.main.ui.swipelayout.SwipeLayoutToHideAndShow.SwipeDirection

/**
 * What a swipe does, chosen by kind. 29: a swipe over a tab host's swipe area switches the
 * activity's tab, left to the next one and right to the previous one.
 */
class SwipeAction(private val kind: Int, private val target: Any) {

    fun onSwipe(view: View?, direction: SwipeDirection): Boolean = when (kind) {
        29 -> {
            val activity = (target as TabHostFragment).activity as? MainActivity
            when (direction) {
                SwipeDirection.LEFT -> activity?.switchTabByOffset(1) ?: false
                SwipeDirection.RIGHT -> activity?.switchTabByOffset(-1) ?: false
                else -> false
            }
        }
        else -> throw IllegalArgumentException("unknown swipe action $kind")
    }
}
