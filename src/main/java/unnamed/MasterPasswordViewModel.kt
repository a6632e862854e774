package unnamed

import androidx.lifecycle.ViewModel
import com.evvitia.roboform.secure.LoginHolder.PasswordType

/**
 * MasterPasswordDialog's activity-scoped result: the password the user entered with its type,
 * posted once the dialog accepts it.
 */
class MasterPasswordViewModel : ViewModel() {
    val passwordLiveData = SingleLiveEvent<Pair<String, PasswordType>>()
}
