/*
 * Shows a generic single-choice dialog, configured entirely by its arguments bundle: title, item
 * titles, preselected index, optional positive label and caller tag. Tapping an item writes
 * RadioButtonResult(tag, position) into the activity-scoped RadioButtonDialogState and reports the
 * dialog as hidden to the activity view model. Callers read the choice from that shared state
 * rather than from a callback. Because the dialog's name and tags come from callerTAG, several
 * screens can reuse the class and still tell their results and button presses apart.
 */
package com.evvitia.roboform.dialog.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.R
import unnamed.ProtectedBaseDialog
import unnamed.RadioButtonDialogState
import unnamed.RadioButtonResult

class RadioButtonDialog : ProtectedBaseDialog() {

    /**
     * Config args
     */
    private val titleResId: Int? by lazy { arguments?.get("dialogTitleRes") as? Int }
    /**
     * A missing array gives an empty list, so no buttons are added.
     */
    private val items: Array<String> by lazy { arguments?.getStringArray("radioButtonTitles") ?: emptyArray() }
    /**
     * The default of -1 matches no position, so nothing starts checked.
     */
    private val checkedIndex: Int by lazy { arguments?.getInt("selectedIndex", -1) ?: -1 }
    /**
     * When this is absent, no positive button is set and only Cancel appears.
     */
    private val actionResId: Int? by lazy { arguments?.get("positiveButtonTitleRes") as? Int }
    private val secondaryResId: Int? by lazy { arguments?.get("secondary_res_id") as? Int }
    /**
     * Shared with the activity, so the caller can observe stateHolder after this dialog is gone.
     */
    private val viewModel: RadioButtonDialogState by activityViewModels()

    override fun getDialogName(): String {
        // Returns callerTAG when it is given, otherwise the class's own name.
        return arguments?.getString("callerTAG", "RadioButtonDialog") ?: "RadioButtonDialog"
    }

    var contentView2: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Both the dialog state and the shared view model are tagged with the caller's name
        dialogViewModel.tag = getDialogName()

        // This shared state holds a single tag, so it always names the most recently created
        // RadioButtonDialog.
        viewModel.dialogTag = getDialogName()

        //create a dialog shell
        val dialogShelf = super.onCreateView(inflater, container, savedInstanceState)

        //inflate layout for center part
        contentView2 = View.inflate(inflater.context, R.layout.radiobutton_dialog, null)

        titleResId?.let{ setTitle(it) }

        contentView2?.let { contentView: View ->

            setContent(contentView)

            val radioGroup = contentView.findViewById<RadioGroup>(R.id.radioGroup)

            if (items.isNotEmpty()) {

                val itemsUpperBound = items.lastIndex

                for (i in 0..itemsUpperBound) {
                    val item = items[i]

                    val itemButton = View.inflate(inflater.context, R.layout.radiobutton_item, null)
                        .findViewById<RadioButton>(R.id.radioButton)
                    itemButton.text = item
                    // Ids equal positions, so the third title gets id 2, the same index that is
                    // sent in the result.
                    itemButton.id = i

                    val dialogClickListener = View.OnClickListener {
                        // The result uses dialogTag as it is at tap time, together with the tapped
                        // position.
                        viewModel.stateHolder.value = RadioButtonResult(viewModel.dialogTag, i)
                        // The dialog does not dismiss itself here. It reports itself hidden under
                        // the fixed name "RadioButtonDialog", not under the caller tag.
                        activityViewModel.onDialogVisibilityChanged("RadioButtonDialog", false)
                    }

                    itemButton.setOnClickListener(dialogClickListener)

                    val params = RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT
                    )

                    itemButton.layoutParams = params

                    // An out-of-range checkedIndex leaves every button unchecked.
                    if (i == checkedIndex) {
                        itemButton.isChecked = true
                    }

                    radioGroup.addView(itemButton)
                }
            }

            // Cancel is always present, whether or not a positive label was given.
            setNegativeButton(R.string.cancel)

            actionResId?.let{
                setPositiveButton(it)
            }
        }

        return dialogShelf
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Button presses carry the tag of the dialog whose button it was.
        activityViewModel.secondaryRef.observe(viewLifecycleOwner) {
            if (it == dialogViewModel.tag) dismissAllowingStateLoss() }

        // Both buttons only dismiss the dialog and write no result, so stateHolder keeps its
        // previous value.
        activityViewModel.primaryRef.observe(viewLifecycleOwner) {
            if (it == dialogViewModel.tag) dismissAllowingStateLoss() }
    }

    companion object {
        /**
         * A radio-button choice that closes once a position is picked (the settings' language and
         * site-view choices).
         */
        @JvmStatic
        fun create(titleRes: Int, titles: Array<String>, selectedIndex: Int, callerTag: String): RadioButtonDialog {
            val dialog = RadioButtonDialog()
            val arguments = Bundle()
            // No positiveButtonTitleRes is stored here, so dialogs built by create show only
            // Cancel.
            arguments.putInt("dialogTitleRes", titleRes)
            arguments.putStringArray("radioButtonTitles", titles)
            arguments.putInt("selectedIndex", selectedIndex)
            // Becomes both getDialogName() and the tag that results and button presses are matched
            // against.
            arguments.putString("callerTAG", callerTag)
            arguments.putBoolean("closeOnPositionSelected", true)
            dialog.arguments = arguments
            return dialog
        }
    }
}
