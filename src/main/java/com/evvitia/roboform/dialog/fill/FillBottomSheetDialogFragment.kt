/*
 * Shows a bottom sheet whose pager adapter is built from a matching string and a URL flag passed
 * in the fragment arguments. onActivityCreated reads those arguments, attaches the adapter and
 * registers this fragment as its item-click listener. It then configures the sheet so it cannot be
 * hidden and snaps back to expanded when dragged, and sets its peek height to the sheet's measured
 * height after the first layout. Host code can store matching and fill-form callbacks through the
 * two setters, and the keyboard is hidden each time the fragment resumes.
 */
package com.evvitia.roboform.dialog.fill

import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.fill.adapter.FillBottomSheetPagerAdapter
import com.evvitia.roboform.dialog.fillform.FillFormDialog
import com.evvitia.roboform.web.matchings.MatchingDialog
import kotlinx.android.synthetic.main.d_fill.*

class FillBottomSheetDialogFragment : BottomSheetDialogFragment(),
        FillBottomSheetPagerAdapter.FillFromItemClickedListener {



    // These stay null until the host calls the matching setter.
    private var matchingItemClickListener: MatchingDialog.MatchingItemClickListener? = null
    private var fillFormItemClickListener: FillFormDialog.FillFormItemClickListener? = null

    private var adapter: FillBottomSheetPagerAdapter? = null

    companion object {
        fun newInstance(
                matchingString: String,
                isUrl: Boolean
        ): FillBottomSheetDialogFragment {
            val fillBottomSheetDialogFragment = FillBottomSheetDialogFragment()
            val args = Bundle()
            // These keys must match the ones read back in onActivityCreated.
            args.putString("fill_bottomsheet_dialog_fragment_tag.matching_string_argument", matchingString)
            args.putBoolean("fill_bottomsheet_dialog_fragment_tag.is_url_argument", isUrl)
            fillBottomSheetDialogFragment.arguments = args

            return fillBottomSheetDialogFragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Because the view is inflated with no parent, layout params from the container are not
        // applied to the root.
        return View.inflate(activity, R.layout.d_fill, null)
    }

    override fun onActivityCreated(arguments: Bundle?) {
        super.onActivityCreated(arguments)

        // If the arguments or keys are missing, these fall back to an empty string and false.
        val matchingString = getArguments()?.getString("fill_bottomsheet_dialog_fragment_tag.matching_string_argument") ?: ""
        val isUrl = getArguments()?.getBoolean("fill_bottomsheet_dialog_fragment_tag.is_url_argument") ?: false

        // Without an attached activity, no adapter or sheet behavior is set up.
        activity?.let {
            adapter = FillBottomSheetPagerAdapter(it, childFragmentManager,
                    matchingString, isUrl)

            pager.adapter = adapter

            adapter?.setFillFromItemClickedListener(this)

            // The parent of the fragment's view is the sheet container that BottomSheetBehavior
            // controls; a null view makes this cast throw.
            val parent = getView()?.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            if (behavior != null) {
                // With hiding turned off, a downward swipe cannot dismiss the sheet by hiding it.
                behavior.isHideable = false

                behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            // Any drag is forced back to expanded, so the user cannot drag the
                            // sheet to another state.
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                })

                val vto = (getView()?.parent as View).viewTreeObserver
                // The measured height is only known after layout, and removing the listener on its
                // first call sets the peek height once.
                vto?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        (getView()?.parent as View).viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                        val contentView = getView()?.parent as View
                        val height = contentView.measuredHeight
                        // A sheet measured at 600 px gets a 600 px peek height, so the collapsed
                        // state shows the whole sheet.
                        behavior.peekHeight = height
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This hides the keyboard for whichever view in the host activity has focus.
        App.hideKeyboard(activity?.currentFocus)
    }

    fun setMatchingItemClickListener(matchingItemClickListener: MatchingDialog.MatchingItemClickListener) {
        this.matchingItemClickListener = matchingItemClickListener
    }

    fun setFillFormItemClickListener(fillFormItemClickListener: FillFormDialog.FillFormItemClickListener) {
        this.fillFormItemClickListener = fillFormItemClickListener
    }


}
