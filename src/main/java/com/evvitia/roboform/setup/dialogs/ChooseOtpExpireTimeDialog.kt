/*
 * Shows a single-choice list of one-time code expiration times and saves the picked one. Labels
 * and values come from two parallel array resources matched by index, so both must have the same
 * length. The stored time selects the checked row. A click writes that row's value to Preferences,
 * passes its label to the OTP fragment that opened the dialog, and closes the dialog.
 * getExpireTimeText repeats the same lookup so that screen can show the current label without
 * opening the dialog.
 */
package com.evvitia.roboform.setup.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.ButterBaseDialog
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.setup.fragments.OTPFragment

class ChooseOtpExpireTimeDialog : ButterBaseDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: View? = super.onCreateView(inflater, container, savedInstanceState)
        val context = inflater.context
        val dialogContentView = View.inflate(context, R.layout.d_list_items, null)
        setTitleResource(R.string.expiration_time)
        setContentView(dialogContentView)

        val entries = resources.getStringArray(R.array.otp_expiration_time_entries)
        val values = resources.getIntArray(R.array.otp_expiration_time_values)

        // index of the stored expiration time, the first entry if none matches
        val checked = values.indices.lastOrNull {
            Preferences.getOtpExpirationTime(inflater.context) == values[it].toLong()
        } ?: 0
        val listView = dialogContentView.findViewById<ListView>(R.id.list_view)
        // Without a list_view in the layout the list is not set up, but the title and the cancel
        // button still are.
        listView?.let {
            listView.adapter = ArrayAdapter(inflater.context, R.layout.choose_dialog_list_item,
                    entries)
            listView.choiceMode = ListView.CHOICE_MODE_SINGLE
            listView.setItemChecked(checked, true)
            listView.onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Saves the clicked row's value and shows its label on the OTP screen. The
                    // cast throws if the target fragment is not an OTPFragment.
                    Preferences.setOtpExpirationTime(getActivity() as Context, values[position].toLong())
                    (targetFragment as OTPFragment).setExpirationTimeText(entries[position])
                    dismiss()

                }
            }
        }
        // The only button closes the dialog and leaves the stored time unchanged.
        setPositiveButton(android.R.string.cancel, View.OnClickListener {
            dismiss()
        })
        return root
    }

    companion object {
        fun newInstance(): ChooseOtpExpireTimeDialog {
            val dialog = ChooseOtpExpireTimeDialog()
            return dialog
        }

        fun getExpireTimeText(context: Context): String {
            val entries = context.resources.getStringArray(R.array.otp_expiration_time_entries)
            val values = context.resources.getIntArray(R.array.otp_expiration_time_values)
            // Same lookup as in onCreateView, so the label always agrees with the row the dialog
            // checks; no match falls back to entries[0].
            val checked = values.indices.lastOrNull {
                Preferences.getOtpExpirationTime(context) == values[it].toLong()
            } ?: 0
            return entries[checked]
        }
    }

    /**
     * The fully qualified class name serves as the dialog's tag.
     */
    override fun getDialogTag(): String =
        "com.evvitia.roboform.setup.dialogs.ChooseOtpExpireTimeDialog"
}
