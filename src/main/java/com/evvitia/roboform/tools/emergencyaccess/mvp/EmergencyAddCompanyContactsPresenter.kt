/*
 * Loads suggested contacts grouped by company, shows them according to how many companies exist
 * and which company is queried, and sends the chosen ones to be added as emergency contacts.
 * onCreate injects emergencyApi, so it must run before any other call uses it. It then starts the
 * load on an IO coroutine, which fills suggestedContactsSet, sets searchQuery to the first company
 * name and calls updateView on the main thread. Item clicks toggle selection in place, and
 * setSearchQuery re-renders for another company.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import android.os.Bundle
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.DialogUtils
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.recyclerview.ItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.emergencydata.api.EmergencyApi
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.emergencydata.data.suggestedcontacts.EmergencySuggestedContact
import com.evvitia.roboform.emergencydata.data.suggestedcontacts.EmergencySuggestedContactsSet
import com.evvitia.roboform.emergencydata.data.suggestedcontacts.SuggestedContactItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rx.Subscriber

class EmergencyAddCompanyContactsPresenter :
        BasePresenter<EmergencyAddCompanyContactsView>(),
        ItemClickListener<SuggestedContactItem> {

    override fun getTag() = "enterprise_restricted_add_contact_presenter"

    @Inject
    lateinit var emergencyApi: EmergencyApi

    private val suggestedContactsSet = EmergencySuggestedContactsSet()

    private var searchQuery = ""

    /**
     * Flips selection on the item object itself and asks the view to redraw only that position.
     */
    override fun onItemClick(item: SuggestedContactItem, pos: Int) {
        item.setSelected(!item.isSelected())
        getView()?.onItemChanged(pos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentHolder.getAppComponent().inject(this)

        requestSuggestedContacts()
    }

    /**
     * Nothing is written to the bundle; neither searchQuery nor the loaded contacts are saved
     * here.
     */
    override fun onSaveInstanceState(outState: Bundle) {}

    private fun requestSuggestedContacts() {
        getView()?.showContactsLoading()

        // The scope is created on the spot and no job is kept, so nothing in this class cancels
        // the load; the view is reached only through getView()?. calls.
        CoroutineScope(Dispatchers.IO).launch {
            val contacts = mutableListOf<EmergencySuggestedContact>()
            val errorInfo = SibErrorInfo()

            val success = emergencyApi.getSuggestedContacts(contacts, errorInfo)
            // A failure only logs and shows a toast; the code still goes on to group whatever
            // contacts were filled in and render, so an empty result ends in an empty-state view.
            if (!success) {
                withContext(Dispatchers.Main) {
                    AppLog.error(getTag(), "requestSuggestedContacts: ", errorInfo)
                    DialogUtils.showToast(getContext(), R.string.error_load_contacts)
                }
            }

            contacts.forEach {
                // Each contact is grouped under its own company name.
                suggestedContactsSet.put(it.getCompanyName(), SuggestedContactItem(it))
            }

            // With no contacts there is no first company, and the query keeps its previous value,
            // which is empty on the first load.
            suggestedContactsSet.getFirstCompanyName()?.let {
                this@EmergencyAddCompanyContactsPresenter.searchQuery = it
            }

            // updateView touches the view, so it is switched back to the main thread.
            withContext(Dispatchers.Main) {
                updateView()
            }
        }
    }

    private fun updateView() {
        // With exactly one company only the contacts or an empty state are shown. With zero or
        // several companies the view also gets every company name and the current query, so an
        // empty load reaches showEmptyCompanyContacts.
        if (suggestedContactsSet.getCompanyCount() == 1) {
            if (suggestedContactsSet.getContacts(searchQuery).isNullOrEmpty()) {
                getView()?.showEmptyContacts()
            } else {
                suggestedContactsSet.getContacts(searchQuery)?.let {
                    getView()?.showContacts(it)
                }
            }
        } else {
            if (suggestedContactsSet.getContacts(searchQuery).isNullOrEmpty()) {
                getView()?.showEmptyCompanyContacts(
                        suggestedContactsSet.getCompanyNames(), searchQuery
                )
            } else {
                suggestedContactsSet.getContacts(searchQuery)?.let {
                    getView()?.showCompanyContacts(
                            suggestedContactsSet.getCompanyNames(), it, searchQuery
                    )
                }
            }
        }
    }

    /**
     * Builds one EmergencyDataItem per selected contact, holding its account id and the shared
     * timeout, and posts them all in one addContacts call. For example, three selections with
     * timeoutSeconds 60 give three items, each with 60.
     */
    fun addSelectedContacts(selectedItems: List<SuggestedContactItem>, timeoutSeconds: Int) {
        val emergencyDataItems = mutableListOf<EmergencyDataItem>()

        selectedItems.forEach {
            val item = EmergencyDataItem()
            item.accountId = it.getContact().getAccountId()
            item.timeoutSeconds = timeoutSeconds

            emergencyDataItems.add(item)
        }

        getView()?.showProgress()
        // Only completion or error decides which toast appears; the Boolean delivered to onNext is
        // not read.
        addSubscription(
                emergencyApi.addContacts(emergencyDataItems, false)
                        .subscribe(object : Subscriber<Boolean>() {
                            override fun onCompleted() {
                                DialogUtils.showToast(getContext(), R.string.cm_EmergencyAccess_AddContact_Success_Prompt)
                                getView()?.hideProgress()
                            }

                            override fun onNext(success: Boolean) {

                            }

                            override fun onError(e: Throwable) {
                                DialogUtils.showToastText(getContext(), e.message)
                                getView()?.hideProgress()
                            }
                        })
        )
    }

    /**
     * A null query is ignored and the current display stays; any other value re-renders, even one
     * that names no company.
     */
    fun setSearchQuery(searchQuery: String?) {
        if (searchQuery == null) {
            return
        }

        this.searchQuery = searchQuery
        updateView()
    }
}
