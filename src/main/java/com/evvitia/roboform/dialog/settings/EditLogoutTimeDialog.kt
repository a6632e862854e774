/*
 * Lists the logout-time choices as radio buttons and saves a choice as soon as it is tapped, with
 * no confirm step. The stored value is the button's position in pref_logoff_time_values. The
 * buttons are built inside a coroutine because the current choice comes from a suspend DataStore
 * read, so the list fills in after onCreateView has returned. The single button, labelled cancel,
 * closes the dialog through the primaryRef observer.
 */
package com.evvitia.roboform.dialog.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.DataStoreHelper
import kotlinx.coroutines.launch
import unnamed.ProtectedBaseDialog

class EditLogoutTimeDialog : ProtectedBaseDialog() {

    override fun getDialogName() = "EditLogoutTimeDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val wrapper = super.onCreateView(inflater, container, savedInstanceState)

        val contentView = View.inflate(inflater.context, R.layout.radiobutton_dialog, null)
        setTitle(R.string.cm_Iphone_Mandatory_MP_Entry)
        setContent(contentView)

        val radioGroup = contentView.findViewById<RadioGroup>(R.id.radioGroup)

        val itemsTitles = resources.getStringArray(R.array.pref_logoff_time_titles)
        val itemsKeys = resources.getIntArray(R.array.pref_logoff_time_values)
        val radioButtons = mutableListOf<RadioButton>()

        lifecycleScope.launch {
            val selectedItem = createSelectedItem()

            itemsTitles.forEachIndexed { i: Int, title: String ->
                val radioButton = View.inflate(
                    inflater.context,
                    R.layout.radiobutton_item,
                    null
                ).findViewById<RadioButton>(R.id.radioButton)

                radioButton.text = title
                // The view id is taken from the values array, but selection and saving use
                // position i. itemsKeys must be at least as long as itemsTitles, or get throws.
                radioButton.id = itemsKeys.get(index = i)

                val layoutParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )

                radioButton.setOnClickListener {
                    // Saved on click with no confirmation step. The position is stored: the settings
                    // row and passwordExpireMillis read it as an index into pref_logoff_time_values.
                    lifecycleScope.launch { DataStoreHelper.setPasswordExpireTimerId(inflater.context, i) }
                }

                radioButton.layoutParams = layoutParams

                radioButtons.add(radioButton)

                // If nothing is stored, selectedItem is null and no button starts checked. A
                // stored 2 checks the third title.
                if (i == selectedItem) {
                    radioButton.isChecked = true
                }

                radioGroup.addView(radioButton)
            }
        }
        // This is the only button and it makes no change; any choice was already saved on click.
        setPositiveButton(R.string.cancel)

        return wrapper
    }

    /**
     * Reads the currently stored logout time.
     */
    private suspend fun createSelectedItem(): Int? {
        // The result is compared with loop positions, so it is treated as an index, not as a value
        // from the values array.
        return DataStoreHelper.getPasswordExpireTimerId(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismisses only when the primary press carries this dialog's tag.
        activityViewModel.primaryRef.observe(viewLifecycleOwner) {
            if (it == dialogViewModel.tag) dismissAllowingStateLoss() }
    }
}
