package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.securewizard.ui.LoginMethodSetupState
import com.evvitia.roboform.securewizard.ui.UnlockRoboFormBy

/**
 * The secure wizard's unlock-by page (UnlockRoboFormByFragment): the PIN choice being
 * made, the state its views show, and the page's events (back pressed, PIN choice changed with the
 * biometric lock beside it).
 */
class UnlockViewModel : ViewModel() {

    /** The PIN choice on the page; starts as the stored lock has it. */
    var pinEnabled: Boolean = SecurePreferences.isPinLock()

    val state = State()

    val events = Events()

    class State {
        val biometricState: LiveData<Boolean> = MutableLiveData()
        val pinState: LiveData<Boolean> = MutableLiveData()
        val loginMethodState: LiveData<LoginMethodSetupState> = MutableLiveData()
    }

    class Events {
        val backEvent = MutableLiveData<Unit>()
        val checkboxEvent = MutableLiveData<Pair<Boolean, Boolean>>()
    }

    init {
        updateState()
    }

    /** Publishes the page's state: the PIN choice, the biometric lock and the login-method step. */
    fun updateState() {
        (state.pinState as MutableLiveData).value = pinEnabled
        (state.biometricState as MutableLiveData).value = SecurePreferences.isBiometricLock()
        (state.loginMethodState as MutableLiveData).value = LoginMethodSetupState(UnlockRoboFormBy)
    }
}
