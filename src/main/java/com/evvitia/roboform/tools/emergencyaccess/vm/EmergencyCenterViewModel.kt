/*
 * Turns two repository LiveData streams, emergency contacts and testators, into events on a
 * LiveEvents object that the screen watches through uiState. onRestoreInstanceState swaps in fresh
 * streams and attaches forever-observers to them. Each emission is stored, published unless it is
 * still loading, and then the loading flag and contact list are recomputed from both stored
 * resources. Item clicks and the add button also become events; the button first checks policy,
 * purchase and enterprise limits. onCleared detaches the observers, and no stream data arrives
 * until onRestoreInstanceState has run.
 */
package com.evvitia.roboform.tools.emergencyaccess.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import appstate.AppStateTracker
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.emergencydata.api.EmergencyRepository
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.license.License
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem.EmergencyItemType
import di.ComponentHolder
import events.LiveEvents
import events.UiState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.PurchaseStrings
import res.RString
import resource.Resource

class EmergencyCenterViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * These flags are only stored and returned here; nothing in this class reads them to decide
     * anything.
     */
    private var contactsRefreshing: Boolean = false
    private var testatorsRefreshing: Boolean = false

    /**
     * Assigned only in onRestoreInstanceState; detachObservers catches the exception raised when
     * these are read before that.
     */
    private lateinit var emergencyContactsLiveData: LiveData<Resource<List<EmergencyDataItem>>>
    private lateinit var testatorsLiveData: LiveData<Resource<List<EmergencyDataItem>>>
    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var repository: EmergencyRepository

    /**
     * Starting as an empty success means isLoading is false and publishing fires the "no items"
     * events before any emission arrives.
     */
    private var contactsResource: Resource<List<EmergencyDataItem>> = Resource.success(emptyList())
    private var testatorsResource: Resource<List<EmergencyDataItem>> = Resource.success(emptyList())

    private val liveEvents = LiveEvents()

    val uiState = UiState(liveEvents)

    /**
     * Kept as fields so the same observer instance can later be passed to removeObserver; a fresh
     * lambda would not be removed.
     */
    private val contactsObserver = Observer<Resource<List<EmergencyDataItem>>> {
        onContactsResource(it)
    }
    private val testatorsObserver = Observer<Resource<List<EmergencyDataItem>>> {
        onTestatorsResource(it)
    }

    init {
        // Injection in init fills restrictionManager and repository before any public method can
        // use them.
        ComponentHolder.getComponent().inject(this)
    }

    /**
     * The position argument is ignored; only the item's type picks which event fires.
     */
    val itemAction: (EmergencyItem, Int) -> Unit = { item, _ -> handleItemClick(item) }

    private fun handleItemClick(item: EmergencyItem) {
        when (item.type) {
            EmergencyItem.EmergencyItemType.CONTACT -> liveEvents.contactAction.value = item.dataItem
            EmergencyItem.EmergencyItemType.TESTATOR -> liveEvents.testatorAction.value = item.dataItem
        }
    }

    private fun publishTestators() {
        // Null data counts as empty, so it fires noTestators rather than an empty list.
        val data = testatorsResource.data ?: emptyList()

        if (data.isEmpty()) {
            liveEvents.noTestators.value = Unit
        } else {
            val itemList = data.map { EmergencyItem(it, EmergencyItemType.TESTATOR) }
            liveEvents.testatorsList.value = itemList
        }

        // An error is reported in addition to whatever data the error resource still carries; a
        // null message is sent as an empty string.
        if (testatorsResource.status == Status.ERROR) {
            liveEvents.errorMessage.value = testatorsResource.error?.message ?: ""
        }
    }

    private fun publishContacts() {
        val data = contactsResource.data?: emptyList()

        if (data.isEmpty()) {
            liveEvents.noContacts.value = Unit
        } else {
            val itemList = data.map { EmergencyItem(it, EmergencyItemType.CONTACT) }
            liveEvents.contactsList.value = itemList
        }

        if (contactsResource.status == Status.ERROR) {
            liveEvents.errorMessage.value = contactsResource.error?.message ?: ""
        }
    }

    private fun updateLoadingAndContacts() {
        // True while either stream is LOADING; for example, contacts SUCCESS with testators
        // LOADING still shows loading.
        liveEvents.loading.value =
                contactsResource.status == Status.LOADING || testatorsResource.status == Status.LOADING

        // Contacts are re-published on every call, including after testator emissions, so a
        // contacts emission publishes them twice.
        val data = contactsResource.data?: emptyList()

        if (data.isEmpty()) {
            liveEvents.noContacts.value = Unit
        } else {
            val itemList = data.map { EmergencyItem(it, EmergencyItemType.CONTACT) }
            liveEvents.contactsList.value = itemList
        }
    }

    override fun onCleared() {
        // Observers are removed first because observeForever keeps them attached regardless of any
        // lifecycle.
        detachObservers()
        super.onCleared()
    }

    fun isLoading(): Boolean {
        return contactsResource.status == Status.LOADING ||
                testatorsResource.status == Status.LOADING
    }

    fun onFabClicked() {
        viewModelScope.launch {
            val restriction = restrictionManager.getDisableEmergencyAccessRestriction()
            // Branch order sets priority: a policy block wins over a needed purchase, which wins
            // over already enabled and the enterprise check.
            when {
                restriction.isDisabledByPolicy() -> {
                    liveEvents.errorMessage.value =
                            app.getString(RString.cm_Iphone_Emergency_Access_Not_Allowed_By_Policy)
                }
                restriction.needsPurchase() -> {
                    // Any canBuy state other than these two leaves the click without any event.
                    when (restrictionManager.canBuy.value) {
                        License.CanBuyRFSubscriptionState.ALREADY_BOUGHT -> {
                            liveEvents.purchaseMessage.value = PurchaseStrings.d_purchase_in_process
                        }
                        License.CanBuyRFSubscriptionState.CAN_BUY -> {
                            liveEvents.purchaseMessage.value = PurchaseStrings.d_emergnecy_purchase
                        }
                        else -> { }
                    }
                }
                restriction.isAlreadyEnabled() -> {
                    liveEvents.alreadyEnabled.value = Unit
                }
                restrictionManager.isEnterpriseAccount() -> {
                    // A count of 0 opens add-contact; 1 or any other value reports the limit as
                    // reached.
                    when (RFlib.GetPolicyAllowedEmergencyAccessUsers()) {
                        0 -> liveEvents.addContact.value = Unit
                        1 -> liveEvents.limitReached.value = Unit
                        else -> liveEvents.limitReached.value = Unit
                    }
                }
                else -> {
                    liveEvents.addContact.value = Unit
                }
            }
        }
    }

    /**
     * Returns the launched Job; results arrive through the observed streams, not from this call.
     */
    fun onRefresh() = viewModelScope.launch {
        repository.refresh()
    }

    fun onRestoreInstanceState() {
        // AppStateTracker.onRestore runs synchronously, before the coroutine that reattaches the
        // streams.
        AppStateTracker.onRestore()

        viewModelScope.launch(Dispatchers.Main) {
            // Old observers are removed first so repeated calls never leave two observer sets
            // attached; Main is used because observeForever needs the main thread.
            removeObservers()

            emergencyContactsLiveData = repository.checkAndGetEmergencyContacts()
            emergencyContactsLiveData.observeForever(contactsObserver)
            testatorsLiveData = repository.getTestatorsLiveData()
            testatorsLiveData.observeForever(testatorsObserver)

            // Publishes from the resources already stored, without waiting for the new streams to
            // emit.
            updateLoadingAndContacts()
        }
    }

    private suspend fun removeObservers() {
        withContext(Dispatchers.Main) {
            detachObservers()
        }
    }

    private fun detachObservers() {
        // Both removals share one try, so an exception on the first skips the second.
        try{
            emergencyContactsLiveData.removeObserver(contactsObserver)
            testatorsLiveData.removeObserver(testatorsObserver)
        } catch (e: Exception) {
            // the live data may not have been set up yet
        }
    }

    fun isContactsRefreshing(): Boolean = contactsRefreshing

    fun isTestatorsRefreshing(): Boolean = testatorsRefreshing

    fun setContactsRefreshing(isRefreshing: Boolean) {
        contactsRefreshing = isRefreshing
    }

    fun setTestatorsRefreshing(isRefreshing: Boolean) {
        testatorsRefreshing = isRefreshing
    }

    private fun onContactsResource(resource: Resource<List<EmergencyDataItem>>) {
        contactsResource = resource
        // A LOADING emission skips publishContacts and its error check, yet
        // updateLoadingAndContacts still shows whatever contacts data it carries.
        if (contactsResource.status != Status.LOADING) {
            publishContacts()
        }
        updateLoadingAndContacts()
    }

    private fun onTestatorsResource(resource: Resource<List<EmergencyDataItem>>) {
        testatorsResource = resource
        // A LOADING testator emission only changes the loading flag and re-publishes contacts; the
        // testator list stays as last published.
        if (testatorsResource.status != Status.LOADING) {
            publishTestators()
        }
        updateLoadingAndContacts()
    }
}
