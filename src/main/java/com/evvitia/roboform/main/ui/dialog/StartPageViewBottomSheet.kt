/*
 * Lets the user pick list, grid or condensed list layout for a navigator page passed in through
 * newInstance. After the activity is created, the fragment injects paramsController, shows the
 * check image of the page's current view type, and wires each row to save the new type with
 * setViewType before hiding the sheet. Unlike the sort sheet, the choice goes straight to
 * paramsController and no listener is called. onCreateView must inflate the themed layout first,
 * because onActivityCreated reads views and the parent FrameLayout.
 */
package com.evvitia.roboform.main.ui.dialog

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.NavigatorPageParamsController
import com.evvitia.roboform.filenavigator.NavigatorPageViewType.CONDENSED_LIST
import com.evvitia.roboform.filenavigator.NavigatorPageViewType.GRID
import com.evvitia.roboform.filenavigator.NavigatorPageViewType.LIST
import com.evvitia.roboform.preferences.Preferences
import javax.inject.Inject

class StartPageViewBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var paramsController: NavigatorPageParamsController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val adaptedInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                context, Preferences.getAppTheme(context)
            )
        )
        return adaptedInflater.inflate(R.layout.d_choose_start_page_view, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // paramsController is only usable after this call, so it must come before the view type is
        // read.
        ComponentHolder.getContextComponents(requireActivity()).inject(this)

        // Read once and captured by all three click handlers, so each saves against the same page;
        // the non-null cast throws if the fragment was built without newInstance.
        val navigatorPageInfo =
            arguments?.getSerializable("navigator_page_bundle") as NavigatorPageInfo

        val currentViewType = paramsController.getViewType(navigatorPageInfo)
        // Marks just the matching row; an unlisted view type leaves all three images unchanged.
        when (currentViewType) {
            LIST -> requireView().findViewById<View>(R.id.listImage).visibility = View.VISIBLE
            GRID -> requireView().findViewById<View>(R.id.gridImage).visibility = View.VISIBLE
            CONDENSED_LIST -> requireView().findViewById<View>(R.id.condensedImage).visibility =
                View.VISIBLE
            else -> {}
        }

        requireView().findViewById<View>(R.id.listText).setOnClickListener {
            // Saving comes before hiding, so the new type is stored even if the sheet closes right
            // away.
            paramsController.setViewType(navigatorPageInfo, LIST)
            BottomSheetBehavior.from(
                view?.parent as FrameLayout
            ).state = BottomSheetBehavior.STATE_HIDDEN
        }
        requireView().findViewById<View>(R.id.gridText).setOnClickListener {
            paramsController.setViewType(navigatorPageInfo, GRID)
            BottomSheetBehavior.from(
                view?.parent as FrameLayout
            ).state = BottomSheetBehavior.STATE_HIDDEN
        }
        requireView().findViewById<View>(R.id.condensedText).setOnClickListener {
            paramsController.setViewType(navigatorPageInfo, CONDENSED_LIST)
            BottomSheetBehavior.from(
                view?.parent as FrameLayout
            ).state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Expanded on open so every option is visible; making it hideable lets the row taps hide
        // it.
        BottomSheetBehavior.from(
            view?.parent as FrameLayout
        ).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(
            view?.parent as FrameLayout
        ).isHideable = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Passing the page through arguments rather than a field keeps it available when the
         * system recreates the fragment, under the same key onActivityCreated reads.
         */
        fun newInstance(navigatorPage: NavigatorPageInfo): StartPageViewBottomSheet {
            val viewFragment = StartPageViewBottomSheet()
            val bundle = Bundle()
            bundle.putSerializable("navigator_page_bundle", navigatorPage)
            viewFragment.arguments = bundle
            return viewFragment
        }
    }
}
