/*
 * Reads the stored licence state and the licence text on the IO dispatcher and posts both to
 * LiveData. Two actions make this device free or read-only through RFlib, then switch to the main
 * thread to report the outcome. On success they reload the licence state, fire updated and post a
 * success Resource. On failure they post an error Resource that carries the SibErrorInfo given to
 * RFlib. The lateinit dependencies are injected in init before anything reads them.
 */
package com.evvitia.roboform.dialog.license

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Resource
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.license.License
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponents2
import unnamed.SingleLiveEvent

class LicenseViewModel(private val app: Application) : AndroidViewModel(app) {

    private val resultMutable = SingleLiveEvent<Resource<Unit>>()
    val result: LiveData<Resource<Unit>> = resultMutable

    lateinit var purchaseService: PurchaseService

    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper
    lateinit var restrictionManager: RestrictionManager
    lateinit var license: License

    /** The stored licence state (Preferences.needUpgradeLicenseState), for the account settings. */
    private val licenseStateMutable = MutableLiveData<LicenseInfoState?>()
    val licenseStateLive: LiveData<LicenseInfoState?> = licenseStateMutable

    /** The licence as the vault presents it (License.getLicenseInfoPresentation). */
    private val licenseTextMutable = MutableLiveData<String>()
    val licenseTextLive: LiveData<String> = licenseTextMutable

    /** Fires after this device's licence changed (made free or read-only), so settings lists reload. */
    private val updatedMutable = SingleLiveEvent<Unit>()
    val updated: LiveData<Unit> = updatedMutable

    init {
        // Injection must come before refreshLicenseState, which reads the lateinit license.
        // Reading it first would throw UninitializedPropertyAccessException.
        AppComponents2.getComponent().inject(this)
        refreshLicenseState()
    }

    fun refreshLicenseState() {
        // Runs on IO and uses postValue, so any thread may call it. The state and the text are
        // posted separately, so observers can see one change before the other.
        viewModelScope.launch(Dispatchers.IO) {
            val text = license.getLicenseInfoPresentation()
            licenseStateMutable.postValue(Preferences.needUpgradeLicenseState)
            licenseTextMutable.postValue(text)
        }
    }

    fun makeThisDeviceFree() {
        viewModelScope.launch(Dispatchers.IO) {
            val getLastError = SibErrorInfo()
            // The same SibErrorInfo goes into Resource.error below when the call returns false.
            val result = RFlib.MakeThisDeviceFree(getLastError)

            // The server licence is checked again whether or not the change succeeded. It uses a
            // separate error object that is never read.
            accountLicenseInfoHelper.checkServerLicense(SibErrorInfo())

            withContext(Dispatchers.Main) {
                if (result) {
                    // refreshLicenseState starts another IO job, so updated and the success result
                    // may reach observers before the new licence state does.
                    refreshLicenseState()
                    updatedMutable.postValue(Unit)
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
                    // Once the device is read-only, sync, autofill (both the preference and
                    // RFlib's inplace UI) and password saving are turned off before observers hear
                    // of it.
                    Preferences.setAutoSyncEnabled(false, true)
                    Preferences.setAutofillEnabled(false)
                    RFlib.setShowInplaceAutoFillUI(false)
                    Preferences.setSavePasswordsEnabled(false)
                    refreshLicenseState()
                    updatedMutable.postValue(Unit)
                    resultMutable.postValue(Resource.success(Unit))
                } else {
                    // On failure nothing is refreshed and updated does not fire. Only the error
                    // result is posted.
                    resultMutable.postValue(Resource.error(null, getLastError))
                }
            }
        }
    }
}
