package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evvitia.lib_util.util.logs.RfLogger

/**
 * Logs the lifecycle steps of an activity's fragments under the activity's class name, with the
 * given RfLogger flags (where the lines go). Written from LockActivity's registration:
 * FragmentLifecycleObserver(2, this).
 */
class FragmentLifecycleObserver(
    private val logFlags: Int,
    activity: FragmentActivity
) : FragmentManager.FragmentLifecycleCallbacks() {

    private val tag: String = activity.javaClass.simpleName

    private fun log(step: String, fragment: Fragment) {
        RfLogger.logWithFlags(logFlags, tag, "$step: ${fragment.javaClass.simpleName} $fragment")
    }

    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) =
        log("onFragmentCreated", f)

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) =
        log("onFragmentViewCreated", f)

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = log("onFragmentResumed", f)

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = log("onFragmentPaused", f)

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) = log("onFragmentViewDestroyed", f)

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) = log("onFragmentDestroyed", f)
}
