/*
 * Drives the emergency center screen. It checks the account's restrictions, observes the contacts
 * and testators lists from the repository, and renders each list as EmergencyItem rows. loadData
 * must be called to start observing. It attaches two forever-observers from a main-thread
 * coroutine scope. Each observer stores the latest Resource, renders its list once that list is no
 * longer loading, and recomputes one progress flag from both lists. onDestroy detaches the
 * observers and cancels the scope.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import android.os.Bundle
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.evvitia.roboform.emergencydata.api.EmergencyRepository
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class EmergencyCenterPresenter : BasePresenter<EmergencyCenterView>(),
    RecyclerItemClickListener<EmergencyItem> {

    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var repository: EmergencyRepository

    /**
     * Both start as successful empty lists, so before any update neither counts as loading and
     * progress is off.
     */
    private var contactsResource: Resource<List<EmergencyDataItem>> = Resource.success(listOf())
    private var testatorsResource: Resource<List<EmergencyDataItem>> = Resource.success(listOf())

    private var hostPresenter: EmergencyAccessHostPresenter? = null

    /** The repository's calls run here; it ends with the presenter. */
    private val scope = MainScope()

    /**
     * Kept so removeObservers can detach from the exact instances observed. Each is null if never
     * loaded or if its repository call threw.
     */
    private var contactsLiveData: LiveData<Resource<List<EmergencyDataItem>>>? = null
    private var testatorsLiveData: LiveData<Resource<List<EmergencyDataItem>>>? = null
    /**
     * Fixed instances are needed because removeObserver matches the same object that was passed to
     * observeForever.
     */
    private val contactsObserver = Observer<Resource<List<EmergencyDataItem>>> { updateContacts(it) }
    private val testatorsObserver = Observer<Resource<List<EmergencyDataItem>>> { updateTestators(it) }


    init {
        ComponentHolder.getContextComponents(context).inject(this)
    }

    override fun getLogTag(): String = "emergency_center_presenter"

    fun setHostPresenter(presenter: EmergencyAccessHostPresenter?) {
        hostPresenter = presenter
    }


    private fun showError(error: String?) {
        view?.showErrorMessage(error)
    }

    /**
     * Data is rendered even when the status is ERROR, so any items it carries stay visible
     * alongside the error message. Null data counts as an empty list.
     */
    private fun showContacts() {
        val contacts = contactsResource.data ?: listOf()
        if (contacts.isEmpty()) {
            view?.showContactsEmpty()
        } else {
            view?.showContactItems(contacts.map {
                EmergencyItem(
                    it,
                    EmergencyItem.EmergencyItemType.CONTACT
                )
            })
        }
        if (contactsResource.status == Status.ERROR) {
            showError(contactsResource.error?.message)
        }
    }

    /**
     * Progress stays visible while either list is LOADING. It also re-renders contacts from the
     * current resource unless it is LOADING.
     */
    private fun updateLoading() {
        // Example: contacts LOADING and testators SUCCESS shows progress and returns without
        // rendering. When contacts then becomes SUCCESS with an empty list, progress hides and the
        // empty state shows.
        view?.showProgress(
            contactsResource.status == Status.LOADING
                    || testatorsResource.status == Status.LOADING
        )
        if (contactsResource.status == Status.LOADING) return
        val contacts = contactsResource.data ?: listOf()
        if (contacts.isEmpty()) {
            view?.showContactsEmpty()
        } else {
            view?.showContactItems(contacts.map {
                EmergencyItem(
                    it,
                    EmergencyItem.EmergencyItemType.CONTACT
                )
            })
        }
    }

    private fun showTestators() {
        val testators = testatorsResource.data ?: listOf()
        if (testators.isEmpty()) {
            view?.showTestatorsEmpty()
        } else {
            view?.showTestatorItems(testators.map {
                EmergencyItem(
                    it,
                    EmergencyItem.EmergencyItemType.TESTATOR
                )
            })
        }
        if (testatorsResource.status == Status.ERROR) {
            showError(testatorsResource.error?.message)
        }
    }

    fun applyRestrictions() = scope.launch {
        val restriction = restrictionManager.getDisableEmergencyAccessRestriction()
        when {
            // The purchase check comes first, so an account that needs a purchase sees only the
            // purchase dialog, never the upgrade screen.
            restriction.isPurchaseRequired() -> {
                view?.showPurchaseDialog(R.layout.d_emergnecy_purchase)
            }
            restriction.isRestricted() -> {
                view?.showUpgradeAccount()
            }
            else -> {
                view?.showContent()
            }
        }
    }

    fun refresh() {
        // Results reach the screen only through the observers that loadData attached.
        scope.launch { repository.refresh() }
    }

    /**
     * The button of the center adds a contact: unless a purchase or an account upgrade stands in
     * the way (its dialog or screen shows instead), the add-contact screen opens, or for a company
     * whose policy limits contacts to its members, the company members screen.
     */
    fun refreshHost() = scope.launch {
        val restriction = restrictionManager.getDisableEmergencyAccessRestriction()
        when {
            restriction.isPurchaseRequired() -> view?.showPurchaseDialog(R.layout.d_emergnecy_purchase)
            restriction.isRestricted() -> view?.showUpgradeAccount()
            // A company policy that lets only members of the company be contacts (1 everyone in
            // it, 2 managers and administrators, 3 administrators) picks them from the company.
            restrictionManager.isEnterpriseAccount && RFlib.getPolicyAllowedEmergencyAccessUsers() != 0 ->
                view?.openAddCompanyContacts()
            else -> view?.openAddContact()
        }
    }

    /** Applies the restrictions, then starts observing both lists (each read reloads it when stale). */
    fun loadData() {
        // This runs as its own coroutine, and the observers below are attached without waiting for
        // it.
        applyRestrictions()
        scope.launch {
            // Earlier observers are detached first, so calling loadData again leaves no duplicate
            // forever-observers behind.
            removeObservers()
            // A list that can't be loaded at all shows its load error and gets no updates.
            contactsLiveData = runCatching { repository.checkAndGetEmergencyContacts() }
                .onFailure { showError(context?.getString(R.string.error_load_contacts)) }
                .getOrNull()?.also { it.observeForever(contactsObserver) }
            // Each list is fetched separately, so a testators failure still leaves contacts
            // observed.
            testatorsLiveData = runCatching { repository.getTestatorsLiveData() }
                .onFailure { showError(context?.getString(R.string.error_load_testatos)) }
                .getOrNull()?.also { it.observeForever(testatorsObserver) }
        }
    }

    private fun removeObservers() {
        contactsLiveData?.removeObserver(contactsObserver)
        testatorsLiveData?.removeObserver(testatorsObserver)
    }

    /**
     * The observers are tied to no lifecycle, so they must be removed here or updates would keep
     * reaching this presenter.
     */
    override fun onDestroy() {
        removeObservers()
        scope.cancel()
    }

    private fun updateContacts(resource: Resource<List<EmergencyDataItem>>) {
        // The field is stored before rendering because showContacts and updateLoading read the
        // field, not the argument.
        contactsResource = resource
        if (resource.status != Status.LOADING) {
            showContacts()
        }
        updateLoading()
    }

    private fun updateTestators(resource: Resource<List<EmergencyDataItem>>) {
        testatorsResource = resource
        if (resource.status != Status.LOADING) {
            showTestators()
        }
        updateLoading()
    }

    /** The lists arrive through loadData's observers, which the fragment starts. */
    override fun restoreState(savedInstanceState: Bundle?) {
    }

    override fun saveState(outState: Bundle) {

    }

    override fun onItemClick(item: EmergencyItem, position: Int) {
        // Items of any other type are ignored.
        when (item.type) {
            EmergencyItem.EmergencyItemType.CONTACT -> {
                view?.openContact(item.dataItem)
            }
            EmergencyItem.EmergencyItemType.TESTATOR -> {
                view?.openTestator(item.dataItem)
            }
            else -> {

            }
        }
    }


    companion object {

    }
}
