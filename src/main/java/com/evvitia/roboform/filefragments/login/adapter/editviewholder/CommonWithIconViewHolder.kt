/*
 * Binds one form field that has an icon. It fills the hint and value from a FormItem, sets the
 * input type and error state, and forwards focus changes to the constructor callback. Each text
 * change is written back into item.value before the text-changed callback runs. A field whose
 * fieldData name equals "Pass Keys$" is shown disabled and skips the error, input type and
 * text-change setup.
 */
package com.evvitia.roboform.filefragments.login.adapter.editviewholder

import android.text.InputType
import gp.ImageService
import il.FormItem
import il.MultiLineType
import il.PasscodeType
import ks.bind
import oi.BaseFormViewHolder
import xj.AppComponent
import yj.CommonIconBinding
import javax.inject.Inject

class CommonWithIconViewHolder(
        private val binding: CommonIconBinding,
        private val onFocusChangeListener: (hasFocus: Boolean) -> Unit,
        private val onTextChangedListener: () -> Unit
) : BaseFormViewHolder<FormItem>(binding.root) {

    @Inject
    lateinit var imageService: ImageService

    init {
        AppComponent.getInstance().injectCommonWithIconViewHolder(this)
    }

    override fun bind(
            item: FormItem,
            onItemClick: ((Any?, Int) -> Unit)?,
            position: Int
    ) {
        super.bind(item, onItemClick, position)

        setEditable(false)

        binding.valueEditText.setOnFocusChangeListener { _, hasFocus ->
            onFocusChangeListener.invoke(hasFocus)
        }

        binding.commonIconContainer.hint = item.hint
        binding.valueEditText.setText(item.value)

        // This is an exact, case-sensitive match, and a null fieldData takes the else branch.
        if (item.fieldData?.name == "Pass Keys$") {
            binding.valueEditText.isEnabled = false
        } else {
            binding.commonIconContainer.run {
                // An item with a pending error shows it and takes focus, so the user lands on that
                // field.
                if (item.error.isNotEmpty()) {
                    error = item.error
                    isErrorEnabled = true
                    binding.valueEditText.requestFocus()
                } else {
                    isErrorEnabled = false
                }
            }

            applyInputType(item)

            if (item.type is MultiLineType) {
                // Only a multi-line field that started with a value is collapsed to one line, with
                // the cursor after the last character.
                if (item.initialValue.isNotEmpty()) {
                    binding.valueEditText.run {
                        setSelection(item.value.length)
                        requestFocus()
                        maxLines = 1
                        isSingleLine = true
                    }
                }
            }

            // Typing clears both the stored and the shown error, so an error lasts only until the
            // next edit.
            binding.valueEditText.bind {
                item.value = it
                item.error = ""
                binding.commonIconContainer.isErrorEnabled = false
                onTextChangedListener.invoke()
            }
        }
    }

    private fun applyInputType(item: FormItem) {
        binding.valueEditText.inputType = when {
            // isSecure is checked first, so a secure PasscodeType gets the password variation, not
            // the multi-line flag.
            item.type.isSecure -> InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
            item.type is PasscodeType -> InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                    InputType.TYPE_CLASS_TEXT
            else -> InputType.TYPE_CLASS_TEXT
        }

        binding.commonIconContainer.let {
            // Error display is then set from the container's N() result, which can turn it back on
            // after the bind step turned it off.
            val hasError = it.N()
            it.isErrorEnabled = hasError
            if (hasError) {
                binding.valueEditText.requestFocus()
            }
        }
    }
}
