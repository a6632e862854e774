/*
 * Loads suggested emergency-access contacts from RFlib on an IO coroutine, keeps those the access
 * policy permits, groups them by company name and publishes the current company's members to the
 * UI through one-shot events. The company filter starts as the first grouped company and can be
 * replaced through onFilterChanged. applyFilter picks the event to raise from the number of
 * companies and whether the current one has members. Selected items become EmergencyDataItem
 * entries passed to the repository's inviteContacts on a Main coroutine, and a toast and a dismiss
 * event follow on both success and failure.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.emergencydata.api.EmergencyRepository
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.emergencydata.data.suggestedcontacts.EmergencySuggestedContact
import com.evvitia.roboform.emergencydata.data.suggestedcontacts.EmergencySuggestedContactsSet
import unnamed.AppComponentHolder
import unnamed.EmergencySuggestedContactItem as SuggestedContactItem
import unnamed.EmptyCompanyResult
import unnamed.FilteredResult
import unnamed.SingleLiveEvent
import unnamed.ToastHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evvitia.roboform.R

class EmergencyAddCompanyContactsViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * loadingData fires at the start of each load and addingData at the start of each invite,
     * before any result event.
     */
    private val _loadingEvent = SingleLiveEvent<Unit>()
    val loadingData: LiveData<Unit> = _loadingEvent
    private val _itemChangedEvent = SingleLiveEvent<Int>()
    val itemChangedData: LiveData<Int> = _itemChangedEvent
    private val _emptyEvent = SingleLiveEvent<Unit>()
    val emptyData: LiveData<Unit> = _emptyEvent
    private val _filteredEvent = SingleLiveEvent<List<SuggestedContactItem>>()
    val filteredData: LiveData<List<SuggestedContactItem>> = _filteredEvent
    private val _addPromptEvent = SingleLiveEvent<EmptyCompanyResult>()
    val addPromptData: LiveData<EmptyCompanyResult> = _addPromptEvent
    private val _filteredResultEvent = SingleLiveEvent<FilteredResult>()
    val filteredResultData: LiveData<FilteredResult> = _filteredResultEvent
    private val _dismissEvent = SingleLiveEvent<Unit>()
    val dismissData: LiveData<Unit> = _dismissEvent
    private val _addingEvent = SingleLiveEvent<Unit>()
    val addingData: LiveData<Unit> = _addingEvent

    /** Invites through the repository, which then reloads the contacts list. */
    var repository: EmergencyRepository = AppComponentHolder.get(app).emergencyRepositoryProvider.get()
    /**
     * Bound reference to the private toggleItemSelection, exposed as a plain function value.
     */
    val selectionToggle: (SuggestedContactItem, Int) -> Unit = this@EmergencyAddCompanyContactsViewModel::toggleItemSelection

    private var addContactsJob: Job? = null
    private var requestContactsJob: Job? = null

    private val suggestedContacts = EmergencySuggestedContactsSet()
    /**
     * Current company name; empty until a load with results or a filter change sets it.
     */
    private var filter = ""

    init {
        requestSuggestedContacts()
    }

    /**
     * A null filter is ignored; any non-null string, even empty, replaces the filter and
     * re-applies it.
     */
    fun onFilterChanged(newFilter: String?) {
        newFilter?.let {
            filter = newFilter
            applyFilter()
        }
    }

    /**
     * Builds one EmergencyDataItem per selected item, using its email as accountId and the same
     * timeout for all; an empty selection still calls inviteContacts with an empty list.
     */
    fun addContacts(selectedItems: List<SuggestedContactItem>, timeoutSeconds: Int) {
        val data = ArrayList<EmergencyDataItem>()
        selectedItems.forEach {
            data.add(EmergencyDataItem().apply {
                accountId = it.email
                this.timeoutSeconds = timeoutSeconds
            })
        }
        _addingEvent.call()
        // A new invite cancels the one still running.
        addContactsJob?.cancel()
        addContactsJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                repository.inviteContacts(data, false)
                ToastHelper.showShortRes(app, R.string.cm_EmergencyAccess_AddContact_Success_Prompt)
                _dismissEvent.call()
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // The first contact's error is shown (InviteContactsException holds one per contact).
                val errorInfo = (error as? com.evvitia.roboform.emergencydata.api.InviteContactsException)
                    ?.contactErrors?.values?.firstOrNull() as SibErrorInfo? ?: error
                // Shows either the first per-contact error's message or, for any other exception,
                // the exception's own message.
                ToastHelper.showShortToast(app, errorInfo.message)
                _dismissEvent.call()
            }
        }
    }

    fun requestSuggestedContacts() {
        _loadingEvent.call()
        requestContactsJob?.cancel()
        requestContactsJob = CoroutineScope(Dispatchers.IO).launch {
            val errorInfo = SibErrorInfo()
            val contactsList = ArrayList<EmergencySuggestedContact>()
            // On failure the error is logged and toasted, but the loop and applyFilter still run
            // with whatever the list holds.
            if (RFlib.getEmergencySuggestedContactsFiltered(contactsList, "", errorInfo).not()) {
                withContext(Dispatchers.Main) {
                    RfLogger.logErrorToCloud("EmergencyAddCompanyContacts", "requestSuggestedContacts: ", errorInfo)
                    ToastHelper.showShortRes(app, R.string.error_load_contacts)
                }
            }

            // Policy 2 allows managers and administrators, 3 only administrators, anything else everyone
            val allowedUsers = RFlib.getPolicyAllowedEmergencyAccessUsers()
            val allowManager = allowedUsers == 2
            val allowAdministrator = allowedUsers == 3

            for (i in contactsList) {
                // Example: with policy 2 a contact with administrator true and manager false is
                // kept; with policy 3 a manager-only contact is dropped; with policy 1 every
                // contact is kept.
                if (allowAdministrator && i.administrator || allowManager && (i.manager || i.administrator) || (!allowManager && !allowAdministrator)) {
                    suggestedContacts.addContact(i.companyName, SuggestedContactItem(i))
                }
            }
            // Overrides any filter set by the user with the first company key; with no contacts
            // the filter is left unchanged.
            suggestedContacts.contactsByKey.keys.firstOrNull()?.let {
                filter = it as String
            }
            // Switched to Main because LiveData's value setter must be called on the main thread.
            withContext(Dispatchers.Main) {
                applyFilter()
            }
        }
    }

    /** The members of the company named filter, or null when it has none. */
    @Suppress("UNCHECKED_CAST")
    private fun contactsOf(filter: String): List<SuggestedContactItem>? =
        suggestedContacts.getContacts(filter) as List<SuggestedContactItem>?

    private fun applyFilter() {
        // With one company its members go out directly, or emptyData fires if it has none. With
        // any other count, including zero, all company names go out with the members, or as
        // EmptyCompanyResult when the filtered company has none. With zero companies that means an
        // EmptyCompanyResult holding an empty name list.
        if (suggestedContacts.contactsByKey.size == 1) {
            if (!suggestedContacts.getContacts(filter).isNullOrEmpty()) {
                contactsOf(filter)?.let { _filteredEvent.value = it }
            } else {
                _emptyEvent.call()
            }
        } else {
            if (!suggestedContacts.getContacts(filter).isNullOrEmpty()) {
                contactsOf(filter)?.let {
                    _filteredResultEvent.value = FilteredResult(suggestedContacts.contactsByKey.keys.map { key -> key as String }, it, filter)
                }
            } else {
                _addPromptEvent.value = EmptyCompanyResult(suggestedContacts.contactsByKey.keys.map { it as String }, filter)
            }
        }
    }

    /**
     * Flips the item's selection in place and reports its index through itemChangedData.
     */
    private fun toggleItemSelection(item: SuggestedContactItem, index: Int) {
        item.selected = !item.selected
        _itemChangedEvent.value = index
    }

    /**
     * Cancels a load still in progress when the view model is cleared.
     */
    override fun onCleared() {
        requestContactsJob?.cancel()
        super.onCleared()
    }

}
