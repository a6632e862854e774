/*
 * Lets the user choose the default action between two labelled options and stores the choice as
 * the boolean Preferences.isLoadBrowserByTap. onCreateView inflates a radio group, adds one button
 * per label and checks the one matching the stored flag. Clicking a button immediately saves the
 * choice, asks the settings list fragment to reload, and dismisses. labelFor maps the stored flag
 * back to its label for other screens, and close events carrying this dialog's tag also dismiss
 * it.
 */
package com.evvitia.roboform.dialog.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import dialogs.BaseDialog2
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.settings.fragment.SettingItemsFragment

class ChooseDefaultActionDialog : BaseDialog2() {

    companion object {
        /**
         * Order is the contract: 0 is view, 1 is log in. labelFor, selectedSetting and applyAction
         * all depend on it. Labels are resolved on first companion access, so App.appContext must be
         * set by then.
         */
        private val actionLabels = arrayOf(
                App.appContext!!.getString(R.string.view_action),
                App.appContext!!.getString(R.string.action_log_in)
        )

        fun newInstance(): ChooseDefaultActionDialog {
            return ChooseDefaultActionDialog()
        }

        /**
         * true gives index 1, the log-in label, the same index applyAction turns back into true,
         * so a stored value and its label always agree.
         */
        fun labelFor(logIn: Boolean): String {
            return if (logIn) {
                actionLabels[1]
            } else {
                actionLabels[0]
            }
        }
    }

    /**
     * Must stay equal to the literal checked in onViewCreated.
     */
    override fun getDialogTag() = "ChooseDefaultActionDial"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent and handed to the base dialog through setCustomView, which
        // places it.
        val dialogView = inflater.inflate(R.layout.radiobutton_dialog, null, false) as LinearLayout
        setTitleRes(R.string.default_action_dialog_title)
        setCustomView(dialogView)

        val radioGroup = dialogView.requireViewById<RadioGroup>(R.id.radioGroup)

        // Maps the flag onto label order: true selects the log-in button at index 1, false the
        // view button at index 0.
        val selectedSetting = if (Preferences.isLoadBrowserByTap) 1 else 0

        // Looping by index lets each button carry its position into applyAction.
        for (i in 0..actionLabels.lastIndex) {
            val label = actionLabels[i]
            val radio = createRadioButton(inflater, label, i)
            if (i == selectedSetting) radio.isChecked = true
            radioGroup.addView(radio)
        }
        // Choices apply on click, so the only button just closes without changing anything.
        setPositiveButton(R.string.cancel)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismiss when a close request for this dialog's tag arrives
        viewModel.closeEvents.observe(viewLifecycleOwner) {
            if (it == "ChooseDefaultActionDial") dismissAllowingStateLoss()
        }
    }

    fun createRadioButton(inflater: LayoutInflater, title: String, index: Int): RadioButton {
        val radio = View.inflate(inflater.context, R.layout.radiobutton_item, null).requireViewById<RadioButton>(R.id.radioButton)
        radio.text = title
        // A fresh unique id per button lets the RadioGroup track which child is checked.
        radio.id = View.generateViewId()
        radio.setOnClickListener {
            applyAction(index)
        }
        radio.layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return radio
    }

    /**
     * Index 1 stores true and index 0 stores false. If no fragment with the settings tag exists,
     * or it is another type, the cast yields null and the reload is skipped; the dialog still
     * closes.
     */
    fun applyAction(index: Int) {
        Preferences.setLoadBrowserByTap(index == 1)
        (parentFragmentManager.findFragmentByTag("com.evvitia.roboform.settings.category_fragment_tag") as? SettingItemsFragment)?.reloadItems()
        dismissAllowingStateLoss()
    }
}
