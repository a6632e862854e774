package setupevents

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.setup.fragments.CodeType

/**
 * The setup flow's events, as SetupRouterViewModel posts them: the step to show next (each a
 * one-shot signal, or the data the step needs), the progress flag, an error message and a result
 * for the host.
 */
class SecureViewState {
    val progress = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val resultEvent = MutableLiveData<Pair<Int?, Int>>()
    val loginEvent = MutableLiveData<Unit>()
    val congratulationsEvent = MutableLiveData<Unit>()
    val otpEvent = MutableLiveData<CodeType>()
    val onboardingEvent = MutableLiveData<Unit>()
    val createAccountEmailEvent = MutableLiveData<Unit>()
    val syncEvent = MutableLiveData<Unit>()
    val updateCacheEvent = MutableLiveData<Unit>()
    val chooseServerEvent = MutableLiveData<Bundle>()
    val credentialsStoredEvent = MutableLiveData<Unit>()
}
