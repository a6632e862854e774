/*
 * Lets the user pick the app lock timeout from a radio list built from the pref_lock_string_times
 * array. Before the list is built, the first label is filled in with the stored lock time in
 * milliseconds, formatted by TimeoutFormatter. The button whose position equals the stored choice
 * starts checked. Tapping a button stores that position, asks the settings list fragment to reload
 * and dismisses the dialog; a close event with this dialog's tag from the shared view model also
 * dismisses it.
 */
package com.evvitia.roboform.dialog.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import dialogs.BaseDialog2
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.settings.fragment.SettingItemsFragment
import timeformat.TimeoutFormatter

class ChooseLockAppTimeoutDialog : BaseDialog2() {

    companion object {
        fun create(): ChooseLockAppTimeoutDialog = ChooseLockAppTimeoutDialog()
    }

    override fun getDialogTag(): String {
        return "ChooseLockAppTimeoutDia"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val dialogView = View.inflate(inflater.context, R.layout.radiobutton_dialog, null)
        setTitleRes(R.string.timeout)
        setCustomView(dialogView)
        val radioGroupView = dialogView.requireViewById<RadioGroup>(R.id.radioGroup)
        val stringArray = inflater.context.getResources().getStringArray(R.array.pref_lock_string_times)

        // The stored lock time is read once for the format test and again inside whichever branch
        // runs; if it does not match the primary format, the secondary one is used.
        val storageLocation = if (TimeoutFormatter.matchesPrimaryFormat(SecurePreferences.getLockTimeMillis(inflater.context, 0))) {
            TimeoutFormatter.formatPrimary(inflater.context, SecurePreferences.getLockTimeMillis(inflater.context, 0))
        } else {
            TimeoutFormatter.formatSecondary(inflater.context, SecurePreferences.getLockTimeMillis(inflater.context, 0))
        }

        // the first option's label is a format string that takes the current value
        stringArray[0] = String.format(stringArray[0], storageLocation)

        // The stored choice is a position in the array, not a duration; if it falls outside the
        // array, no button starts checked.
        val selectedIndex = SecurePreferences.getLockTime(inflater.context)

        (stringArray.indices).forEach { i ->
            val radioButton = createRadioButton(inflater, stringArray[i], i)

            if (i == selectedIndex) {
                radioButton.isChecked = true
            }

            radioGroupView.addView(radioButton)
        }

        // The only dialog button carries the cancel label, because a choice is made by tapping a
        // radio button.
        setPositiveButton(R.string.cancel)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only events carrying this dialog's tag close it, so events meant for other dialogs that
        // share the view model are ignored.
        val f = viewModel.closeEvents
        f.observe(viewLifecycleOwner) {
            if (it == getDialogTag()) {
                dismissAllowingStateLoss()
            }
        }
    }

    private fun createRadioButton(inflater: LayoutInflater, text: String, value: Int): RadioButton {
        val view = View.inflate(inflater.context, R.layout.radiobutton_item, null)
        val radioButton: RadioButton = view.findViewById(R.id.radioButton)!!
        radioButton.setText(text)
        // Every item is inflated from the same layout with the same id; a fresh id lets the
        // RadioGroup keep a single checked button.
        radioButton.id = View.generateViewId()
        radioButton.setOnClickListener { applyTimeout(value) }
        radioButton.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
        return radioButton
    }

    private fun applyTimeout(value: Int) {
        SecurePreferences.setLockTime(value)
        // If no settings list fragment is found under this tag, or it is another type, the new
        // value is still stored but nothing reloads.
        val fragment = parentFragmentManager.findFragmentByTag("com.evvitia.roboform.settings.category_fragment_tag")

        if (fragment is SettingItemsFragment) {
            fragment.reloadItems()
        }
        dismissAllowingStateLoss()
    }
}
