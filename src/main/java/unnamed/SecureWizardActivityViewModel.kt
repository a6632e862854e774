package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The host's side of the biometric set-up dialogs (RegisterBiometricDialog, SetupBiometricDialog),
 * shared through the activity: query is the request key of the dialog that answered, setupState
 * the answer (true: turn biometric unlock on, false: leave it off). SecureWizardActivity observes
 * setupState and shows setupError.
 */
class SecureWizardActivityViewModel : ViewModel() {
    var query: String = ""
    val setupState = MutableLiveData<Boolean>()
    val setupError = MutableLiveData<String>()
}
