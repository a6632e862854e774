package unnamed

import com.evvitia.roboform.uielements.BaseFragment

/**
 * A step of the create-account flow. Back goes one step back in the flow (the previous step on
 * the back stack, or out of the screen from the first step); Up leaves the flow.
 */
abstract class CreateAccountBaseFragment : BaseFragment() {

    open fun onBackStep() {
        val manager = parentFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            activity?.finish()
        }
    }

    override fun onHomePressed(): Boolean {
        activity?.finish()
        return true
    }
}
