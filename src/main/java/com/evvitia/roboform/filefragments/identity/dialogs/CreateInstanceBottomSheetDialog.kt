/*
 * Shows a bottom sheet with a three-column grid of identity groups that the user can create, and
 * reports the chosen group's name. newInstance stores the contact-bundle flag in the fragment
 * arguments, and getGroupsForCreation reads it back to pick the groups. setupDialog builds the
 * grid, hands clicks to the registered OnNameSelectedListener and then dismisses. It also attaches
 * BottomSheetLayoutListener so the sheet's peek height matches the laid-out content. onResume caps
 * the sheet's width on wide displays.
 */
package com.evvitia.roboform.filefragments.identity.dialogs

import com.evvitia.roboform.filefragments.identity.adapters.CreateGroupInstanceRecyclerViewAdapter
import com.evvitia.roboform.filefragments.identity.data.CreateGroupInstanceBottomSheetItem
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evvitia.lib_util.data.GroupType
import com.evvitia.roboform.R
import com.evvitia.roboform.rffs.identity.IdentityHelper
import com.evvitia.roboform.rffs.identity.model.IdentityGroup
import com.evvitia.lib_util.MetricsConverter
import unnamed.LayoutIds

class CreateInstanceBottomSheetDialog : BottomSheetDialogFragment() {

    companion object {
        private val TAG = CreateInstanceBottomSheetDialog::class.java.simpleName

        fun getTag() = TAG

        fun newInstance(isContactBundle: Boolean): CreateInstanceBottomSheetDialog {
            val args = Bundle().apply {
                // This key must match the one read in getGroupsForCreation, or the flag silently
                // falls back to false.
                putBoolean("is_contact_bundle", isContactBundle)
            }

            return CreateInstanceBottomSheetDialog().apply {
                arguments = args
            }
        }
    }

    /**
     * This may still be null when an item is tapped; the name is then dropped, but the sheet still
     * dismisses.
     */
    private var listener: OnNameSelectedListener? = null

    fun setOnNameSelectedListener(listener: OnNameSelectedListener) {
        this.listener = listener
    }

    override fun onResume() {
        super.onResume()
        val display = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(display)
        // Keep the sheet at most 500dp wide on large screens
        val widthA = MetricsConverter.dpToPx(context, 500f)
        if (display.widthPixels > widthA) {
            dialog?.window?.setLayout(widthA, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val view = View.inflate(context, LayoutIds.v_identity_create_instance_dialog, null)
        val activity = activity
        // With no activity, nothing is inflated into the dialog and no content view is set.
        if (activity != null) {
            val adapter = CreateGroupInstanceRecyclerViewAdapter(activity) { item: CreateGroupInstanceBottomSheetItem, _ ->
                listener?.onNameSelected(item.group.groupName)
                dismiss()
            }

            adapter.replaceItems(getGroupsForCreation())

            view.findViewById<RecyclerView>(R.id.recycler_view)!!.run {
                layoutManager = GridLayoutManager(activity, 3)
                this.adapter = adapter
            }

            dialog.setContentView(view)

            // view.parent exists only after setContentView. It is the sheet container, and its
            // CoordinatorLayout params carry the behavior.
            val params = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior
            if (behavior is BottomSheetBehavior<*>) {
                view.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetLayoutListener(view, behavior))
            }
        }
    }

    private fun getGroupsForCreation(): List<IdentityGroup> {
        // Missing arguments count as false.
        val bundleInfo = arguments?.getBoolean("is_contact_bundle") ?: false

        return IdentityHelper.getGroupsExcluding(
                bundleInfo,
                GroupType.CUSTOM,
                GroupType.DEFAULT_PASSWORD,
                GroupType.UNKNOWN

        ).sortedBy { it.groupType.order }
    }

    interface OnNameSelectedListener {
        fun onNameSelected(name: String)
    }
}
