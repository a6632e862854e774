package unnamed

import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAccessHostFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddCompanyContactsFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddContactFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyCenterFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyContactFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyDownloadTestatorDataFragment
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorFragment

/**
 * Shows, in EmergencyAccessHostFragment, the child screen that the host view model's channel of
 * index kind asks for (see EmergencyAccessHostViewModel.Channels).
 */
class EmergencyAccessHostObserver(
    private val fragment: EmergencyAccessHostFragment,
    private val kind: Int
) : Callback4 {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> fragment.showFragment(EmergencyCenterFragment.newInstance())
            1 -> fragment.showFragment(EmergencyAddContactFragment())
            2 -> fragment.showFragment(EmergencyAddCompanyContactsFragment())
            3 -> fragment.showFragment(EmergencyContactFragment())
            4 -> fragment.showFragment(EmergencyTestatorFragment())
            5 -> fragment.showFragment(EmergencyDownloadTestatorDataFragment())
        }
        return Unit
    }
}
