package com.evvitia.roboform.tools.emergencyaccess.mvp

import android.os.Bundle
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.emergency.api.EmergencyRepository
import com.evvitia.roboform.emergency.data.EmergencyDataItem
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem
import com.evvitia.roboform.util.rx.observeMain
import javax.inject.Inject

class EmergencyCenterPresenter : BasePresenter<EmergencyCenterView>(),
    RecyclerItemClickListener<EmergencyItem> {

    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var repository: EmergencyRepository

    /**
     * Both lists start as empty successes, so the progress stays hidden until the repository
     * emits.
     */
    private var contactsResource: Resource<List<EmergencyDataItem>> = Resource.success(listOf())
    private var testatorsResource: Resource<List<EmergencyDataItem>> = Resource.success(listOf())


    init {
        ComponentHolder.getContextComponents(context).inject(this)
    }

    override val logTag: String
        get() = "emergency_center_presenter"


    private fun showError(error: String?) {
        view?.showErrorMessage(error)
    }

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
        // An ERROR resource still renders whatever data it carries, then shows the error text.
        if (contactsResource.status == Status.ERROR) {
            showError(contactsResource.error?.message)
        }
    }

    /**
     * Progress stays visible while either list is LOADING. It also re-renders contacts from the
     * current resource.
     */
    private fun updateLoading() {
        view?.showProgress(
            contactsResource.status == Status.LOADING
                    || testatorsResource.status == Status.LOADING
        )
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

    fun applyRestrictions() {
        val restriction = restrictionManager.disableEmergencyAccessRestriction
        // The purchase check comes before the restricted check, so when both are true the purchase
        // dialog wins.
        when {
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

    /**
     * Results arrive through the subscriptions made in restoreState, not as a return value.
     */
    fun refresh() {
        repository.refresh()
    }

    private fun updateContacts(resource: Resource<List<EmergencyDataItem>>) {
        contactsResource = resource
        // While loading, the lists are not redrawn and the previous items stay shown. Only the
        // progress state changes.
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

    override fun restoreState(savedInstanceState: Bundle?) {
        addSubscription(repository.getContactsObservable2()
            .observeMain()
            .subscribe(
                {
                    updateContacts(it)
                }
            ) {
                // After a stream error, Rx ends this subscription, so no more updates arrive until
                // it is subscribed again.
                showError(context?.getString(R.string.error_load_contacts))
            })
        addSubscription(repository.getTestatorsObservable2()
            .observeMain()
            .subscribe(
                {
                    updateTestators(it)
                }
            ) {
                showError(context?.getString(R.string.error_load_testatos))
            })
    }

    override fun saveState(outState: Bundle) {

    }

    /**
     * Item types other than CONTACT and TESTATOR are ignored.
     */
    override fun onItemClick(item: EmergencyItem, position: Int) {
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
