/*
 * Keeps two cached, observable lists of emergency entries, contacts and testators, each in a
 * BehaviorSubject of Resource that moves from loading to success or error as emergencyApi fetches
 * finish through observeMain. Each list's fetch start time is stored in preferences, and the
 * get…Observable methods refetch when the list was never fetched, is older than a minute or ended
 * in error. Action methods first flag the affected item in progress by swapping a flagged copy
 * into the cached list, then call the API, and finally either patch the copy with the new status
 * or reload the whole list.
 */
package com.evvitia.roboform.emergency.api

import android.content.Context
import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.emergency.data.EmergencyAccessStatus
import com.evvitia.roboform.emergency.data.EmergencyDataItem
import com.evvitia.roboform.emergency.data.EmergencyDownloadTestatorDataItem
import com.evvitia.roboform.emergency.data.EmergencyStatus
import com.evvitia.roboform.preferences.PreferencesBase
import com.evvitia.roboform.util.rx.observeMain
import com.evvitia.roboform.util.rx.subscribeIo
import java.util.concurrent.TimeUnit
import rx.Completable
import rx.Observable
import rx.Single
import rx.subjects.BehaviorSubject

/**
 * Construction emits an empty loading resource to both subjects before fetching, so every
 * subscriber gets a value at once and subject.value is never null when the update and patch
 * methods read it.
 */
class EmergencyRepository(private val context: Context, private val emergencyApi: EmergencyApi) {

    private val contactsSubject: BehaviorSubject<Resource<List<EmergencyDataItem>>> = BehaviorSubject.create()
    private val testatorsSubject: BehaviorSubject<Resource<List<EmergencyDataItem>>> = BehaviorSubject.create()
    /**
     * Set to true when a fetch starts, not when it succeeds; together with the stored timestamps
     * they decide whether get…Observable triggers a reload.
     */
    private var contactsLoaded = false
    private var testatorsLoaded = false

    init {
        setContacts(Resource.loading(emptyList()))
        setTestators(Resource.loading(emptyList()))
        refresh()
    }

    fun refresh() {
        Tracer.logDebug(TAG, "refresh")
        updateContacts()
        updateTestators()
    }

    private fun updateContacts() {
        Tracer.logDebug(TAG, "update contacts")
        val prefs = PreferencesBase.getEditor(context)
        // The time is written before the request, so a fetch still in flight counts as fresh; a
        // failed fetch is caught by the ERROR check in getContactsObservable, not by its age.
        prefs.putLong(LAST_CONTACTS_UPDATE_TIME_PREF, System.currentTimeMillis()).apply()
        contactsLoaded = true

        // The previous list is carried into the loading and error resources, so subscribers keep
        // seeing the old entries instead of an empty list.
        setContacts(Resource.loading(contactsSubject.value.data))
        val combinedStream = emergencyApi.getEmergencyContacts()

        observeMain(combinedStream).subscribe({
            setContacts(Resource.success(it))
        }, {
            setContacts(Resource.error(contactsSubject.value.data, it))
        })
    }

    private fun updateTestators() {
        Tracer.logDebug(TAG, "update testators")
        val prefs = PreferencesBase.getEditor(context)
        prefs.putLong(LAST_TESTATORS_UPDATE_TIME_PREF, System.currentTimeMillis()).apply()
        testatorsLoaded = true

        setTestators(Resource.loading(testatorsSubject.value.data))
        observeMain(emergencyApi.getEmergencyTestators())
                .subscribe({
                    setTestators(Resource.success(it))
                }, {
                    setTestators(Resource.error(testatorsSubject.value.data, it))
                })
    }

    private fun setContacts(resource: Resource<List<EmergencyDataItem>>) {
        Tracer.logDebug(TAG, "set contacts $resource")
        contactsSubject.onNext(resource)
    }

    private fun setTestators(resource: Resource<List<EmergencyDataItem>>) {
        Tracer.logDebug(TAG, "set testators $resource")
        testatorsSubject.onNext(resource)
    }

    private fun copyItem(item: EmergencyDataItem): EmergencyDataItem {
        return EmergencyDataItem.copy(item)
    }

    /**
     * The item is copied before flagging, so the caller's instance is left untouched and the
     * subject gets a new list rather than a mutated one.
     */
    private fun setContactPending(item: EmergencyDataItem, inProgress: Boolean) {
        val changedItem = copyItem(item)
        changedItem.inProgress = inProgress
        setContactItem(changedItem)
    }

    private fun setTestatorPending(item: EmergencyDataItem, inProgress: Boolean) {
        val changedItem = copyItem(item)
        changedItem.inProgress = inProgress
        setTestatorItem(changedItem)
    }

    private fun setContactItem(item: EmergencyDataItem) {
        Tracer.logDebug(TAG, "set contact item $item")
        val value = contactsSubject.value
        value.data?.run {
            // Matches by accountId and takes the last match; if no entry matches, nothing is
            // emitted. The current status and error are kept, so patching during a load leaves the
            // resource in its loading state.
            val index = indexOfLast { it.accountId == item.accountId }
            if (index != -1) {
                val newValue = toMutableList().apply { set(index, item) }
                setContacts(Resource(value.status, newValue, value.error))
            }
        }
    }

    private fun setTestatorItem(item: EmergencyDataItem) {
        Tracer.logDebug(TAG, "set testator item $item")
        val value = testatorsSubject.value
        value.data?.run {
            val index = indexOfLast { it.accountId == item.accountId }
            if (index != -1) {
                val newValue = toMutableList().apply { set(index, item) }
                setTestators(Resource(value.status, newValue, value.error))
            }
        }
    }

    /**
     * The item is flagged pending when this method is called, before any subscription. On
     * completion the copy is made from the caller's item, so any fields changed in the cached
     * entry since the call are overwritten by the caller's values.
     */
    fun grantAccess(item: EmergencyDataItem): Completable {
        setContactPending(item, true)
        val completable = emergencyApi.grantAccess(item)
                .doOnError {
                    setContactPending(item, false)
                }
                .doOnCompleted {
                    val changedItem = copyItem(item)
                    changedItem.inProgress = false
                    changedItem.accessStatus = EmergencyAccessStatus.GRANTED
                    setContactItem(changedItem)
                }
        return completable.subscribeIo()
    }

    fun revokeAccess(item: EmergencyDataItem): Completable {
        setContactPending(item, true)
        val completable = emergencyApi.revokeAccess(item)
                .doOnError {
                    setContactPending(item, false)
                }
                .doOnCompleted {
                    val changedItem = copyItem(item)
                    changedItem.inProgress = false
                    changedItem.accessStatus = EmergencyAccessStatus.NO_ACCESS
                    setContactItem(changedItem)
                }
        return completable.subscribeIo()
    }

    /**
     * doOnTerminate sits upstream of doOnCompleted, so on success the flag is cleared first and
     * then the whole contacts list is reloaded rather than patched.
     */
    fun revokeContacts(item: EmergencyDataItem): Completable {
        setContactPending(item, true)
        return emergencyApi.revokeContact(item)
                .doOnTerminate {
                    setContactPending(item, false)
                }
                .doOnCompleted {
                    updateContacts()
                }
                .subscribeIo()
    }

    /**
     * Same order as revokeContacts: clear the flag on either outcome, then reload the testators
     * only on success.
     */
    fun rejectInvite(item: EmergencyDataItem): Completable {
        setTestatorPending(item, true)
        val completable = emergencyApi.rejectContactInvitation(item)
                .doOnTerminate {
                    setTestatorPending(item, false)
                }
                .doOnCompleted {
                    updateTestators()
                }
        return completable.subscribeIo()
    }

    fun rejectAccess(item: EmergencyDataItem): Completable {
        setTestatorPending(item, true)
        return emergencyApi.rejectAccess(item)
                .doOnError {
                    setTestatorPending(item, false)
                }
                .doOnCompleted {
                    val changedItem = copyItem(item)
                    changedItem.inProgress = false
                    changedItem.accessStatus = EmergencyAccessStatus.NO_ACCESS
                    setTestatorItem(changedItem)
                }
                .subscribeIo()
    }

    fun acceptInvite(item: EmergencyDataItem): Completable {
        setTestatorPending(item, true)
        val completable = emergencyApi.acceptContactInvitation(item)
                .doOnError {
                    setTestatorPending(item, false)
                }
                .doOnCompleted {
                    val changedItem = copyItem(item)
                    changedItem.inProgress = false
                    changedItem.status = EmergencyStatus.ACCEPTED
                    setTestatorItem(changedItem)
                }
        return completable.subscribeIo()
    }

    /**
     * The flagged copy holds the caller's edited fields, so the cached list shows the edits as
     * soon as this is called and keeps them even if the API call fails. doAfterTerminate clears
     * the flag only after the subscriber has seen completion or error.
     */
    fun updateContact(item: EmergencyDataItem): Completable {
        Tracer.logDebug(TAG, "update contact $item")
        setContactPending(item, true)
        return emergencyApi.updateContact(item)
                .doAfterTerminate {
                    setContactPending(item, false)
                }
                .subscribeIo()
    }

    fun requestAccess(item: EmergencyDataItem): Completable {
        setTestatorPending(item, true)
        return emergencyApi.requestAccess(item)
                .doOnError {
                    setTestatorPending(item, false)
                }
                .doOnCompleted {
                    // A zero timeout means the status is set straight to GRANTED; any other value,
                    // for example 48, gives REQUESTED.
                    val accessStatus = if (item.timeoutSeconds == 0) EmergencyAccessStatus.GRANTED else EmergencyAccessStatus.REQUESTED
                    val changedItem = copyItem(item)
                    changedItem.inProgress = false
                    changedItem.accessStatus = accessStatus
                    setTestatorItem(changedItem)
                }
                .subscribeIo()
    }

    fun inviteContact(item: EmergencyDataItem, definitions: Boolean): Completable {
        return this.inviteContacts(listOf(item), definitions)
    }

    /**
     * Every item is flagged up front; on success all flags are cleared and the list is reloaded to
     * pick up the server's view of the new invitations.
     */
    fun inviteContacts(items: List<EmergencyDataItem>, definitions: Boolean): Completable {
        items.forEach {
            setContactPending(it, true)
        }
        return emergencyApi.inviteContacts(items, definitions)
                .doOnCompleted {
                    items.forEach {
                        setContactPending(it, false)
                    }
                    updateContacts()
                }
                .doOnError {
                    items.forEach {
                        setContactPending(it, false)
                    }
                    // Fewer failures than invited items: some invitations went through
                    if (it is InviteContactsException && it.count < items.size) {
                        // With 3 invited and count 1 the list is reloaded; with count 3, or an
                        // exception of any other type, the cached list is left as it was.
                        updateContacts()
                    }
                }
                .subscribeIo()
    }

    /**
     * Not cached: each call goes straight to the API and only switches delivery through
     * observeMain.
     */
    fun getTestatorDownloads(item: EmergencyDataItem): Single<List<EmergencyDownloadTestatorDataItem>> {
        return observeMain(emergencyApi.getTestatorData(item))
    }

    fun downloadTestator(item: EmergencyDataItem, downloadItem: EmergencyDownloadTestatorDataItem): Completable {
        return emergencyApi.downloadTestatorDataItem(item, downloadItem).subscribeIo()
    }

    fun getTestatorObservable(accountId: String): Observable<EmergencyDataItem?> {
        return getTestatorsObservable()
                .map {
                    // Emits null when the list is null or has no entry for the id;
                    // distinctUntilChanged drops an emission equal to the previous one, so other
                    // entries changing need not re-emit here.
                    it.data?.firstOrNull { it.accountId == accountId }
                }
                .distinctUntilChanged()
    }

    fun getContactObservable(accountId: String): Observable<EmergencyDataItem?> {
        return getContactsObservable()
                .map {
                    it.data?.firstOrNull { it.accountId == accountId }
                }
                .distinctUntilChanged()
    }

    fun getTestatorsObservable(): Observable<Resource<List<EmergencyDataItem>>> {
        val prefs = PreferencesBase.getDefaultPreferences(context)
        val lastUpdateTime = prefs.getLong(LAST_TESTATORS_UPDATE_TIME_PREF, 0L)
        // Example: a fetch started 90 s ago exceeds 60 000 ms, so this call refetches. Because
        // updateTestators emits the loading resource synchronously, the returned subject replays
        // that loading state to the new subscriber first.
        val shouldUpdate = !testatorsLoaded || (System.currentTimeMillis() - lastUpdateTime) > STALE_MS || testatorsSubject.value.status == Status.ERROR
        if (shouldUpdate) {
            updateTestators()
        }
        return testatorsSubject
    }

    fun getContactsObservable(): Observable<Resource<List<EmergencyDataItem>>> {
        val prefs = PreferencesBase.getDefaultPreferences(context)
        val lastUpdateTime = prefs.getLong(LAST_CONTACTS_UPDATE_TIME_PREF, 0L)
        val shouldUpdate = !contactsLoaded || (System.currentTimeMillis() - lastUpdateTime) > STALE_MS || contactsSubject.value.status == Status.ERROR
        if (shouldUpdate) {
            updateContacts()
        }
        return contactsSubject
    }

    companion object {

        private const val TAG = "EmergencyRepository"

        private const val LAST_TESTATORS_UPDATE_TIME_PREF = "last_testators_update_time_pref"
        private const val LAST_CONTACTS_UPDATE_TIME_PREF = "last_contacts_update_time_pref"

        /**
         * One minute, so 60 000 ms.
         */
        private val STALE_MS = TimeUnit.MINUTES.toMillis(1)
    }
}
