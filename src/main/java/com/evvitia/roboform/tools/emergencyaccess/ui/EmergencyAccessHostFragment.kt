/*
 * Hosts the emergency access screens: it inflates a layout that holds an app bar and a container,
 * and swaps child fragments into that container through showFragment. Once the view exists it
 * hands its own toolbar to the activity. It then subscribes six view-model signals to observers
 * that each receive this fragment and an index from 0 to 5. The view model is scoped to the
 * activity, so the company contacts screen reads the same instance. The lock question is answered
 * by whichever child fills the container.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.web.TabControl
import unnamed.AppBarSheetBase
import unnamed.AppComponentHolder
import unnamed.EmergencyAccessHostObserver
import unnamed.EmergencyAccessHostViewModel
import unnamed.LayoutIds
import unnamed.ObserverWrapper3
import unnamed.ViewIds2

class EmergencyAccessHostFragment : BaseFragment() {

    /**
     * Scoped to the activity, so child screens that use activityViewModels get this same instance.
     */
    private val viewModel: EmergencyAccessHostViewModel by activityViewModels()

    /**
     * Set in onCreateView; reading it earlier throws, which is why the toolbar is wired only from
     * onViewCreated.
     */
    lateinit var binding: AppBarSheetBase
        private set

    /**
     * Null until onViewCreated fills it from the app component.
     */
    var selectedTab: TabControl? = null
        private set

    /** Whether the host activity keeps a toolbar of its own; ToolsActivity has none. */
    private val activityFlag: Boolean = false

    override fun getLogTag(): String = "emergency_access_host_fragment"

    /**
     * Asks the fragment now in the container, and answers false when the container is empty; a
     * child that is not a BaseFragment makes the cast throw.
     */
    override fun isLockRequired(): Boolean {
        return (childFragmentManager.findFragmentById(ViewIds2.emergency_access_container) as BaseFragment?)
            ?.isLockRequired()
            ?: false
    }

    /**
     * Hands this fragment's app bar toolbar to the activity as its action bar, unless activityFlag
     * says the activity keeps its own.
     */
    override fun dispatchStopToChildren() {
        if (activityFlag) {
            return
        }
        (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.sheetHelper.toolbar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.f_emergency_access_host,
            container, false
        )
        return binding.root
    }

    /**
     * Replaces whatever child sits in the container and tags it with the child's log tag;
     * commitAllowingStateLoss lets this run after state is saved, though such a change may be
     * dropped on restore.
     */
    fun showFragment(fragment: BaseFragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            ViewIds2.emergency_access_container, fragment, fragment.getLogTag()
        )
        transaction.commitAllowingStateLoss()
    }

    fun setToolbarElevation() {
        // Elevation here is in pixels, not dp.
        binding.appBarLayout.elevation = 4f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after binding exists, so the toolbar is available to hand over.
        dispatchStopToChildren()

        // Each signal gets its own observer, told apart by its index; all are bound to the view
        // lifecycle and stop when the view is destroyed.
        viewModel.channels.signalA.observe(
            viewLifecycleOwner, ObserverWrapper3(4, EmergencyAccessHostObserver(this, 0))
        )
        viewModel.channels.signalB.observe(
            viewLifecycleOwner, ObserverWrapper3(4, EmergencyAccessHostObserver(this, 1))
        )
        viewModel.channels.signalC.observe(
            viewLifecycleOwner, ObserverWrapper3(4, EmergencyAccessHostObserver(this, 2))
        )
        viewModel.channels.signalD.observe(
            viewLifecycleOwner, ObserverWrapper3(4, EmergencyAccessHostObserver(this, 3))
        )
        viewModel.channels.signalE.observe(
            viewLifecycleOwner, ObserverWrapper3(4, EmergencyAccessHostObserver(this, 4))
        )
        viewModel.channels.signalF.observe(
            viewLifecycleOwner, ObserverWrapper3(4, EmergencyAccessHostObserver(this, 5))
        )

        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The app has one tab control, which holds every tab.
        selectedTab = AppComponentHolder.get().tabControlProvider.get()

        // Child fragments outlive a recreated view in the child fragment manager, so data is
        // loaded only when no child is present yet.
        if (childFragmentManager.fragments.isEmpty()) {
            viewModel.loadData()
        }
    }
}
