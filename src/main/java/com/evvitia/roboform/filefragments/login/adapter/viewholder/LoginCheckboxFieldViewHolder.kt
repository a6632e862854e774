/*
 * Binds a login item to a checkbox row, where a non-empty item value means checked, and writes
 * user toggles back as a marker value or an empty string; the item's own value listener keeps the
 * checkbox in step.
 */
package com.evvitia.roboform.filefragments.login.adapter.viewholder

import android.widget.CompoundButton
import il.CheckboxField
import il.LoginItem
import oi.BaseFormViewHolder
import uu.p_2
import yj.LoginCheckboxFieldBinding

class LoginCheckboxFieldViewHolder(val binding: LoginCheckboxFieldBinding) :
    BaseFormViewHolder(binding.root) {
    override fun bind(item: Any, viewModel: p_2, position: Int) {
        super.bind(item, viewModel, position)
        bindItem(item as LoginItem, viewModel, position)
    }

    fun bindItem(
        item: LoginItem,
        viewModel: p_2,
        position: Int
    ) {
        val checkBox = binding.settingsCheckboxCheckbox
        // Detach the listener before restoring the checked state, so binding a recycled row does
        // not run onCheckedChanged and write into the item.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.value.isNotEmpty()
        item.setOnValueChangedListener { checkBox.isChecked = it.isNotEmpty() }
        checkBox.isClickable = item.fieldType is CheckboxField
        checkBox.setOnCheckedChangeListener { button, b -> onCheckedChanged(item, button, b) }
        checkBox.text = item.title
    }

    companion object {
        fun onCheckedChanged(item: LoginItem, button: CompoundButton?, isNowChecked: Boolean) {
            // When the new state already matches the value (for example checked with value "*"),
            // nothing is written, so echoes from the item's listener stop here.
            if (isNowChecked == item.value.isNotEmpty()) {
                return
            }
            if (isNowChecked) item.value = "*"
            else item.value = ""
        }
    }

}
