package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyContactViewModel
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyDownloadTestatorDataViewModel
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyTestatorViewModel
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel
import com.evvitia.roboform.tools.otpmanager.ui.TotpManagerFragment

/**
 * The factoryProducer the screens hand to viewModels()/activityViewModels(), chosen by kind.
 * Kind 8: the authenticator tab's TotpManagerViewModel, built for the fragment's tab id and the
 * host activity's application. Kinds without their own factory here use the fragment's default
 * factory.
 */
class ViewModelFactoryProducer(private val kind: Int, private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = when (kind) {
        8 -> {
            val totpFragment = fragment as TotpManagerFragment
            val application = totpFragment.activity?.application
                ?: throw IllegalStateException("activity cannot be null")
            val tabId = totpFragment.getTabIdFromArguments()
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    TotpManagerViewModel(tabId, application) as T
            }
        }
        // Kind 22: the contact screen's EmergencyContactViewModel, for the contact picked on the
        // emergency center (the host's selected item).
        22 -> {
            val application = fragment.requireActivity().application
            val item = ViewModelProvider(fragment.requireActivity())[EmergencyAccessHostViewModel::class.java]
                .itemState.selectedItem.value ?: throw IllegalStateException("no emergency contact selected")
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    EmergencyContactViewModel(application, item) as T
            }
        }
        // Kind 24: the testator screen's EmergencyTestatorViewModel, for the testator picked on the
        // emergency center.
        24 -> {
            val application = fragment.requireActivity().application
            val item = ViewModelProvider(fragment.requireActivity())[EmergencyAccessHostViewModel::class.java]
                .itemState.selectedItem.value ?: throw IllegalStateException("no testator selected")
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    EmergencyTestatorViewModel(application, item) as T
            }
        }
        // Kind 23: the download screen's EmergencyDownloadTestatorDataViewModel, for the testator
        // picked on the emergency center.
        23 -> {
            val application = fragment.requireActivity().application
            val item = ViewModelProvider(fragment.requireActivity())[EmergencyAccessHostViewModel::class.java]
                .itemState.selectedItem.value ?: throw IllegalStateException("no testator selected")
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    EmergencyDownloadTestatorDataViewModel(application, item) as T
            }
        }
        else -> fragment.defaultViewModelProviderFactory
    }
}
