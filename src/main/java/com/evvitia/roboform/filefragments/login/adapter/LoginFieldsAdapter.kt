/*
 * Builds the recycler rows for a login's fields and picks one of three row layouts and holders
 * from each item's field type. getItemViewType maps an item to 0, 1 or 2, and onCreateViewHolder
 * turns that number back into a text row, a checkbox row or a note row, so the numbers in both
 * methods must stay in step. TextFieldViewHolder extends CopyableFieldViewHolder, so a text row
 * first gets its title, description and copy behaviour, then its icon, masking and font. Toggling
 * a pin checkbox writes a placeholder value into the item and reports it through the constructor
 * callback.
 */
package com.evvitia.roboform.filefragments.login.adapter

import android.graphics.Typeface
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.evvitia.lib_util.Compatibility
import com.evvitia.lib_util.Toster
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.login.fielditem.CheckboxFieldType
import com.evvitia.roboform.filefragments.login.fielditem.LoginFieldItem
import com.evvitia.roboform.filefragments.login.fielditem.NoteFieldType
import com.evvitia.roboform.filefragments.login.fielditem.PinFieldType
import com.evvitia.roboform.filefragments.login.fielditem.UrlFieldType
import com.evvitia.roboform.filefragments.login.fielditem.UsernameFieldType
import com.evvitia.roboform.fonts.RobotoFont
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.getThemeColor
import com.evvitia.roboform.util.setInvisible
import com.evvitia.roboform.util.setVisible

/**
 * The login viewer's field rows (LoginFileFragment): URL, user name, the other fields, pin and note; the pin
 * row's change goes to onPinChanged.
 */
class LoginFieldsAdapter(private val onPinChanged: (LoginFieldItem) -> Unit) : BaseRecyclerAdapter<LoginFieldItem>() {

    /**
     * The numbers must match getItemViewType: 1 builds the checkbox row and 2 the note row, and
     * anything else (0) builds the icon text row. Note rows use CopyableFieldViewHolder directly,
     * so they get no icon, masking or font handling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LoginFieldItem> {
        return when (viewType) {
            1 -> {
                val view = createItemView(parent, R.layout.v_login_checkbox_item)
                LoginCheckboxFieldViewHolder(view)
            }
            2 -> {
                val view = createItemView(parent, R.layout.v_login_note_item)
                CopyableFieldViewHolder(view)
            }
            else -> {
                val view = createItemView(parent, R.layout.v_login_icon_item)
                TextFieldViewHolder(view)
            }
        }
    }

    /**
     * CheckboxFieldType and PinFieldType both map to the checkbox row; any type not listed falls
     * through to 0 and is shown by TextFieldViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val loginItem = getItem2(position)

        return when (loginItem.type) {
            is CheckboxFieldType, is PinFieldType -> 1
            is NoteFieldType -> 2
            else -> 0
        }
    }

    inner class LoginCheckboxFieldViewHolder(view: View) : BaseViewHolder<LoginFieldItem>(view) {
        /**
         * Holders are recycled, so this records which item the holder shows now; value watchers
         * compare against it before touching the checkbox.
         */
        private var boundItem: LoginFieldItem? = null

        override fun bindItemClick(item: LoginFieldItem, adapter: RecyclerItemClickListener<LoginFieldItem>?,
            position: Int) {
            super.bindItemClick(item, adapter, position)
            boundItem = item

            with(itemView) {
                val checkbox = findViewById<CheckBox>(R.id.checkbox)
                // The old listener is removed before the state is set, so restoring the checkbox
                // for a recycled row cannot fire the previous item's listener and write into the
                // wrong item.
                checkbox.setOnCheckedChangeListener(null)
                checkbox.isChecked = item.getValue().isNotEmpty()

                // Each bind adds another watcher, and the identity check keeps a watcher from an
                // earlier bind from changing the checkbox once this holder shows a different item.
                item.addValueWatcher {
                    if (boundItem === item) checkbox.isChecked = it.isNotEmpty()
                }

                // Only PinFieldType rows can be toggled by the user; CheckboxFieldType rows just show
                // whether the text is set.
                checkbox.isClickable = item.type is PinFieldType

                // Skips the change when the checkbox already matches the text, so syncing it from
                // the text does not write back into the item's value.
                checkbox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked == item.getValue().isNotEmpty()) {
                        return@setOnCheckedChangeListener
                    }

                    // The checked state is always derived from whether the value is empty.
                    // Example: a pin row with value "" is tapped, isChecked is true and differs
                    // from false, so the value becomes "*" and onPinChanged is called.
                    item.setValue(if (isChecked) "*" else "")
                    if (item.type is PinFieldType) onPinChanged(item)
                }

                findViewById<TextView>(R.id.titleTextView).text = item.description
            }
        }
    }

    inner class TextFieldViewHolder(view: View) : CopyableFieldViewHolder(view) {

        override fun bindItemClick(item: LoginFieldItem, adapter: RecyclerItemClickListener<LoginFieldItem>?,
            position: Int) {
            // The superclass binds the value, its colour, the label and the long-press copy first;
            // the steps below then adjust the icon and the text.
            super.bindItemClick(item, adapter, position)

            bindIcon(item)
            bindText(item)
        }

        private fun bindIcon(item: LoginFieldItem) {
            with(itemView.findViewById<ImageView>(R.id.iconImageView)) {
                // Only primary rows (URL, user name, masked fields) carry an icon.
                setVisible(item.type.primary)
                val iconRes = when (item.type) {
                    is UrlFieldType ->
                        R.drawable.ic_url_link_24px
                    is UsernameFieldType ->
                        R.drawable.ic_username_24dp
                    else -> {
                        // Every type other than UrlFieldType and UsernameFieldType gets the password icon.
                        R.drawable.ic_login_password_24dp
                    }
                }
                setImageResource(iconRes)
            }
        }

        private fun bindText(item: LoginFieldItem) {
            with(itemView) {
                val passwordCheckBox = findViewById<CheckBox>(R.id.passwordCheckBox)
                val titleTextView = findViewById<TextView>(R.id.titleTextView)
                val descriptionTextView = findViewById<TextView>(R.id.descriptionTextView)
                // The reveal checkbox shows only for secret fields, and only while the
                // show-passwords preference is on.
                passwordCheckBox.setInvisible(!(item.type.secret && Preferences.isShowPasswords(context)))
                passwordCheckBox.setOnCheckedChangeListener(null)
                // The listener is cleared before the saved reveal state is restored, so the
                // previous item is not updated by a recycled row.
                passwordCheckBox.isChecked = item.isPasswordVisible

                // Example: a secret field with isPasswordVisible false gets TYPE_CLASS_TEXT or
                // TYPE_TEXT_VARIATION_PASSWORD and is masked; a revealed or non-secret field gets
                // the normal variation.
                val visibility = if (item.type.secret && !item.isPasswordVisible) {
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    InputType.TYPE_TEXT_VARIATION_NORMAL
                }
                titleTextView.inputType = InputType.TYPE_CLASS_TEXT or visibility

                // The choice is stored on the item, so rebinding after a scroll restores it.
                // Revealing uses the visible-password variation, not the normal one used at bind
                // time.
                passwordCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    item.isPasswordVisible = isChecked

                    val codeType = if (isChecked) {
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    } else {
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    }

                    @Suppress("UsePropertyAccessSyntax")
                    titleTextView.inputType = codeType
                    // The bold slab font is set again after the input type changes, so a toggled
                    // row keeps the same font as at bind time.
                    titleTextView.typeface = Typeface.createFromAsset(
                            this@TextFieldViewHolder.context.assets,
                            RobotoFont.ROBOTO_SLAB_BOLD.fontPath
                    )
                }

                // Runs after super.bindItemClick has set the label; a label equal to the literal
                // "Password$" is shown as the localized password string.
                if (descriptionTextView.text == "Password\$") {
                    descriptionTextView.setText(this@TextFieldViewHolder.context.getString(R.string.password))
                }

                // Secret fields get the bold slab font at bind time as well as after a toggle.
                if (item.type.secret) {
                    titleTextView.typeface = Typeface.createFromAsset(
                            this@TextFieldViewHolder.context.assets,
                            RobotoFont.ROBOTO_SLAB_BOLD.fontPath
                    )
                }
            }
        }
    }

    open inner class CopyableFieldViewHolder(view: View) : BaseViewHolder<LoginFieldItem>(view) {

        override fun bindItemClick(item: LoginFieldItem, adapter: RecyclerItemClickListener<LoginFieldItem>?,
            position: Int) {
            super.bindItemClick(item, adapter, position)

            bindTitle(item)
            bindDescription(item)

            // Note rows let the user select text instead of copying the whole value on a long
            // press.
            if (item.type is NoteFieldType) {
                itemView.findViewById<TextView>(R.id.titleTextView).setTextIsSelectable(true)
            } else {
                itemView.setOnLongClickListener {
                    // The raw value is copied. The secret check comes first, so any secret type
                    // gets the password message even if it is also a user name type; only the else
                    // branch shows the value itself.
                    Compatibility.copyToClipboard(itemView.context, item.getValue())
                    when {
                        item.type.secret ->
                            Toster.showToast(itemView.context, R.string.copy_dialog_password_copied)
                        item.type is UsernameFieldType ->
                            Toster.showToast(itemView.context, R.string.copy_dialog_login_copied)
                        else ->
                            Toster.showToast(itemView.context, item.getValue())
                    }
                    // Returning true consumes the long press.
                    return@setOnLongClickListener true
                }
            }
        }

        private fun bindTitle(item: LoginFieldItem) {
            // URL values are tinted with the theme accent colour and all other values with the
            // primary text colour.
            val colorFieldId = when (item.type) {
                is UrlFieldType -> context.getThemeColor(androidx.appcompat.R.attr.colorAccent)
                else -> context.getThemeColor(R.attr.primaryTextColor)
            }
            val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
            titleTextView.setTextColor(colorFieldId)
            titleTextView.text = item.getValue()
        }

        private fun bindDescription(item: LoginFieldItem) {
            itemView.findViewById<TextView>(R.id.descriptionTextView).text = item.description
        }
    }
}
