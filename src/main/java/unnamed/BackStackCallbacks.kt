package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment

/**
 * Fragment lifecycle callbacks an IdentityInstanceFragment registers (recursively) on its
 * activity's fragment manager: when another fragment comes on top of it or leaves, it recomputes
 * whether it is the top fragment and so its full-screen mode. Written from
 * IdentityInstanceFragment's registration: BackStackCallbacks(1, this).
 */
class BackStackCallbacks(
    private val kind: Int,
    private val fragment: IdentityInstanceFragment
) : FragmentManager.FragmentLifecycleCallbacks() {

    private fun update(changed: Fragment) {
        if (changed !== fragment && fragment.view != null) {
            fragment.updateFullScreenMode()
        }
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = update(f)

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = update(f)

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) = update(f)
}
