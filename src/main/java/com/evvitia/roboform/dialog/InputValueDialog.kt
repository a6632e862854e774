package com.evvitia.roboform.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.util.BaseDialog
import unnamed.BindingInflater
import unnamed.InputValueBinding
import unnamed.InputValueViewModel
import unnamed.LayoutIds
import unnamed.StringResourceIds2

class InputValueDialog : BaseDialog() {
    private lateinit var inputBinding: InputValueBinding

    private val viewModel: InputValueViewModel by activityViewModels()
    private var title: String = ""
    var hint: String = ""
    var text: String = ""

    /** The tag the dialog is shown under; its button presses come back carrying it. */
    val dialogTag: String
        get() = "InputValueDialog"

    // The caller's answers: the entered text on OK, the cancel button.
    private var textListener: ((String) -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null

    fun setTextListener(listener: (String) -> Unit) {
        textListener = listener
    }

    fun setCancelListener(listener: () -> Unit) {
        cancelListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arg = arguments
        // Missing title or hint arguments become empty strings.
        title = arg?.getString("title_bundle") ?: ""
        hint = arg?.getString("hint_bundle") ?: ""
        // The current value of text serves as the key here
        text = arg?.getString(text) ?: ""
    }

    override fun getDialogName(): String {
        return InputValueDialog::class.java.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogViewModel.tag = "InputValueDialog"
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // The container only supplies layout parameters, because attachToRoot is false; the root
        // is attached through setContent.
        inputBinding = BindingInflater.inflate(inflater, LayoutIds.d_input_value, container, false)
        setContent(inputBinding.root)
        setTitle(title)
        // Back press and touches outside do not dismiss this dialog.
        isCancelable = false
        return result
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val valueEdit = inputBinding.valueEdit
        valueEdit.hint = hint
        // Hint and text were read in onCreate, which always runs before this, and the binding
        // exists once onCreateView has run.
        valueEdit.setText(text)

        // The keyboard's done action takes the value as the OK button does.
        valueEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitValue()
                true
            } else {
                false
            }
        }
        setNegativeButton(StringResourceIds2.cancel)
        setPositiveButton(StringResourceIds2.ok)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not register twice.
        activityViewModel.primaryRef.observe(viewLifecycleOwner, Observer { tag ->
            if (tag == "InputValueDialog") submitValue()
        })
        // The value the OK button stored goes to the caller's text listener; the cancel button to
        // its cancel listener.
        viewModel.enteredValue.observe(viewLifecycleOwner) { value -> value?.let { textListener?.invoke(it) } }
        activityViewModel.secondaryRef.observe(viewLifecycleOwner) { tag ->
            if (tag == "InputValueDialog") cancelListener?.invoke()
        }
    }

    /** Hands the field's text to the view model, where the caller's text listener gets it. */
    private fun submitValue() {
        viewModel.enteredValue.value = inputBinding.valueEdit.text.toString()
    }

    companion object {
        /** Arguments onCreate reads: the title and the edit field's hint. */
        fun newInstance(title: String, hint: String): InputValueDialog {
            val dialog = InputValueDialog()
            dialog.arguments = Bundle().apply {
                putString("title_bundle", title)
                putString("hint_bundle", hint)
            }
            return dialog
        }
    }
}
