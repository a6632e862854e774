package com.evvitia.roboform.setup.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.setup.SetupRouterViewModel

/**
 * The account e-mail typed on the setup's pages, kept so that the login and account-creation pages
 * show the same address; the router is the setup's.
 */
class RegistrationViewModel(
    application: Application,
    val setupRouterViewModel: SetupRouterViewModel
) : AndroidViewModel(application) {
    private val emailData = MutableLiveData<String>()
    val email: LiveData<String> = emailData

    fun updateEmail(value: String) {
        if (emailData.value != value) emailData.value = value
    }
}
