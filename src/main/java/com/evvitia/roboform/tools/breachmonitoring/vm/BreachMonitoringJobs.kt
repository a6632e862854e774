package com.evvitia.roboform.tools.breachmonitoring.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Status
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.breachmonitoring.api.models.BreachId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Resource

/**
 * The coroutines BreachMonitoringViewModel.java launches (their compiled bodies are not in the
 * tree): each runs on the IO dispatcher and reports through the view model's LiveData, as the
 * Kotlin copy of the view model does.
 */
object BreachMonitoringJobs {
    private const val TAG = "BreachMonitoringViewModel"

    /**
     * Syncs the email list, then fetches the breaches of each verified email one at a time; each
     * result posts a new loading snapshot, one failing email does not stop the loop.
     */
    @JvmStatic
    fun getBreaches(vm: BreachMonitoringViewModel) {
        val service = vm.breachMonitoringService
        vm.viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                service.updateEmails()
            }.onFailure {
                RfLogger.logThrowable(TAG, it)
                vm.breachInfoResult.postValue(Resource(Status.ERROR, service.snapshotBreaches(), it))
            }.onSuccess {
                val emails = service.snapshotBreaches()
                vm.breachInfoResult.postValue(Resource(Status.LOADING, emails, null))
                emails.forEach {
                    if (it.breachEmail.statusVerified()) {
                        runCatching {
                            service.updateBreachesInfoForEmail(it.breachEmail.email)
                        }.onSuccess {
                            vm.breachInfoResult.postValue(Resource(Status.LOADING, service.snapshotBreaches(), null))
                        }.onFailure { e ->
                            RfLogger.logThrowable(TAG, e)
                            vm.breachInfoResult.postValue(Resource(Status.ERROR, service.snapshotBreaches(), e))
                        }
                    }
                }
                vm.breachInfoResult.postValue(Resource(Status.SUCCESS, service.snapshotBreaches(), null))
            }
        }
    }

    /** Adds the email on the server; on success reloads the list and reports the email to verify. */
    @JvmStatic
    fun addEmail(email: String, vm: BreachMonitoringViewModel) {
        vm.viewModelScope.launch(Dispatchers.IO) {
            val errorInfo = SibErrorInfo()
            if (RFlib.AddBreachMonEmail(email, errorInfo)) {
                vm.mutableLoading.postValue(false)
                // A forced refresh fetches the new email even when the cached list looks complete.
                withContext(Dispatchers.Main) { vm.getBreaches(true) }
                vm.mutableActionResult.postValue(email)
            } else {
                RfLogger.logThrowable(TAG, errorInfo)
                vm.mutableLoading.postValue(false)
                vm.breachInfoResult.postValue(Resource(Status.ERROR, vm.breachMonitoringService.snapshotBreaches(),
                    errorInfo))
            }
        }
    }

    /** Removes the email on the server; it is dropped locally only after the server confirms. */
    @JvmStatic
    fun removeEmail(email: String, vm: BreachMonitoringViewModel) {
        val service = vm.breachMonitoringService
        vm.viewModelScope.launch(Dispatchers.IO) {
            val errorInfo = SibErrorInfo()
            if (RFlib.RemoveBreachMonEmail(email, errorInfo)) {
                vm.mutableLoading.postValue(false)
                service.removeEmail(email)
                vm.breachInfoResult.postValue(Resource(Status.SUCCESS, service.snapshotBreaches(), null))
            } else {
                RfLogger.logThrowable(TAG, errorInfo)
                vm.mutableLoading.postValue(false)
                vm.breachInfoResult.postValue(Resource(Status.ERROR, service.snapshotBreaches(), errorInfo))
            }
        }
    }

    /**
     * Sends a verification code to the email and posts the outcome to result: the account email
     * takes SendVerificationCode, other monitored emails ResendBreachMonOTP; with no account email
     * the call fails without contacting the server. A thrown error is posted as a failure too.
     */
    @JvmStatic
    fun sendVerificationCode(result: MutableLiveData<Any?>, email: String, vm: BreachMonitoringViewModel) {
        vm.viewModelScope.launch(Dispatchers.IO) {
            val errorInfo = SibErrorInfo()
            val accountEmail = RFlib.getRFOAccountEmail(errorInfo)
            if (accountEmail.isEmpty()) {
                result.postValue(Result.failure<Unit>(Exception("accountEmail is empty")))
                return@launch
            }
            val success = if (accountEmail == email) {
                RFlib.SendVerificationCode(email, errorInfo)
            } else {
                RFlib.ResendBreachMonOTP(email, errorInfo)
            }
            result.postValue(if (success) Result.success(Unit) else Result.failure<Unit>(Exception(errorInfo)))
        }.invokeOnCompletion { e ->
            // Only a thrown exception or a cancellation posts a failure here.
            if (e != null) {
                RfLogger.logError(TAG, "BreachMonitoringViewModel::sendVerificationCode err:$e")
                result.postValue(Result.failure<Unit>(Exception(e)))
            }
        }
    }

    /** Sends the code again; a failure is reported through the breaches' result. */
    @JvmStatic
    fun resendCode(email: String, vm: BreachMonitoringViewModel) {
        vm.viewModelScope.launch(Dispatchers.IO) {
            val errorInfo = SibErrorInfo()
            runCatching {
                // the account email is verified through a separate call
                if (RFlib.getRFOAccountEmail(errorInfo) == email) {
                    return@runCatching RFlib.SendVerificationCode(email, errorInfo)
                }
                RFlib.ResendBreachMonOTP(email, errorInfo)
            }.onSuccess {
                vm.mutableLoading.postValue(false)
                if (!it) {
                    RfLogger.logThrowable(TAG, errorInfo)
                    vm.breachInfoResult.postValue(Resource(Status.ERROR, vm.breachMonitoringService.snapshotBreaches(),
                        errorInfo))
                }
            }.onFailure {
                RfLogger.logThrowable(TAG, it)
                vm.mutableLoading.postValue(false)
                vm.breachInfoResult.postValue(Resource(Status.ERROR, vm.breachMonitoringService.snapshotBreaches(), it))
            }
        }
    }
}

/**
 * The coroutines BreachMonitoringByEmailViewModel.java launches (bodies not in the tree), on the
 * view model's main scope as launched there.
 */
object BreachMonitoringByEmailJobs {
    private const val TAG = "BreachMonitoringByEmailViewModel"

    /** Fetches the email's breaches and publishes the email's entry, or the error. */
    @JvmStatic
    fun getBreachInfoByEmail(vm: BreachMonitoringByEmailViewModel, email: String) {
        vm.viewModelScope.launch {
            runCatching {
                vm.breachMonitoringService.updateBreachesInfoForEmail(email)
            }.onSuccess {
                vm.breachInfoResult.setValue(Resource(Status.SUCCESS, vm.findBreachInfo(email), null))
            }.onFailure {
                RfLogger.logThrowable(TAG, it)
                vm.breachInfoResult.setValue(Resource(Status.ERROR, vm.findBreachInfo(email), it))
            }
        }
    }

    /** Removes the email on the server and locally; actionResult carries the outcome. */
    @JvmStatic
    fun removeEmail(vm: BreachMonitoringByEmailViewModel, email: String) {
        vm.viewModelScope.launch {
            val errorInfo = SibErrorInfo()
            val removed = withContext(Dispatchers.IO) { RFlib.RemoveBreachMonEmail(email, errorInfo) }
            vm.mutableLoading.setValue(false)
            if (removed) {
                vm.breachMonitoringService.removeEmail(email)
                vm.mutableActionResult.setValue(Resource(Status.SUCCESS, email, null))
            } else {
                RfLogger.logThrowable(TAG, errorInfo)
                vm.mutableActionResult.setValue(Resource(Status.ERROR, email, errorInfo))
            }
        }
    }
}

/**
 * The coroutines BreachMonitoringByBreachViewModel.java launches (bodies not in the tree), on the
 * view model's main scope as launched there.
 */
object BreachMonitoringByBreachJobs {
    private const val TAG = "BreachMonitoringByBreachViewModel"

    /** Fetches the email's breaches and publishes the named breach, or the error. */
    @JvmStatic
    fun getBreachInfo(vm: BreachMonitoringByBreachViewModel, email: String, breachName: String) {
        vm.viewModelScope.launch {
            runCatching {
                vm.breachMonitoringService.updateBreachesInfoForEmail(email)
            }.onSuccess {
                vm.breachInfoResult.setValue(Resource(Status.SUCCESS, vm.findBreach(email, breachName), null))
            }.onFailure {
                RfLogger.logThrowable(TAG, it)
                vm.breachInfoResult.setValue(Resource(Status.ERROR, vm.findBreach(email, breachName), it))
            }
        }
    }

    /** Sets the breach's resolved flag on the server, then publishes the breach as it now stands. */
    @JvmStatic
    fun setResolved(vm: BreachMonitoringByBreachViewModel, email: String, id: BreachId, resolved: Boolean,
        breachName: String) {
        vm.viewModelScope.launch {
            runCatching {
                vm.breachMonitoringService.setResolvedFlag(email, id, resolved)
            }.onSuccess {
                vm.breachInfoResult.setValue(Resource(Status.SUCCESS, vm.findBreach(email, breachName), null))
            }.onFailure {
                RfLogger.logThrowable(TAG, it)
                vm.breachInfoResult.setValue(Resource(Status.ERROR, vm.findBreach(email, breachName), it))
            }
            vm.mutableLoading.setValue(false)
        }
    }
}
