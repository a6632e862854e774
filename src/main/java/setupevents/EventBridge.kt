package setupevents

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.evvitia.roboform.setup.fragments.CodeType

/**
 * The setup flow's events as the screens observe them: the same values SecureViewState holds,
 * read-only, so only the router posts them.
 */
class EventBridge(events: SecureViewState) {
    val progress: LiveData<Boolean> = events.progress
    val errorMessage: LiveData<String> = events.errorMessage
    val resultEvent: LiveData<Pair<Int?, Int>> = events.resultEvent
    val loginEvent: LiveData<Unit> = events.loginEvent
    val congratulationsEvent: LiveData<Unit> = events.congratulationsEvent
    val otpEvent: LiveData<CodeType> = events.otpEvent
    val onboardingEvent: LiveData<Unit> = events.onboardingEvent
    val createAccountEmailEvent: LiveData<Unit> = events.createAccountEmailEvent
    val syncEvent: LiveData<Unit> = events.syncEvent
    val updateCacheEvent: LiveData<Unit> = events.updateCacheEvent
    val chooseServerEvent: LiveData<Bundle> = events.chooseServerEvent
    val credentialsStoredEvent: LiveData<Unit> = events.credentialsStoredEvent
}
