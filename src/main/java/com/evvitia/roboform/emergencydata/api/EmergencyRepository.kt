/*
 * Holds the emergency-access contact and testator lists in LiveData and runs the native access,
 * invitation and download calls that change them. Readers go through getTestatorsLiveData and
 * checkAndGetEmergencyContacts. These reload a list when this instance has not loaded it yet, when
 * it is in error, or when its last load, stored in shared preferences, is over a minute old. Most
 * changes mark the item as in progress, run the native call on IO through nativeCall, and reload
 * the affected list in a finally block. Because LiveData values are set directly, the loads must
 * run on the main thread, which is why most public methods switch to Dispatchers.Main.
 */
package com.evvitia.roboform.emergencydata.api

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.evvitia.lib_util.CancelNativeSignal
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem
import com.evvitia.roboform.emergencydata.data.EmergencyStatus
import com.evvitia.roboform.preferences.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.secureProtectionState

class EmergencyRepository(context: Context, private val api: EmergencyApi) {

    private val TAG = "EmergencyRepository"

    companion object {
        /**
         * Both keys store the time a load started, so the timestamps are shared through
         * preferences, while the updated flags below belong to this instance only.
         */
        private const val KEY_LAST_CONTACT_UPDATE_TIME = "last_contacts_update_time_pref"
        private const val KEY_LAST_TESTATOR_UPDATE_TIME = "last_testators_update_time_pref"
        /**
         * One minute; a read more than 60 000 ms after the last load start triggers a reload.
         */
        private const val STALE_TIMEOUT_MS = 60000

    }

    /**
     * Kept private and handed out only through getTestatorsLiveData, which may reload first.
     */
    private val testatorsLiveData = MutableLiveData<Resource<List<EmergencyDataItem>>>()

    private val contactsLiveData = MutableLiveData<Resource<List<EmergencyDataItem>>>()
    val contacts: LiveData<Resource<List<EmergencyDataItem>>> = contactsLiveData

    /**
     * These start false, so the first read in a new instance reloads even if preferences hold a
     * recent time from an earlier run.
     */
    private var testatorsUpdated = false
    private var contactsUpdated = false

    /**
     * Both lists start as LOADING with empty data, so observers get a value before any load
     * finishes.
     */
    init {
        setContacts(Resource(Status.LOADING, emptyList(), null))
        setTestators(Resource(Status.LOADING, emptyList(), null))
        App.appScope.launch { }
    }

    /**
     * Contacts load before testators, one after the other. Each load catches its own SibErrorInfo,
     * so a failed contacts load does not skip the testators. The caller must be on the main
     * thread.
     */
    suspend fun refresh() {
        AppLogger.logVerbose(TAG, "refresh")
        updateContacts()
        updateTestators()
    }

    /**
     * The mapped value keeps the list's status but drops its error. Data is null when no testator
     * has this accountId or the list has no data.
     */
    suspend fun getTestatorLiveData(id: String): LiveData<Resource<EmergencyDataItem?>>{
        return getTestatorsLiveData().map { res ->
            Resource<EmergencyDataItem?>(res.status,  res.data?.firstOrNull { it.accountId == id }?.copyItem(), null)
        }.distinctUntilChanged()
    }

    suspend fun getContactLiveData(id: String): LiveData<Resource<EmergencyDataItem?>>{
        return checkAndGetEmergencyContacts().map { res ->
            Resource<EmergencyDataItem?>(res.status,  res.data?.firstOrNull { it.accountId == id }?.copyItem(), null)
        }.distinctUntilChanged()
    }

    /**
     * Passes revoke = false, so the pending request is turned down instead of taking back granted
     * access.
     */
    suspend fun rejectAccess(item: EmergencyDataItem) {
        withContext(Dispatchers.Main) {  rejectRequest(item, false) }
    }

    suspend fun requestAccess(item: EmergencyDataItem) {
        withContext(Dispatchers.Main) {  requestAccessRequest(item) }
    }

    suspend fun grantAccess(item: EmergencyDataItem) {
        withContext(Dispatchers.Main) {  grantAccessRequest(item) }
    }

    suspend fun revokeAccess(item: EmergencyDataItem) {
        withContext(Dispatchers.Main){ rejectRequest(item, true) }
    }

    /**
     * Unlike the other changes, this shows no progress marker. The contacts are reloaded only
     * after the native call succeeds; a failure throws before the reload.
     */
    suspend fun revokeContact(item: EmergencyDataItem){
        withContext(Dispatchers.IO){ revokeRequest(item, false) }
    }

    suspend fun updateContact(item: EmergencyDataItem) {
        withContext(Dispatchers.Main) {
            updateContactRequest(item)
        }
    }

    /**
     * Returns nothing on success and throws InviteContactsException when any invitation failed.
     * isReInvite is passed to the native call as its second argument.
     */
    suspend fun inviteContacts(contacts: List<EmergencyDataItem>, isReInvite: Boolean) =
        withContext(Dispatchers.Main) { inviteContactsRequest(contacts, isReInvite) }

    suspend fun acceptContactInvitation(contact: EmergencyDataItem) {
        withContext(Dispatchers.Main) {  acceptContactInvitationRequest(contact) }
    }

    suspend fun rejectContactInvitation(item: EmergencyDataItem) {
        withContext(Dispatchers.Main) {  rejectContactInvitationRequest(item) }
    }

    /**
     * This is blocking and runs on the caller's thread. The native call fills the list; the cast
     * only matches the native signature. cancelSignal lets the caller stop the call, and a false
     * result throws the reported error.
     */
    fun fetchTestatorData(
        contact: EmergencyDataItem,
        cancelSignal: CancelNativeSignal
    ): ArrayList<EmergencyDownloadTestatorDataItem?> {
        val list = arrayListOf<EmergencyDownloadTestatorDataItem?>()
        val err = SibErrorInfo()
        @Suppress("UNCHECKED_CAST")
        if(!RFlib.ConnectUserData(list as List<EmergencyDownloadTestatorDataItem>, contact.email,
            contact.name, cancelSignal, err))
            throw err
        return list
    }

    suspend fun downloadTestatorDataItem(
        contact: EmergencyDataItem,
        item: EmergencyDownloadTestatorDataItem
    ) {
        withContext(Dispatchers.IO) { downloadTestatorDataItemRequest(contact, item) }
    }

    /**
     * The flag and timestamp are set before the request, so even a failed load counts as recent.
     * The ERROR status still forces a reload on the next read. Old data stays visible while
     * LOADING and after an ERROR.
     */
    private suspend fun updateTestators() {
        AppLogger.logVerbose(TAG, "update testators")
        testatorsUpdated = true
        val time = System.currentTimeMillis()
        val pref = Preferences.sharedPreferences
        pref.edit().putLong(KEY_LAST_TESTATOR_UPDATE_TIME, time).apply()

        setTestators(Resource(Status.LOADING, testatorsLiveData.value?.data, null))

        try {
            // Two attempts: the native call is retried once before the error is published.
            val list = withContext(Dispatchers.IO) { getTestatorsRequest(2) }
            setTestators(Resource(Status.SUCCESS, list, null))
        } catch (error: SibErrorInfo) {
            // When secureProtectionState handles the error, nothing more is published and the list
            // stays at LOADING.
            if(secureProtectionState().handleError(error.message)) return
            setTestators(Resource(Status.ERROR, testatorsLiveData.value?.data, error))
        }
    }

    private suspend fun updateContacts() {
        AppLogger.logVerbose(TAG, "update contacts")
        contactsUpdated = true
        val time = System.currentTimeMillis()
        val pref = Preferences.sharedPreferences
        pref.edit().putLong(KEY_LAST_CONTACT_UPDATE_TIME, time).apply()

        setContacts(Resource(Status.LOADING, contactsLiveData.value?.data, null))
        try {
            val list = withContext(Dispatchers.IO) { getContactsRequest(2) }
            setContacts(Resource(Status.SUCCESS, list, null))
        } catch (error: SibErrorInfo) {
            if(secureProtectionState().handleError(error.message)) return
            setContacts(Resource(Status.ERROR, contactsLiveData.value?.data, error))
        }
    }

    // Runs one native emergency-access call on IO; a failed call throws the error it reported.
    private suspend fun nativeCall(call: (SibErrorInfo) -> Boolean) = withContext(Dispatchers.IO) {
        val error = SibErrorInfo()
        if (!call(error)) {
            throw error
        }
    }

    /**
     * Calls the native loader up to attempts times and returns the first successful list. If every
     * try fails, it throws the last error. With attempts = 0 it throws the initial SibErrorInfo
     * without calling native code.
     */
    private fun getTestatorsRequest(attempts: Int): List<EmergencyDataItem> {
        var error = SibErrorInfo()
        repeat(attempts) {
            // A fresh list and error for each try keep a failed attempt's partial results and
            // error out of the next one.
            val list = mutableListOf<EmergencyDataItem>()
            error = SibErrorInfo()
            if (RFlib.GetEmergencyTestators(list, error)) {
                // Rejected testators are not shown.
                return list.filter { it.getStatus() != EmergencyStatus.REJECTED }
            }
        }
        throw error
    }

    /**
     * Same retry loop as the testator version, but every contact is returned unfiltered.
     */
    private fun getContactsRequest(attempts: Int): List<EmergencyDataItem> {
        var error = SibErrorInfo()
        repeat(attempts) {
            val list = mutableListOf<EmergencyDataItem>()
            error = SibErrorInfo()
            if (RFlib.GetEmergencyContacts(list, error)) {
                return list
            }
        }
        throw error
    }

    // Shows the testator in progress while the call runs, then reloads the testators.
    private suspend fun runOnTestator(item: EmergencyDataItem, call: (SibErrorInfo) -> Boolean) {
        // The copy carries the progress flag, so the item already in the list is not mutated.
        // setTestatorItem swaps it in by accountId.
        setTestatorItem(item.copyItem().also { it.progress = true })
        try {
            nativeCall(call)
        } finally {
            // The reload runs even when the call throws. It replaces the progress copy with fresh
            // items from the native list.
            updateTestators()
        }
    }

    /**
     * Contact counterpart of runOnTestator: marks the contact as in progress, runs the call, and
     * always reloads the contacts.
     */
    private suspend fun runOnContact(item: EmergencyDataItem, call: (SibErrorInfo) -> Boolean) {
        setContactItem(item.copyItem().also { it.progress = true })
        try {
            nativeCall(call)
        } finally {
            updateContacts()
        }
    }

    // revoke: the access granted earlier is taken back; otherwise the request is turned down.
    private suspend fun rejectRequest(item: EmergencyDataItem, revoke: Boolean) = runOnContact(item) {
        if (revoke) RFlib.RevokeEmergencyAccess(item.accountId, it) else RFlib.RejectEmergencyAccess(item.accountId, it)
    }

    private suspend fun requestAccessRequest(item: EmergencyDataItem) =
        runOnTestator(item) { RFlib.RequestEmergencyAccess(item.accountId, it) }

    private suspend fun grantAccessRequest(item: EmergencyDataItem) =
        runOnContact(item) { RFlib.GrantEmergencyAccess(item.accountId, it) }

    // Called on IO: the contact is removed, then the contacts reloaded on the main thread.
    private suspend fun revokeRequest(item: EmergencyDataItem, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        nativeCall { RFlib.RevokeEmergencyContact(item.accountId, it) }
        withContext(Dispatchers.Main) { updateContacts() }
    }

    /**
     * Sends the timeout and note from the item passed in, so the caller sets the new values on it
     * first.
     */
    private suspend fun updateContactRequest(item: EmergencyDataItem) = runOnContact(item) {
        RFlib.UpdateEmergencyContactInfo(item.accountId, item.timeoutSeconds, item.note, it)
    }

    // Every contact is tried; the failures are thrown together after the contacts are reloaded.
    private suspend fun inviteContactsRequest(contacts: List<EmergencyDataItem>, isReInvite: Boolean) {
        val exception = InviteContactsException()
        withContext(Dispatchers.IO) {
            for (contact in contacts) {
                val error = SibErrorInfo()
                if (!RFlib.InviteEmergencyContact(contact.accountId, isReInvite,
                    contact.timeoutSeconds, contact.note, error)) {
                    exception.contactErrors[contact] = error
                }
            }
        }
        updateContacts()
        if (exception.contactErrors.isNotEmpty()) {
            throw exception
        }
    }

    private suspend fun acceptContactInvitationRequest(contact: EmergencyDataItem) =
        runOnTestator(contact) { RFlib.AcceptEmergencyContactInvitation(contact.accountId, "", it) }

    private suspend fun rejectContactInvitationRequest(item: EmergencyDataItem) =
        runOnTestator(item) { RFlib.RejectEmergencyContactInvitation(item.accountId, it) }

    /**
     * The item is marked downloaded only after the native call succeeds; a thrown error leaves it
     * unmarked.
     */
    private suspend fun downloadTestatorDataItemRequest(contact: EmergencyDataItem,
        item: EmergencyDownloadTestatorDataItem) {
        nativeCall { RFlib.DownloadTestatorItem(contact.email, contact.name, item.path, it) }
        item.markDownloaded()
    }

    /**
     * Uses the LiveData value setter, so callers must be on the main thread.
     */
    private fun setContacts(result: Resource<List<EmergencyDataItem>>) {
        AppLogger.logVerbose(TAG, "set contacts $result")
        contactsLiveData.value = result
    }

    private fun setTestators(result: Resource<List<EmergencyDataItem>>) {
        AppLogger.logVerbose(TAG, "set testators $result")
        testatorsLiveData.value = result
    }

    /**
     * For example, with a load at time 0, a read at 61 000 ms reloads because 61 000 > 60 000,
     * while a read at exactly 60 000 ms does not. The reload is awaited, so the returned LiveData
     * already holds its result.
     */
    suspend fun getTestatorsLiveData(): LiveData<Resource<List<EmergencyDataItem>>> {
        val pref = Preferences.sharedPreferences
        val lastChange = pref.getLong(KEY_LAST_TESTATOR_UPDATE_TIME, 0)
        val needsRefresh =
            !testatorsUpdated || (System.currentTimeMillis() - lastChange > STALE_TIMEOUT_MS)
        if (testatorsLiveData.value?.status == Status.ERROR || needsRefresh) {
            updateTestators()
        }
        return testatorsLiveData
    }

    /**
     * Same staleness rule as getTestatorsLiveData, applied to the contacts; it returns the public
     * read-only view.
     */
    suspend fun checkAndGetEmergencyContacts(): LiveData<Resource<List<EmergencyDataItem>>> {
        val pref = Preferences.sharedPreferences
        val lastChange = pref.getLong(KEY_LAST_CONTACT_UPDATE_TIME, 0)
        val needsRefresh =
            !contactsUpdated || (System.currentTimeMillis() - lastChange > STALE_TIMEOUT_MS)
        if (contactsLiveData.value?.status == Status.ERROR || needsRefresh) {
            updateContacts()
        }
        return contacts
    }

    /**
     * Replaces the last testator with the same accountId and keeps the list's status and error. It
     * does nothing when the list has no data or no match, so no progress marker appears then.
     */
    private fun setTestatorItem(item: EmergencyDataItem) {
        AppLogger.logVerbose(TAG, "set testator item $item")
        val oldResult  = testatorsLiveData.value
        val index = oldResult?.data?.indexOfLast { it.accountId == item.accountId }
        if (index != null && index != -1 && oldResult?.data != null) {
            val mutableData = oldResult.data.toMutableList()
            mutableData[index] = item
            setTestators(Resource(oldResult.status, mutableData, oldResult.error))
        }
    }

    /**
     * Contact counterpart of setTestatorItem, with the same last-match replacement and the same
     * no-op cases.
     */
    private fun setContactItem(updatedContact: EmergencyDataItem) {
        AppLogger.logVerbose(TAG, "set contact item $updatedContact")
        val oldResult  = contactsLiveData.value
        val index = oldResult?.data?.indexOfLast { it.accountId == updatedContact.accountId }
        if (index != null && index != -1 && oldResult?.data != null) {
            val mutableData = oldResult.data.toMutableList()
            mutableData[index] = updatedContact
            setContacts(Resource(oldResult.status, mutableData, oldResult.error))
        }
    }

}


/**
 * Builds a new item from the listed fields. Fields not listed here, such as progress, keep the
 * defaults of a new EmergencyDataItem, so copies start without the progress marker.
 */
fun EmergencyDataItem.copyItem(): EmergencyDataItem {
    val item = EmergencyDataItem()
    item.accountId = accountId
    item.email = email
    item.name = name
    item.createdTime = createdTime
    item.timeoutSeconds = timeoutSeconds
    item.note = note
    item.status = status
    item.statusChangedTime = statusChangedTime
    item.accessStatus = accessStatus
    item.accessRequestedTime = accessRequestedTime
    return item
}
