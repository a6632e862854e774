/*
 * Drives a Material bottom sheet for filling forms on a web tab. It sizes the sheet and swaps a
 * login or identity fragment into the content area for the selected tab. It also toggles a
 * settings panel whose switches persist fill options to Preferences. The panel follows the sheet
 * state: it is shown when collapsed or expanded and gone when hidden. Callers open and close the
 * sheet with show and hide, trigger a resize through onLayoutChanged and onContentChanged, and
 * pair saveState with restoreState to keep the tab and sheet state across recreation.
 */
package com.evvitia.roboform.fillform

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.R
import com.evvitia.roboform.fillform.identity.IdentityTabFragment
import com.evvitia.roboform.fillform.login.LoginTabFragment
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.gone
import com.evvitia.roboform.util.visible
import com.evvitia.roboform.util.setVisible
import com.evvitia.roboform.web.Tab
import kotlin.math.max

class FillFormsBottomSheet(private val rootView: View,
                           private val scrollableView: NestedScrollView,
                           private val settingsPanel: ConstraintLayout,
                           private val tab: Tab,
                           private val fragmentManager: FragmentManager) : FillFormsDialogContent {
    /**
     * Attached to scrollableView; opening, hiding and the visibility check all go through its
     * state.
     */
    private var behavior: BottomSheetBehavior<FrameLayout>
    /**
     * Last position given to showPage, so show() reopens the same tab.
     */
    private var selectedPage = 0
    private var fillEmptyOnly: Boolean = false

    init {
        Tracer.logDebug(TAG, "init")
        behavior = BottomSheetBehavior.from(scrollableView)
        // Keeps the settings panel in step with the sheet; dragging and settling states leave it
        // unchanged.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Tracer.logDebug(TAG, "onStateChanged $newState")
                updateSettingsVisibility(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Tracer.logDebug(TAG, "onSlide $slideOffset")
            }
        })

        val submitAfterFillSwitch = settingsPanel.findViewById<Switch>(R.id.submit_after_fill_check)
        // isChecked is set before the listener is attached, so loading the saved value does not
        // write it back.
        submitAfterFillSwitch.isChecked = Preferences.isSubmitAfterFill(submitAfterFillSwitch.context)
        submitAfterFillSwitch.setOnCheckedChangeListener { _, isChecked ->
            Preferences.setSubmitAfterFill(submitAfterFillSwitch.context, isChecked)
        }

        val fillEmptyFieldsOnlySwitch = settingsPanel.findViewById<Switch>(R.id.fill_empty_only_checkbox)
        fillEmptyFieldsOnlySwitch.isChecked = Preferences.isFillEmptyFieldsOnly(fillEmptyFieldsOnlySwitch.context)
        fillEmptyFieldsOnlySwitch.setOnCheckedChangeListener { _, isChecked ->
            Preferences.setFillEmptyFieldsOnly(fillEmptyFieldsOnlySwitch.context, isChecked)
        }

        // The content stretches to the scroll view's height even when it is shorter.
        scrollableView.isFillViewport = true
        scrollableView.isNestedScrollingEnabled = true

        val tabLayout = scrollableView.findViewById<TabLayout>(R.id.tab_layout)

        tabLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Only a change of selection loads a page; reselecting the current tab does nothing.
            override fun onTabSelected(tab: TabLayout.Tab) {
                showPage(tab.position)
            }
        })
        // The margin is applied only when the content layout's params are CoordinatorLayout
        // params.
        setBottomMargin(settingsPanel.height)
    }

    private fun updatePeekHeight() {
        // Posted, so the scroll reset runs after pending layout work rather than immediately.
        scrollableView.post { scrollableView.scrollTo(0, 0) }

        // Example: a root height of 1800 px gives a peek height of 1200.
        val peekHeight = (rootView.height * 2.0 / 3.0).toInt()
        behavior.peekHeight = peekHeight

        val parentScrollView = scrollableView.findViewById<LinearLayoutCompat>(R.id.bottomContentLayout)
        var childHeight = 0
        for (i in 0 until parentScrollView.childCount) {
            val childView = scrollableView.findViewById<LinearLayoutCompat>(R.id.bottomContentLayout).getChildAt(i)
            childHeight += childView.height
        }
        // Example: root 1800, settings panel 300 and children summing to 900 give max(1500, 900) =
        // 1500, then max(1200, 1500) = 1500. That value is used for both height and minimum
        // height, so the content never ends up shorter than the peek.
        val height = max(rootView.height - settingsPanel.height, childHeight)
        // Reassigning layoutParams makes the view request a new layout with the new height.
        scrollableView.findViewById<LinearLayoutCompat>(R.id.bottomContentLayout).layoutParams = scrollableView.findViewById<LinearLayoutCompat>(R.id.bottomContentLayout).layoutParams.also {
            it.height = max(peekHeight, height)
        }
        scrollableView.findViewById<LinearLayoutCompat>(R.id.bottomContentLayout).minimumHeight = max(peekHeight, height)
        Tracer.logDebug("BottomSheetPeek", "Peek height $peekHeight ")
    }

    override fun onLayoutChanged() {
        updatePeekHeight()
    }

    fun show() {
        updatePeekHeight()
        // Always opens collapsed at the peek height, whatever state the sheet had before.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        settingsPanel.visibility = View.VISIBLE
        showPage(selectedPage)
    }

    override fun onContentChanged() {
        updatePeekHeight()
    }

    private fun showPage(position: Int) {
        Tracer.logDebug(TAG, "page selected $position")
        selectedPage = position
        val behaviourState = behavior.state
        behavior.state = behaviourState
        // Each call builds a fresh fragment that replaces whatever is in
        // fill_forms_content_layout, and commit runs asynchronously. Positions other than 0 and 1
        // only update selectedPage.
        when (position) {
            0 -> {
                val transaction = fragmentManager.beginTransaction()
                val contentFragment = LoginTabFragment.newInstance(tab.id)
                transaction.replace(R.id.fill_forms_content_layout, contentFragment, "com.evvitia.roboform.matching_dialog.LoginTabFragment")
                transaction.commit()
                // The login page shows the submit-after-fill controls, and the fill-empty-only row
                // follows fillEmptyOnly.
                val submitTextView = settingsPanel.findViewById<TextView>(R.id.submit_after_fill_text)
                submitTextView.visible()
                val submitSwitch = settingsPanel.findViewById<Switch>(R.id.submit_after_fill_check)
                submitSwitch.visible()
                val fillEmptyOnlyLayout = settingsPanel.findViewById<ConstraintLayout>(R.id.fill_empty_only_layout)
                fillEmptyOnlyLayout.setVisible(fillEmptyOnly)
            }
            1 -> {
                val transaction = fragmentManager.beginTransaction()
                val contentFragment = IdentityTabFragment.newInstance(tab.id)
                transaction.replace(R.id.fill_forms_content_layout, contentFragment, "com.evvitia.roboform.matching_dialog.IdentityTabFragment")
                transaction.commit()
                // The identity page hides the submit controls and always shows the fill-empty-only
                // row.
                val submitTextView = settingsPanel.findViewById<TextView>(R.id.submit_after_fill_text)
                submitTextView.gone()
                val submitSwitch = settingsPanel.findViewById<Switch>(R.id.submit_after_fill_check)
                submitSwitch.gone()
                val fillEmptyOnlyLayout = settingsPanel.findViewById<ConstraintLayout>(R.id.fill_empty_only_layout)
                fillEmptyOnlyLayout.visible()
            }
        }
    }

    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val openedPage = savedInstanceState.getInt(SAVED_CURRENT_PAGE, 0)
            // Selecting the saved tab fires onTabSelected and loads that page when it differs from
            // the current selection.
            val openedTab = scrollableView.findViewById<TabLayout>(R.id.tab_layout).getTabAt(openedPage)
            openedTab?.select()
            if (savedInstanceState.containsKey(BUNDLE_STATE)) {
                val savedBehaviorState = savedInstanceState.getInt(BUNDLE_STATE)
                if (savedBehaviorState in arrayOf(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED)) {
                    // Posted so show() runs later on the UI thread. Because show always collapses,
                    // a sheet saved as expanded comes back collapsed.
                    rootView.post { show() }
                } else {
                    // Reached for a saved hidden state, or for any other value found under the
                    // key.
                    val behaviourState = savedBehaviorState
                    behavior.state = behaviourState
                    updateSettingsVisibility(behaviourState)
                }
            } else {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                updateSettingsVisibility(BottomSheetBehavior.STATE_HIDDEN)
            }
        } else {
            // With no saved state the sheet starts hidden, and the settings panel keeps whatever
            // visibility it already has.
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun setBottomMargin(margin: Int) {
        val scrollViewParams = scrollableView.findViewById<LinearLayoutCompat>(R.id.bottomContentLayout).layoutParams
        when (scrollViewParams) {
            is CoordinatorLayout.LayoutParams -> {
                scrollViewParams.setMargins(0, 0, 0, margin)
            }
        }
        scrollableView.findViewById<LinearLayoutCompat>(R.id.bottomContentLayout).requestLayout()
    }

    fun hide() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun updateSettingsVisibility(state: Int) {
        when (state) {
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_EXPANDED -> settingsPanel.visible()
            BottomSheetBehavior.STATE_HIDDEN -> settingsPanel.gone()
        }
    }

    /**
     * Any state except hidden counts as visible, including dragging and settling.
     */
    fun isVisible(): Boolean {
        return !(behavior.state == BottomSheetBehavior.STATE_HIDDEN)
    }

    fun saveState(outState: Bundle) {
        val pageIndex = scrollableView.findViewById<TabLayout>(R.id.tab_layout).selectedTabPosition
        outState.putInt(SAVED_CURRENT_PAGE, pageIndex)
        val behaviorState = behavior.state
        // Transient states such as dragging or settling are stored as hidden, and restoreState
        // applies that state directly.
        if (behaviorState in arrayListOf(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED)) {
            outState.putInt(BUNDLE_STATE, behavior.state)
        } else {
            outState.putInt(BUNDLE_STATE, BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    companion object {
        private const val BUNDLE_STATE = "FillFormsBottomSheet.BUNDLE_STATE"
        private const val TAG = "FillFormsBottomSheet"
        private const val SAVED_CURRENT_PAGE = "FillFormsBottomSheet.OPENED_PAGE"
    }
}
