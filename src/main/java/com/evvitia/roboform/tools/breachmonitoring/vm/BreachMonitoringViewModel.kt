/*
 * View model for the breach monitoring screen. It exposes the monitored emails with their breach
 * results as one LiveData, plus a loading flag and a one-shot signal for an email that was just
 * added. getBreaches serves the list kept by breachMonitoringService when it is complete, and
 * otherwise reloads it on the IO dispatcher. addEmail, removeEmail and resendCode call RFlib, then
 * toggle the loading flag and write their result or error into the same breaches LiveData.
 * sendVerificationCode instead reports through a fresh LiveData for each call.
 */
package com.evvitia.roboform.tools.breachmonitoring.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.breachmonitoring.RFBreachMonitoringService
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo
import errors.isIgnorableError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import on.f_2
import res.RString
import resource.Resource

class BreachMonitoringViewModel(private val app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var breachMonitoringService: RFBreachMonitoringService
    /**
     * Shared by every operation below; each post carries the service's current email list, so an
     * error state still holds the latest known data.
     */
    private val breachesData = MutableLiveData<Resource<List<RFEmailBreachesInfo>>>()
    /**
     * Set true before each RFlib call in resendCode, removeEmail and addEmail, and set false on
     * both the success and the failure path.
     */
    private val mutableLoading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val loading: LiveData<Boolean> = mutableLoading

    // Flag to indicate user successfully added an email
    private val mutableAddedEmail: SingleLiveEvent<String> = SingleLiveEvent()
    val addedEmail: LiveData<String> = mutableAddedEmail

    /**
     * A null throwable means the coroutine finished normally and its result was already posted, so
     * nothing is done. A non-null one, from an exception or a cancellation, overwrites the result
     * with a failure.
     */
    private fun handleVerificationError(
        liveData: MutableLiveData<Result<Unit>>,
        e: Throwable?
    ) {
        e?.let {
            RfLogger.logError(
                "BreachMonitoringViewModel",
                "BreachMonitoringViewModel::sendVerificationCode err:${e}",
            )
            liveData.postValue(Result.failure(Exception(e)))
        }
    }

    init {
        f_2.e().G(this)
    }

    /**
     * Null means another email may be added. For example, five listed emails give the limit
     * message. Four emails, one of which is unverified and is not the account email, give the
     * pending message. The account email is left out of the pending check.
     */
    val addEmailError: Int?
        get() = when {
            // Parsed as (size ?: 0) >= 5, so a list that has not loaded yet counts as zero.
            breachesData.value?.data?.size ?: 0 >= 5 -> RString.cm_EmailBreach_CantBeAddedLimitReached
            breachesData.value?.data?.any { !it.breachEmail.statusVerified() && it.breachEmail.email != RFlib.getRFOAccountEmail(SibErrorInfo()) } == true -> RString.cm_EmailBreach_CantBeAddedVerificationPending
            else -> null
        }

    fun getBreaches(refresh: Boolean = false): LiveData<Resource<List<RFEmailBreachesInfo>>> {
        val allEmails = breachMonitoringService.allEmailBreaches
        if (allEmails.isNotEmpty()) {
            // A verified email with null breaches has not had its breach lookup yet, so the cached
            // list is incomplete.
            val emailsWithUnknownState =
                allEmails.any { it.breaches == null && it.breachEmail.statusVerified() }
            // The cached list is returned directly only when it is complete and no refresh was
            // asked for.
            if (!emailsWithUnknownState && !refresh) {
                breachesData.postValue(Resource.success(allEmails))
                return breachesData
            }
        }
        // The UI sees an empty loading state until the email list is fetched again.
        breachesData.postValue(Resource.loading(emptyList()))
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                breachMonitoringService.updateEmails()
            }.onFailure {
                RfLogger.logThrowable("BreachMonitoringViewModel", it)
                breachesData.postValue(Resource.error(breachMonitoringService.allEmailBreaches, it))
            }.onSuccess {
                val emails = breachMonitoringService.allEmailBreaches
                // Loading is posted after each step, so the list fills in as the breach results
                // for each verified email arrive.
                breachesData.postValue(Resource.loading(emails))
                emails.map {
                    // Unverified emails are not queried for breaches, so their breaches can stay
                    // null.
                    if (it.breachEmail.statusVerified()) {
                        runCatching {
                            breachMonitoringService.updateBreachesInfoForEmail(it.breachEmail.email)
                        }.onSuccess {
                            breachesData.postValue(
                                Resource.loading(breachMonitoringService.allEmailBreaches)
                            )
                        }.onFailure {
                            RfLogger.logThrowable(
                                "BreachMonitoringViewModel",
                                it
                            )
                            breachesData.postValue(
                                Resource.error(
                                    breachMonitoringService.allEmailBreaches, it
                                )
                            )
                        }
                    }
                }

                // Posted after the loop has finished, including when a single email's lookup has
                // failed.
                breachesData.postValue(Resource.success(breachMonitoringService.allEmailBreaches))
            }
        }
        return breachesData
    }

    fun refreshBreaches() {
        // Reloads only when some data is already shown and its count differs from the service's
        // list. For example, 2 shown against 3 stored triggers getBreaches(true). An empty or
        // missing list never triggers it.
        if (!breachesData.value?.data.isNullOrEmpty() && breachesData.value?.data?.size != breachMonitoringService.allEmailBreaches.size) {
            getBreaches(true)
        }
    }

   /** Sends verification code to [email] address and returns observable value with function status */
    fun sendVerificationCode(email: String): LiveData<Result<Unit>> {
        // A new LiveData is made for every call, so each caller observes only its own request.
        val result = MutableLiveData<Result<Unit>>()
        viewModelScope.launch(Dispatchers.IO) {
            val errorInfo = SibErrorInfo()
            val accountEmail = RFlib.getRFOAccountEmail(errorInfo)
            if (accountEmail.isEmpty()) {
                result.postValue(Result.failure(Exception("accountEmail is empty")))
                return@launch
            }
            // The account email and the other monitored emails are verified through different
            // RFlib calls.
            val success = if (accountEmail == email) {
                RFlib.SendVerificationCode(email, errorInfo)
            } else {
                RFlib.ResendBreachMonOTP(email, errorInfo)
            }
            when (success) {
                true -> {
                    result.postValue(Result.success(Unit))
                }

                false -> {
                    // A failed call whose error counts as ignorable is still reported as success.
                    when (isIgnorableError(errorInfo)) {
                        true -> {
                            result.postValue(Result.success(Unit))
                        }

                        false -> {
                            result.postValue(Result.failure(Exception(errorInfo)))
                        }
                    }
                }
            }
        }.invokeOnCompletion {
            // Runs on completion, after the posts inside the coroutine have been made.
            handleVerificationError(result, it)
        }

        return result
    }


    fun resendCode(email: String) {
        mutableLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val errorInfo = SibErrorInfo()
                // the account email is verified through a separate call
                if (RFlib.getRFOAccountEmail(errorInfo) == email) {
                   // A false result turns into a throw of errorInfo, which sends it to onFailure
                   // with the error details filled in by the call.
                   return@runCatching RFlib.SendVerificationCode(email, errorInfo) || throw errorInfo
                }
                return@runCatching RFlib.ResendBreachMonOTP(email, errorInfo) || throw errorInfo
            }.onSuccess {
                mutableLoading.postValue(false)
            }.onFailure {
                RfLogger.logThrowable("BreachMonitoringViewModel", it)
                mutableLoading.postValue(false)
                // Resend failures are shown through the breaches LiveData rather than a separate
                // result.
                breachesData.postValue(Resource.error(breachMonitoringService.allEmailBreaches, it))
            }
        }
    }

    fun removeEmail(email: String) {
        mutableLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val errorInfo = SibErrorInfo()
            // The local copy is changed only after the server removal succeeds, so a failure
            // leaves the list unchanged.
            when (RFlib.RemoveBreachMonEmail(email, errorInfo)) {
                true -> {
                    mutableLoading.postValue(false)
                    breachMonitoringService.removeEmail(email)
                    breachesData.postValue(Resource.success(breachMonitoringService.allEmailBreaches))
                }
                false -> {
                    RfLogger.logThrowable("BreachMonitoringViewModel", errorInfo)
                    mutableLoading.postValue(false)
                    breachesData.postValue(Resource.error(breachMonitoringService.allEmailBreaches, errorInfo))
                }
            }
        }
    }

    fun addEmail(email: String) {
        mutableLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            val errorInfo = SibErrorInfo()
            return@launch when (RFlib.AddBreachMonEmail(email,errorInfo)) {
                true -> {
                    mutableLoading.postValue(false)
                    // Forces a full reload so the new email and its status appear before
                    // addedEmail fires.
                    getBreaches(true)
                    mutableAddedEmail.postValue(email)
                }

                false -> {
                    RfLogger.logThrowable("BreachMonitoringViewModel",errorInfo)
                    mutableLoading.postValue(false)
                    breachesData.postValue(
                        Resource.error(breachMonitoringService.allEmailBreaches, errorInfo)
                    )
                }
            }
        }
    }



    companion object
}
