/*
 * Lets the user pick company members as emergency contacts. A recycler lists the members, a
 * company spinner filters them, a timeout spinner offers preset titles, and an add button gets a
 * click listener. Member taps and company picks go to a view model scoped to this fragment. That
 * view model's eight LiveData streams come back through observers that each get this fragment and
 * an index. A second view model, shared with the activity, supplies the up-navigation menu and is
 * asked to load data whenever the lock question is asked.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.tools.emergencyaccess.adapter.EmergencyCompanyContactsAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.ArrayIds
import unnamed.CompanyMembersBinding
import unnamed.EmergencyAccessHostViewModel
import unnamed.EmergencyAddCompanyContactsObserver
import unnamed.EmergencySuggestedContactItem
import unnamed.LayoutIds
import unnamed.ObserverWrapper3
import unnamed.StringResourceIds2
import unnamed.ViewIds2

class EmergencyAddCompanyContactsFragment : BaseFragment() {

    /**
     * Same activity-scoped instance the host fragment uses.
     */
    val hostViewModel: EmergencyAccessHostViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so it lives as long as this screen rather than as long as the
     * activity.
     */
    private val companyContactsViewModel: EmergencyAddCompanyContactsViewModel by viewModels()

    lateinit var binding: CompanyMembersBinding
        private set
    /**
     * Null until onViewCreated runs with an attached activity.
     */
    var contactsAdapter: EmergencyCompanyContactsAdapter? = null
        private set

    override fun getLogTag(): String = "EmergencyAddCompanyContact"

    /**
     * Always reports that a lock is required, and each call also asks the host view model to load
     * its data.
     */
    override fun isLockRequired(): Boolean {
        hostViewModel.loadData()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, LayoutIds.f_emergency_access_restricted_add_contact,
            container, false
        )
        return binding.root
    }

    /**
     * Lets the anonymous listeners below, and the observers given this fragment, reach the
     * fragment-scoped view model.
     */
    fun getContactsViewModel(): EmergencyAddCompanyContactsViewModel = companyContactsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (parentFragment as? EmergencyAccessHostFragment)?.setToolbarElevation()
        // The provider is removed along with the view lifecycle, so recreating the view does not
        // stack duplicate menus.
        // Up goes back to the emergency center.
        requireActivity().addMenuProvider(hostViewModel.upToCenter, viewLifecycleOwner)

        // Skipped when no activity is attached, which leaves the adapter null and the recycler
        // without adapter or layout manager.
        getActivity()?.let {
            // A tap selects or unselects the member.
            contactsAdapter =
                EmergencyCompanyContactsAdapter(object : RecyclerItemClickListener<EmergencySuggestedContactItem> {
                    override fun onItemClick(key: EmergencySuggestedContactItem, position: Int) {
                        getContactsViewModel().selectionToggle(key, position)
                    }
                })
            binding.companyMembersRecycler.adapter = contactsAdapter
            binding.companyMembersRecycler.layoutManager = LinearLayoutManager(it)
        }

        showProgress(StringResourceIds2.choose_contacts)

        getActivity()?.let {
            // Spinner rows use the v_spinner_item layout, with each title written into its
            // spinnerText view; the dropdown uses its own row layout.
            val spinnerAdapter =
                ArrayAdapter<String>(it, LayoutIds.v_spinner_item, ViewIds2.spinnerText)
            spinnerAdapter.addAll(
                *resources.getStringArray(
                    ArrayIds.emergency_timeout_titles)
            )
            spinnerAdapter.setDropDownViewResource(LayoutIds.v_dropdown_item)
            binding.timeoutSpinner.adapter = spinnerAdapter
            // Preselects the fourth timeout title, since indexes count from zero.
            binding.timeoutSpinner.setSelection(3)
            binding.addContactButton.setOnClickListener(
                EmergencyActionClickListener(this, 2)
            )
            // The company picked lists its members.
            binding.companySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A null parent or item reaches the view model as null; an item that is not a
                    // String makes the cast throw.
                    getContactsViewModel().onFilterChanged(parent?.getItemAtPosition(position) as String?)
                }

                // Clearing the selection does nothing, so the last filter stays in force.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(
                true
            )
        }

        // Inside apply, this means the view model, so the fragment is captured here first for the
        // observers.
        val fragment = this
        getContactsViewModel().apply {
            // Each of the eight streams gets its own observer, told apart by the index 0 to 7; all
            // stop with the view lifecycle.
            loadingData.observe(
                viewLifecycleOwner,
                ObserverWrapper3(5, EmergencyAddCompanyContactsObserver(fragment, 0))
            )
            itemChangedData.observe(
                viewLifecycleOwner,
                ObserverWrapper3(5, EmergencyAddCompanyContactsObserver(fragment, 1))
            )
            emptyData.observe(
                viewLifecycleOwner,
                ObserverWrapper3(5, EmergencyAddCompanyContactsObserver(fragment, 2))
            )
            filteredData.observe(
                viewLifecycleOwner,
                ObserverWrapper3(5, EmergencyAddCompanyContactsObserver(fragment, 3))
            )
            addPromptData.observe(
                viewLifecycleOwner,
                ObserverWrapper3(5, EmergencyAddCompanyContactsObserver(fragment, 4))
            )
            filteredResultData.observe(
                viewLifecycleOwner,
                ObserverWrapper3(5, EmergencyAddCompanyContactsObserver(fragment, 5))
            )
            dismissData.observe(
                viewLifecycleOwner,
                ObserverWrapper3(5, EmergencyAddCompanyContactsObserver(fragment, 6))
            )
            addingData.observe(
                viewLifecycleOwner,
                ObserverWrapper3(5, EmergencyAddCompanyContactsObserver(fragment, 7))
            )
        }
    }
}
