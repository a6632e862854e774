package unnamed

import androidx.fragment.app.FragmentManager
import com.evvitia.roboform.main.ui.TabHostFragment

/**
 * TabHostFragment's watch on its child back stack: a push or pop changes which fragment is on top,
 * so the bottom bar's buttons are brought up to date. kind is the caller's tag for the callback
 * (TabHostFragment passes 2).
 */
class ChildFragmentCallback(val host: TabHostFragment, val kind: Int) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        host.updateNavigationButtons()
    }
}
