/*
 * Keeps a verification button disabled for two minutes after an email is submitted, then clears
 * the email and enables the button again. The three values are single-delivery LiveData events,
 * each set on the main thread. The timerJob field holds the one pending cooldown, and onCleared
 * cancels it.
 */
package com.evvitia.roboform.dialog.breachMonitoring

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import java.util.concurrent.TimeUnit

class EmailVerifyDialogViewModel : ViewModel() {

    private val disableButtonStateMutable = SingleLiveEvent<Boolean>()
    val disableButtonState: LiveData<Boolean> = disableButtonStateMutable

    private val verifyEnabledMutable = SingleLiveEvent<Boolean>()
    val verifyEnabled: LiveData<Boolean> = verifyEnabledMutable

    private val emailMutable = SingleLiveEvent<String>()
    val email: LiveData<String> = emailMutable

    private var timerJob: Job? = null

    fun disableButton() {
        // While a cooldown is running, a repeat call returns here, so the timer is not restarted.
        // submitEmail still stores the newer email in that case.
        if (disableButtonStateMutable.value == true) return

        disableButtonStateMutable.value = true

        timerJob?.cancel()
        // After a two-minute cooldown, clear the email and enable the button again
        timerJob = viewModelScope.launch {
            delay(TimeUnit.MINUTES.toMillis(2))
            emailMutable.value = ""
            disableButtonStateMutable.value = false
        }
    }

    fun setVerifyEnabled(value: Boolean) {
        verifyEnabledMutable.setValue(value)
    }

    fun submitEmail(email: String) {
        disableButton()
        emailMutable.value = email
    }

    override fun onCleared() {
        super.onCleared()

        timerJob?.cancel()
    }
}
