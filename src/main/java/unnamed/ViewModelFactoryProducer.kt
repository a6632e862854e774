package unnamed

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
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
        // Kinds 22, 24, 23: the contact, testator and download screens' view models, for the
        // contact or testator picked on the emergency center (the host's selected item).
        22 -> selectedItemFactory { application, item -> EmergencyContactViewModel(application, item) }
        24 -> selectedItemFactory { application, item -> EmergencyTestatorViewModel(application, item) }
        23 -> selectedItemFactory { application, item -> EmergencyDownloadTestatorDataViewModel(application, item) }
        else -> fragment.defaultViewModelProviderFactory
    }

    private fun selectedItemFactory(build: (Application, EmergencyDataItem) -> ViewModel): ViewModelProvider.Factory {
        val application = fragment.requireActivity().application
        val item = ViewModelProvider(fragment.requireActivity())[EmergencyAccessHostViewModel::class.java]
            .itemState.selectedItem.value ?: throw IllegalStateException("no emergency contact or testator selected")
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = build(application, item) as T
        }
    }
}
