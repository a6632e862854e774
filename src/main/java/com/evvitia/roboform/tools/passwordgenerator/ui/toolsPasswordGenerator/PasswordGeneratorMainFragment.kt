/*
 * Hosts the password generator pages in a ViewPager2 with tabs supplied by
 * PasswordGeneratorPagerAdapter and sets the toolbar and title. It observes the activity-scoped
 * StateValue: the background colour published by the child pages tints the tabs and app bar, and
 * selectedPage moves the pager. The adapter is created in onViewCreated only when missing and is
 * detached and cancelled in onDestroyView, so a rebuilt view gets a new one.
 */
package com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.R
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.BridgeListener
import unnamed.MainPasswordGeneratorBinding
import unnamed.PagerTabsMediator
import unnamed.PasswordGeneratorPagerAdapter
import unnamed.StateValue
import java.util.Objects

class PasswordGeneratorMainFragment : BaseFragment() {
    private val viewModelDelegate: StateValue by activityViewModels()
    private val layoutHelper = BridgeListener(2, false)
    lateinit var binding: MainPasswordGeneratorBinding
    private var pagerAdapter: PasswordGeneratorPagerAdapter? = null
    /**
     * Cancelled first in onDestroyView, before the view is torn down.
     */
    private var pendingBackground: ValueAnimator? = null

    override fun getLogTag(): String = "PasswordGeneratorMainFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_password_generator, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        pendingBackground?.cancel()
        super.onDestroyView()
        // Detaches the adapter from the pager before the reference is cleared, so a later view
        // cannot keep the old one.
        binding.pager.adapter = null
        pagerAdapter?.cancel()
        pagerAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calls the override below, which sets this layout's toolbar unless isSamePackageIntent is
        // true.
        dispatchStopToChildren()
        val supportActionBar = (activity as ProtectedFragmentsActivity?)?.supportActionBar
        supportActionBar?.title = context?.getString(R.string.password_generator)
        val vp2 = binding.pager
        // Also rebuilds when an adapter object exists but the pager has none, as after
        // onDestroyView cleared it.
        if (pagerAdapter == null || vp2.adapter == null) {
            pagerAdapter?.cancel()
            pagerAdapter = PasswordGeneratorPagerAdapter(Objects.requireNonNull(childFragmentManager), Objects.requireNonNull(lifecycle), false, false)
            vp2.adapter = pagerAdapter
            // Tab names come from the adapter by position; the mediator is attached before the
            // tabs are populated from the adapter.
            PagerTabsMediator(binding.tabs, vp2, true) { tab, position -> tab?.text = pagerAdapter!!.getTabName(position) }
                    .also { it.attach() }
                    .also { it.populateTabsFromAdapter() }
        }
        setMenuId(-1)
        viewModelDelegate.backgroundColorLiveData.observe(viewLifecycleOwner) {
            applyBackgroundColor(it)
        }
        viewModelDelegate.selectedPage.observe(viewLifecycleOwner) {
            // Keeps the pager on whichever page the shared StateValue selects.
            binding.pager.currentItem = it
        }
    }

    override fun dispatchStopToChildren() {
        // Returns early when isSamePackageIntent is true, leaving the activity's toolbar
        // unchanged.
        if (isSamePackageIntent) {
            return
        }
        (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.toolbarLayout.toolbar)
    }

    /**
     * Tints the tabs and app bar directly and passes the same colour to setPendingMenuId and
     * setPendingBackground.
     */
    fun applyBackgroundColor(backgroundColor: Int) {
        binding.tabs.setBackgroundColor(backgroundColor)
        binding.appBar.setBackgroundColor(backgroundColor)
        setPendingMenuId(backgroundColor)
        setPendingBackground(backgroundColor)
    }
}
