/*
 * Lets the user tick suggested emergency contacts, grouped by name, and hands a contact set back
 * to EmergencyAccessActivity. The set comes from the fragment arguments when they hold one;
 * otherwise it is filled from EmergencyApi. A spinner appears only when the set reports more than
 * one entry, and picking a name swaps the list's items for that name's contacts. Confirm passes
 * the edited set, while cancel, home and back pass the copy taken in setupData.
 */
package com.evvitia.roboform.emergency.fragments

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import butterknife.BindView

import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.emergency.EmergencyAccessActivity
import com.evvitia.roboform.emergency.adapters.EmergencySuggestedContactsAdapter
import com.evvitia.roboform.emergency.api.EmergencyApi
import com.evvitia.roboform.emergency.data.suggestedcontacts.EmergencySuggestedContact
import com.evvitia.roboform.emergency.data.suggestedcontacts.EmergencySuggestedContactItem
import com.evvitia.roboform.emergency.data.suggestedcontacts.EmergencySuggestedContactsSet
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.RecyclerViewPaddingDecorator
import com.evvitia.roboform.util.statistics.FirebaseEventSender

import javax.inject.Inject

class EmergencySuggestedContactsFragment : BaseFragment(), RecyclerItemClickListener<EmergencySuggestedContactItem> {

    @BindView lateinit var contentView: View
    @BindView lateinit var progressView: View
    @BindView lateinit var recyclerView: RecyclerView
    @BindView lateinit var spinner: Spinner

    @Inject
    lateinit var mEventSender: FirebaseEventSender

    @Inject
    lateinit var emergencyApi: EmergencyApi

    /**
     * Created in onActivityCreated, so setupData, which reaches it through updateContactsView,
     * must run after that or the lateinit access throws.
     */
    private lateinit var adapter: BaseRecyclerAdapter<EmergencySuggestedContactItem>
    /**
     * Row clicks mutate this set's items in place, and confirm hands this same object to the
     * activity.
     */
    private lateinit var contactsSet: EmergencySuggestedContactsSet
    /**
     * Made with copy() right after contactsSet is chosen, and passed back on cancel.
     */
    private lateinit var previousContactsSet: EmergencySuggestedContactsSet
    /**
     * Starts as the set's default name and is then replaced by spinner picks.
     */
    private var selectedName: String? = null

    companion object Factory {
        private val fragmentTag = "emergency_suggested_contacts_fragment_tag"
        private val contactsSetBundleKey = "contacts_set_bundle"

        fun getContactsSetBundleKey(): String = contactsSetBundleKey

        fun newInstance(): EmergencySuggestedContactsFragment = EmergencySuggestedContactsFragment()

        /**
         * The set travels as a Serializable under the bundle key, which lets setupData skip the
         * network load.
         */
        fun newInstance(contactsSet: EmergencySuggestedContactsSet): EmergencySuggestedContactsFragment {
            val result = EmergencySuggestedContactsFragment()
            val args = Bundle()

            args.putSerializable(getContactsSetBundleKey(), contactsSet)
            result.arguments = args

            return result
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to come first, because mEventSender and emergencyApi are lateinit and
        // unset until then.
        ComponentHolder.getComponent(activity).inject(this)
        mEventSender.trackScreen(this)

        // With no activity attached, no adapter is created and any later use of adapter throws.
        activity?.let {
            adapter = EmergencySuggestedContactsAdapter(it, this)
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(it)
            recyclerView.addItemDecoration(RecyclerViewPaddingDecorator())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_emergency_suggested_contacts, container, false)
        bindViews(view)
        return view
    }

    override fun setupData() {
        super.setupData()

        // Use the set passed in the arguments, otherwise load it from the server
        val arguments = arguments
        // containsKey matters because arguments can exist without a set, for example from the
        // no-argument newInstance.
        if (arguments != null && arguments.containsKey(contactsSetBundleKey)) {
            contactsSet = arguments.getSerializable(contactsSetBundleKey) as EmergencySuggestedContactsSet
            updateContactsView()
        } else {
            contactsSet = EmergencySuggestedContactsSet()
            loadSuggestedContacts()
        }

        previousContactsSet = contactsSet.copy()
    }

    override fun setupToolbar() {
        super.setupToolbar()
        setTitle(R.string.suggested_contacts)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.select_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Either handler runs, and the base result is still returned, so the item is not reported
        // as consumed here.
        when (item?.itemId) {
            android.R.id.home -> cancelSelection()
            R.id.select -> confirmSelection()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is treated as a cancel, but the event still goes to super, whose result decides
        // consumption.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelSelection()
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * A null item is ignored. Otherwise only its flag flips and only that row is rebound.
     */
    override fun onItemClick(item: EmergencySuggestedContactItem?, position: Int) {
        item?.run {
            isChecked = !isChecked
            adapter.notifyItemChanged(position)
        }
    }

    fun loadSuggestedContacts() {
        showProgress()

        // Progress hides the content until onNext or onError runs.
        emergencyApi.suggestedContacts.subscribe(object : FragmentApiSubscriber<List<EmergencySuggestedContact>>() {
            override fun onNext(contacts: List<EmergencySuggestedContact>?) {
                addContacts(contacts)
            }

            override fun onError(e: Throwable?) {
                Toster.showToast(getHostActivity() as Context, R.string.something_went_wrong)
                hideProgress()
            }

            private fun addContacts(contacts: List<EmergencySuggestedContact>?) {
                // Each contact is stored under its group name. A null list adds nothing, yet the
                // view still refreshes and progress hides.
                contacts?.forEach { it ->
                    contactsSet.put(it.groupName, EmergencySuggestedContactItem(it))
                }
                updateContactsView()
                hideProgress()
            }
        })
    }

    private fun updateContactsView() {
        // The list always starts on the default name. For example, a getCount() of 1 shows that
        // list with the spinner hidden, while 3 shows the spinner too.
        selectedName = contactsSet.getDefaultName()
        selectContactsSet(selectedName)

        if (contactsSet.getCount() <= 1) {
            hideSpinner()
        } else {
            setupSpinner()
            showSpinner()
        }
    }

    private fun confirmSelection() {
        finishWithContacts(contactsSet)
    }

    private fun cancelSelection() {
        finishWithContacts(previousContactsSet)
    }

    /**
     * The cast throws ClassCastException if the host is any other activity.
     */
    private fun finishWithContacts(contactsSet: EmergencySuggestedContactsSet) {
        (activity as EmergencyAccessActivity).showAddContactFrom(contactsSet)
    }

    fun hideSpinner() {
        spinner.visibility = View.GONE
    }

    fun showSpinner() {
        spinner.visibility = View.VISIBLE
    }

    fun setupSpinner() {
        // The spinner's positions follow the order of getNames(), so position 2 resolves back to
        // the third name.
        val spinnerAdapter = ArrayAdapter<String>(activity, R.layout.spinner_item)
        spinnerAdapter.addAll(contactsSet.getNames())
        spinner.adapter = spinnerAdapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedName = spinnerAdapter.getItem(position)
                selectContactsSet(selectedName)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
    }

    fun selectContactsSet(selectedName: String?) {
        // The name may be null, and whatever getContactsByName returns for it is shown.
        showContacts(contactsSet.getContactsByName(selectedName))
    }

    fun showContacts(contacts: List<EmergencySuggestedContactItem>?) {
        // A null list leaves the current rows unchanged.
        contacts?.run { adapter.setItems(contacts) }
    }

    /**
     * progressView and contentView are always toggled together, so exactly one of them is visible.
     */
    fun showProgress() {
        progressView.visibility = View.VISIBLE
        contentView.visibility = View.GONE
    }

    fun hideProgress() {
        progressView.visibility = View.GONE
        contentView.visibility = View.VISIBLE
    }

    override fun getScreenTag(): String? = fragmentTag
}
