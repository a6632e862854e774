/*
 * Shows a single-choice list of timeout options built from two parallel resource arrays, with the
 * option matching the stored preference pre-checked. onCreateView builds one TimeoutOption per
 * label/value pair and one radio button per option. Tapping any button saves its value through
 * Preferences, asks the settings list fragment found by tag to reload, and dismisses the dialog. A
 * dismiss event from the shared view model that carries this dialog's tag also closes it, and
 * Cancel is the only footer button.
 */
package com.evvitia.roboform.dialog.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.settings.fragment.SettingItemsFragment

import dialogs.BaseDialog2

class LastStateTimeoutDialog : BaseDialog2() {
    override fun getDialogTag(): String {
        return "LastStateTimeoutDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Stays null when no array value equals the stored timeout, and then no button is checked.
        var selectedOption: TimeoutOption? = null
        val contentView = View.inflate(activity, R.layout.radiobutton_dialog, null)
        setTitleRes(R.string.cm_Mobile_Prefs_LastStateTimeout)
        setCustomView(contentView)
        val radioGroup = contentView.requireViewById<RadioGroup>(R.id.radioGroup)
        // The labels and values arrays are read by the same index, so values needs at least as
        // many entries as labels or values[i] throws.
        val labels = resources.getStringArray(R.array.pref_last_state_timeout_titles)
        val values = resources.getIntArray(R.array.pref_last_state_timeout_values)
        val timeoutOptions: MutableList<TimeoutOption> = ArrayList()
        for (i in labels.indices) {
            // The stored preference is read again for each entry, and each entry is compared with
            // it.
            if (values[i] == Preferences.getLastStateTimeout()) {
                selectedOption = createOption(values[i], labels[i])
                timeoutOptions.add(selectedOption)
            } else
                timeoutOptions.add(createOption(values[i], labels[i]))
        }
        // indexOf returns the first option that equals the selected one under
        // TimeoutOption.equals, which matches on value or label. For example, if the stored value
        // is 30 and only the option at index 2 has value 30 or its label, lastItemIndex is 2; if
        // nothing was selected it is -1 and no button is checked.
        val lastItemIndex = selectedOption?.let { timeoutOptions.indexOf(it) } ?: -1
        for (i in timeoutOptions.indices) {
            val checked = i == lastItemIndex
            // A null label is shown as empty text.
            val item = createRadioButton(inflater, timeoutOptions[i].label ?: "", timeoutOptions[i].value)
            item.layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            if (checked) {
                item.isChecked = true
            }
            radioGroup.addView(item)
        }
        setNegativeButton(R.string.cancel)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closes this dialog when a close request with its tag arrives.
        viewModel.dismissEvents.observe(viewLifecycleOwner) {
            if (it == getDialogTag())
                dismissAllowingStateLoss()
        }
    }

    fun createOption(value: Int, label: String): TimeoutOption {
        return TimeoutOption().apply {
            this.value = value
            this.label = label
        }
    }

    private fun createRadioButton(inflater: LayoutInflater, label: String, value: Int): RadioButton {
        val item =
            View.inflate(inflater.context, R.layout.radiobutton_item, null).requireViewById<RadioButton>(R.id.radioButton)
        item.text = label
        item.id = View.generateViewId()
        // A click listener is used instead of a group change listener, so tapping the option that
        // is already checked also saves and dismisses.
        item.setOnClickListener {
            applyTimeoutAndDismiss(value)
        }
        item.layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        return item
    }

    private fun applyTimeoutAndDismiss(value: Int) {
        Preferences.setLastStateTimeout(value)
        // The tag must match the one the settings screen used when it added its fragment; if
        // nothing is found or it is another type, only the preference is saved.
        val parent = parentFragmentManager.findFragmentByTag("com.evvitia.roboform.settings.category_fragment_tag")
        if (parent is SettingItemsFragment) {
            parent.reloadItems()
        }
        // Allowing state loss lets the dialog close even after the host has saved its state.
        dismissAllowingStateLoss()
    }

    class TimeoutOption {
        var value = 0
        var label: String? = null

        /**
         * Two options are equal when either the values match or the labels match, so (30, "A")
         * equals (60, "A").
         */
        override fun equals(obj: Any?): Boolean {
            if (obj != null && obj.javaClass == TimeoutOption::class.java) {
                val second = obj as TimeoutOption
                return value == second.value || label == second.label
            }
            return false
        }
    }

    companion object {
        fun newInstance(): LastStateTimeoutDialog {
            return LastStateTimeoutDialog()
        }
    }
}
