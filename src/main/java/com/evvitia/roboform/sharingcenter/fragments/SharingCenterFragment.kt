/*
 * Hosts a tabbed sharing screen: a ViewPager filled by SharingCenterFragmentPagerAdapter, with a
 * SlidingTabLayout header bound to the same pager. When the activity is created it sets the action
 * bar title, flattens the bar's elevation so the tabs sit flush beneath it, styles the tab
 * indicator from integer resources, and installs an animator that recolors tab titles during
 * swipes and selection changes. Detaching restores the elevation to 4 and asks the activity to
 * rebuild its options menu. The home button and the back key both finish the host activity.
 */
package com.evvitia.roboform.sharingcenter.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.support.v4.view.ViewPager
import com.evvitia.lib_util.ColorsBlender
import com.evvitia.lib_util.MetricsConverter
import com.evvitia.roboform.R
import com.evvitia.roboform.sharingcenter.adapters.SharingCenterFragmentPagerAdapter
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.SlidingTabLayout
import android.support.v4.content.ContextCompat

class SharingCenterFragment : BaseFragment() {

    /**
     * Stays null when the fragment has no activity at setup time, in which case the pager receives
     * a null adapter.
     */
    private var pagerAdapter: SharingCenterFragmentPagerAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(2131427517, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = getProtectedActivity()
        activity?.supportActionBar?.setTitle(2131755895)
        activity?.supportActionBar?.elevation = 0f
        // The adapter is built only while an activity is attached, and it uses
        // childFragmentManager so the page fragments are nested inside this fragment.
        pagerAdapter = this.activity?.let {
            SharingCenterFragmentPagerAdapter(it, childFragmentManager)
        }
        val pager = requireView().findViewById<ViewPager>(R.id.pager)
        pager.adapter = pagerAdapter

        val slidingTabs = requireView().findViewById<SlidingTabLayout>(R.id.sliding_tabs)
        // Each tab is inflated from a custom layout whose TextView carries lib_util's title id,
        // and every animator callback below finds the title by that same id.
        slidingTabs.setCustomTabView(2131427682, com.evvitia.lib_util.R.id.title)
        // Binding the tabs to the pager lets tab taps change pages and page swipes move the
        // indicator.
        slidingTabs.setViewPager(requireView().findViewById(R.id.pager))

        slidingTabs.setSelectedIndicatorColors(Color.WHITE)
        slidingTabs.setDividerColors(Color.TRANSPARENT)
        slidingTabs.setSelectedIndicatorGravity(1)
        // Indicator thickness and padding come from integer resources in dp, converted to pixels
        // through MetricsConverter.dpToPx with the activity as context.
        val height =
                MetricsConverter.dpToPx(this.activity, resources.getInteger(2131361819))
        slidingTabs.setSelectedIndicatorThickness(height)

        val padding =
                MetricsConverter.dpToPx(this.activity, resources.getInteger(2131361818))
        slidingTabs.setSelectedIndicatorPadding(padding)

        slidingTabs.setTabSelectionAnimator(object : SlidingTabLayout.TabSelectionAnimator {
            override fun onSelectionProgress(selectedTabView: View, nextTabView: View, positionOffsetF: Float) {
                // Returns early once the fragment is detached, because resolving colors needs a
                // context.
                val context = context ?: return
                val selectTitleView =
                        selectedTabView.findViewById<TextView>(com.evvitia.lib_util.R.id.title)
                val nextTitleView = nextTabView.findViewById<TextView>(com.evvitia.lib_util.R.id.title)

                // Recoloring is skipped unless both tab views contain a title, so a custom tab
                // without one does not crash.
                if (selectTitleView != null && nextTitleView != null) {
                    val selectedColor = ContextCompat.getColor(context, 2131099877)
                    val unSelectedColor = ContextCompat.getColor(context, 2131099875)
                    // The two blends take the same colors in opposite order with the same progress
                    // value, so the current tab's title and the next tab's title shift color in
                    // opposite directions as the swipe advances.
                    val selectColor = ColorsBlender.blend(selectedColor, unSelectedColor, positionOffsetF)
                    val unSelectColor = ColorsBlender.blend(unSelectedColor, selectedColor, positionOffsetF)
                    selectTitleView.setTextColor(selectColor)
                    nextTitleView.setTextColor(unSelectColor)
                }
            }

            override fun onSelected(view: View) {
                val titleTextView = view.findViewById<TextView>(com.evvitia.lib_util.R.id.title)
                val context = context ?: return
                val selectedColor = ContextCompat.getColor(context, 2131099877)
                titleTextView?.setTextColor(selectedColor)
            }

            override fun onUnselected(view: View) {
                val titleTextView = view.findViewById<TextView>(com.evvitia.lib_util.R.id.title)
                val context = context ?: return
                val unselectedColor = ContextCompat.getColor(context, 2131099875)
                titleTextView?.setTextColor(unselectedColor)
            }
        })
        // Puts the pager back on the first tab each time the activity is created.
        val pager2 = requireView().findViewById<ViewPager>(R.id.pager)
        pager2.currentItem = 0
    }

    override fun onDetach() {
        super.onDetach()

        val activity = getProtectedActivity()
        // Undoes the zero elevation set in onActivityCreated, so the action bar casts its shadow
        // again on screens without tabs.
        activity?.supportActionBar?.elevation = 4f
        this.activity?.invalidateOptionsMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item throws here because of the !! operator.
        when (item!!.itemId) {
            android.R.id.home -> {
                activity?.finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun handleKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back finishes the activity but still returns whatever the base class decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity?.finish()
        }
        return super.handleKeyDown(keyCode, event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getFragmentTag(): String = "sharing_center_fragment_tag"

    companion object {
        fun newInstance() = SharingCenterFragment()
    }
}
