/*
 * A bottom sheet whose button starts the change-account flow by showing ClearAllDialog, created
 * with false, through the host ProtectedFragmentsActivity's show2, and then closes itself. The
 * sheet is forced fully open as soon as its activity is created.
 */
package com.evvitia.roboform.dialog.secure.unlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.settings.ClearAllDialog
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

import android.widget.Button

class ChangeAccountBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.d_change_account, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The cast throws if the host is not ProtectedFragmentsActivity. The new dialog is shown
        // before this sheet is dismissed.
        requireView().findViewById<Button>(R.id.changeAccountButton).setOnClickListener {
            val dialog = ClearAllDialog.newInstance(false)
            (activity as ProtectedFragmentsActivity).show2(dialog)
            dismiss()
        }

        // The sheet container is the parent of this fragment's view. Setting STATE_EXPANDED on its
        // behavior opens the sheet at full height instead of the peek height.
        BottomSheetBehavior.from(view?.parent as View).state = BottomSheetBehavior.STATE_EXPANDED

    }

    companion object {
        fun newInstance(): ChangeAccountBottomSheetDialogFragment {
            return ChangeAccountBottomSheetDialogFragment()
        }
    }
}
