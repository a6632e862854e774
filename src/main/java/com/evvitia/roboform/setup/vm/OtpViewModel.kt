/*
 * Requests a one-time code and runs a resend countdown. requestOTP waits briefly, calls
 * RFlibSync.requestOtp and posts the error info as an event only when it is not OK. startCountDown
 * publishes the seconds left through countdown, and counting is true while it ticks.
 */
package com.evvitia.roboform.setup.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.setup.fragments.CodeType
import com.evvitia.roboform.sync.RFlibSync
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.EventLiveData

class OtpViewModel(app: Application) : AndroidViewModel(app) {

    var counting: Boolean = false
        private set

    private var countDownJob: Job? = null

    companion object


    private val countdownLiveData = MutableLiveData<Int>()
    val countdown: LiveData<Int> = countdownLiveData


    private val requestErrorLiveData = EventLiveData<SibErrorInfo>()
    val requestError: LiveData<SibErrorInfo> = requestErrorLiveData


    private var secondsLeft: Int = 90
    var otpCode: String = ""

    fun requestOTP(login: String, password: String, restrictionManager: RestrictionManager, codeType: CodeType) {
        viewModelScope.launch {
            // The 500 ms wait happens before the request, inside the coroutine, so the caller
            // returns at once.
            delay(500)
            val errorInfo = SibErrorInfo()
            val code = codeType.toRequestType()
            RFlibSync.requestOtp(login, password, code, restrictionManager, errorInfo)
            if (!errorInfo.isOk()) {
                requestErrorLiveData.value = errorInfo
            }
        }
    }
    fun startCountDown(totalSeconds: Int = 90) {
        secondsLeft = totalSeconds
        // Cancelling the previous job means a restart replaces the running countdown instead of
        // running two in parallel.
        countDownJob?.cancel()

        countDownJob = viewModelScope.launch {
            counting = true
            // With 3, it emits 3, 2 and 1 a second apart, then 0. With zero or less, it emits only
            // 0.
            while (secondsLeft > 0) {
                countdownLiveData.value = secondsLeft
                delay(1000)
                secondsLeft --
            }
            countdownLiveData.value = 0
            counting = false
        }
    }
}
