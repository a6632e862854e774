/*
 * Shows a bottom sheet with three sort choices for one navigator page: alphabetic, popular and
 * recent. The page is a NavigatorPageInfo read from the arguments under
 * "navigator_page_info_bundle". Once the activity exists, the fragment injects paramsController,
 * finds a listener in the parent fragment or else the activity, and shows the check image of the
 * page's current sort type. Tapping a choice reports it to the listener and hides the sheet; the
 * fragment never saves the choice itself. onCreateView must already have inflated the layout,
 * because onActivityCreated reads views and the sheet's parent FrameLayout.
 */
package com.evvitia.roboform.main.ui.dialog

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filenavigator.NavigatorPageParamsController
import com.evvitia.roboform.filenavigator.NavigatorPageSortType
import com.evvitia.roboform.preferences.Preferences
import javax.inject.Inject

class SortBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var paramsController: NavigatorPageParamsController
    /**
     * Stays null when neither the parent fragment nor the activity implements the interface; taps
     * then only hide the sheet.
     */
    private var listener: ChangeSortDialogListener? = null

    interface ChangeSortDialogListener {
        fun onSortTypeSelected(sortType: NavigatorPageSortType)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection happens here rather than on attach, so paramsController is unset before this
        // line and reading it earlier throws.
        ComponentHolder.getContextComponents(requireActivity()).inject(this)
        listener = parentFragment as? ChangeSortDialogListener
            ?: activity as? ChangeSortDialogListener

        // The cast is non-null, so arguments missing this key throw here instead of falling back
        // to a default sort.
        val currentSortType = paramsController.getSortType(
            arguments?.getSerializable("navigator_page_info_bundle") as NavigatorPageInfo
        )
        // At most one image is made visible; a sort type outside these three leaves every image as
        // the layout set it.
        when (currentSortType) {
            NavigatorPageSortType.ALPHABETIC -> {
                requireView().findViewById<ImageView>(R.id.alphabeticImage).visibility =
                    View.VISIBLE
            }
            NavigatorPageSortType.POPULAR -> {
                requireView().findViewById<ImageView>(R.id.popularImage).visibility = View.VISIBLE
            }
            NavigatorPageSortType.RECENT -> {
                requireView().findViewById<ImageView>(R.id.recentImage).visibility = View.VISIBLE
            }
            else -> {}
        }

        requireView().findViewById<TextView>(R.id.alphabeticText).setOnClickListener {
            listener?.onSortTypeSelected(NavigatorPageSortType.ALPHABETIC)
            // The sheet's parent is the FrameLayout that carries its BottomSheetBehavior; setting
            // STATE_HIDDEN there slides the sheet away after the listener has been told.
            BottomSheetBehavior.from(
                view?.parent as FrameLayout
            ).state = BottomSheetBehavior.STATE_HIDDEN
        }
        requireView().findViewById<TextView>(R.id.popularText).setOnClickListener {
            listener?.onSortTypeSelected(NavigatorPageSortType.POPULAR)
            BottomSheetBehavior.from(
                view?.parent as FrameLayout
            ).state = BottomSheetBehavior.STATE_HIDDEN
        }
        requireView().findViewById<TextView>(R.id.recentText).setOnClickListener {
            listener?.onSortTypeSelected(NavigatorPageSortType.RECENT)
            BottomSheetBehavior.from(
                view?.parent as FrameLayout
            ).state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Opens fully expanded so all three rows show without dragging; isHideable is then set so
        // the tap handlers can hide the sheet.
        BottomSheetBehavior.from(
            view?.parent as FrameLayout
        ).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(
            view?.parent as FrameLayout
        ).isHideable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wrapping the context in the app theme from Preferences styles the inflated rows with the
        // user's theme rather than the dialog's own.
        val adaptedInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                context, Preferences.getAppTheme(context)
            )
        )
        return adaptedInflater.inflate(R.layout.d_set_sort_type, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
