package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.evvitia.roboform.main.ui.TabHostFragment

/**
 * TabHostFragment's watch on its child fragments: a child attached to the tab changes which
 * fragment is on top, so the bottom bar's buttons are brought up to date. kind is the caller's tag
 * for the listener (TabHostFragment passes 2).
 */
class ChildFragmentListener(val kind: Int, val host: TabHostFragment) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        host.updateNavigationButtons()
    }
}
