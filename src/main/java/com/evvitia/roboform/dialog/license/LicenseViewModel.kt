package com.evvitia.roboform.dialog.license

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Resource
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SingleLiveEvent

class LicenseViewModel(private val app: Application) : AndroidViewModel(app) {

    private val resultMutable = SingleLiveEvent<Resource<Unit>>()
    val result: LiveData<Resource<Unit>> = resultMutable

    lateinit var purchaseService: PurchaseService

    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper
    lateinit var restrictionManager: RestrictionManager

    init {
        // The lateinit services above are filled here by injection, so they are ready before any
        // method runs.
        ComponentHolder.getComponent().inject(this)
    }

    fun makeThisDeviceFree() {
        viewModelScope.launch(Dispatchers.IO) {
            // Filled in by the native call; passed to the error result when it returns false.
            val getLastError = SibErrorInfo()
            val result = RFlib.MakeThisDeviceFree(getLastError)

            // License info is refreshed on the IO thread whether or not the device was freed.
            accountLicenseInfoHelper.refresh()

            withContext(Dispatchers.Main) {
                if (result) {
                    resultMutable.postValue(Resource.success(Unit))
                } else {
                    resultMutable.postValue(Resource.error(null, getLastError))
                }
            }
        }
    }

    fun makeThisDeviceReadOnly() {
        viewModelScope.launch(Dispatchers.IO) {
            val getLastError = SibErrorInfo()
            val result = RFlib.MakeThisDeviceReadOnly(getLastError)
            withContext(Dispatchers.Main) {
                if (result) {
                    // Only after a successful switch to read-only are sync, autofill, the inline
                    // autofill UI and password saving turned off.
                    Preferences.setAutoSyncEnabled(false)
                    Preferences.setAutofillEnabled(false)
                    RFlib.setShowInplaceAutoFillUI(false)
                    Preferences.setSavePasswordsEnabled(false)
                    resultMutable.postValue(Resource.success(Unit))
                } else {
                    resultMutable.postValue(Resource.error(null, getLastError))
                }
            }
        }
    }
}
