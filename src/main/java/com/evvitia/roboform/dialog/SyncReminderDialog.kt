/*
 * Reminds the user to sync and offers to sync now or later. Each time the view is created, it
 * stores the current time as the last reminder in preferences. A close event with this dialog's
 * tag starts SyncActivity from the host activity and dismisses. A dismiss event only dismisses.
 * Both paths use dismissAllowingStateLoss, so closing works even after the state has been saved.
 */
package com.evvitia.roboform.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dialogs.BaseDialog2
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.sync.SyncActivity
import java.util.Date

class SyncReminderDialog : BaseDialog2() {

    override fun getDialogTag(): String = "SyncReminderDialog"

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(layoutInflater, viewGroup, savedInstanceState)

        setTitleRes(R.string.update_reminder_message)
        setMessageRes(R.string.cm_Mobile_Reminder_Message)
        setNegativeButton(R.string.update_reminder_neg)
        setPositiveButton(R.string.cm_Mobile_SyncNow)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value is epoch milliseconds, and it is written again whenever the view is recreated,
        // for example after a rotation.
        Preferences.setLastReminder(Date().time)
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            if(it == dialogTag) dismissAllowingStateLoss()
        }
        // Positive button starts a sync right away
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            if (it == dialogTag) {
                val syncActivityIntent = Intent(getActivity(), SyncActivity::class.java)
                // The activity starts the sync, so its result with request code 21 reaches the
                // activity's onActivityResult, not this fragment.
                requireActivity().startActivityForResult(syncActivityIntent, 21)
                // Dismissing after the sync screen has come forward can happen once the state is
                // saved, when a plain dismiss would throw.
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {

        fun newInstance(): SyncReminderDialog {
            val fragment = SyncReminderDialog()
            return fragment
        }
    }
}
