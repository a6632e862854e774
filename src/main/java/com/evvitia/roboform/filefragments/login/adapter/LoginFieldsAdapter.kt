package com.evvitia.roboform.filefragments.login.adapter

import android.text.InputType
import android.view.View
import android.view.ViewGroup

import com.evvitia.lib_util.Compatibility
import com.evvitia.lib_util.DialogUtils
import com.evvitia.lib_util.ThemeUtils
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.login.model.CheckboxType
import com.evvitia.roboform.filefragments.login.model.LoginItem
import com.evvitia.roboform.filefragments.login.model.NoteType
import com.evvitia.roboform.filefragments.login.model.PasswordItem
import com.evvitia.roboform.filefragments.login.model.UrlType
import com.evvitia.roboform.filefragments.login.model.UsernameType
import com.evvitia.roboform.fonts.FontLoader
import com.evvitia.roboform.fonts.RobotoFont
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.util.ViewVisibility

import kotlinx.android.synthetic.main.v_login_checkbox_item.view.checkbox
import kotlinx.android.synthetic.main.v_login_checkbox_item.view.titleTextView as titleTextViewCheckbox
import kotlinx.android.synthetic.main.v_login_icon_item.view.descriptionTextView
import kotlinx.android.synthetic.main.v_login_icon_item.view.iconImageView
import kotlinx.android.synthetic.main.v_login_icon_item.view.passwordCheckBox
import kotlinx.android.synthetic.main.v_login_icon_item.view.titleTextView

class LoginFieldsAdapter : BaseRecyclerAdapter<LoginItem>() {

    /**
     * View type numbers must match getItemViewType: 1 uses the checkbox layout, 2 the note layout,
     * anything else the icon layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LoginItem> {
        return when (viewType) {
            1 -> {
                val view = createDefaultView(parent, R.layout.v_login_checkbox_item)
                LoginCheckboxFieldViewHolder(view)
            }
            2 -> {
                val view = createDefaultView(parent, R.layout.v_login_note_item)
                CopyableFieldViewHolder(view)
            }
            else -> {
                val view = createDefaultView(parent, R.layout.v_login_icon_item)
                TextFieldViewHolder(view)
            }
        }
    }

    /**
     * CheckboxType and PasswordItem both map to the checkbox row; any type not listed falls
     * through to 0 and is shown by TextFieldViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val loginItem = getItem(position)

        return when (loginItem.type) {
            is CheckboxType, is PasswordItem -> 1
            is NoteType -> 2
            else -> 0
        }
    }

    inner class LoginCheckboxFieldViewHolder(view: View) : BaseViewHolder<LoginItem>(view) {

        override fun bind(item: LoginItem, adapter: RecyclerItemClickListener<LoginItem>?, position: Int) {
            super.bind(item, adapter, position)

            with(view) {
                checkbox.isChecked = item.text.isNotEmpty()

                // Only one callback is held per item, so each bind replaces the previous one and
                // only the latest bound row follows text changes.
                item.onTextChanged = {
                    checkbox.isChecked = it.isNotEmpty()
                }

                // Only PasswordItem rows can be toggled by the user; CheckboxType rows just show
                // whether the text is set.
                checkbox.isClickable = item.type is PasswordItem

                // Skips the change when the checkbox already matches the text, so syncing it from
                // the text does not write back into item.text.
                checkbox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked == item.text.isNotEmpty()) {
                        return@setOnCheckedChangeListener
                    }

                    // A checked box stores a single "*" as the value; unchecking clears it to
                    // empty.
                    item.text = if (isChecked) "*" else ""
                }

                titleTextViewCheckbox.text = item.label
            }
        }
    }

    inner class TextFieldViewHolder(view: View) : CopyableFieldViewHolder(view) {

        override fun bind(item: LoginItem, adapter: RecyclerItemClickListener<LoginItem>?, position: Int) {
            super.bind(item, adapter, position)

            bindIcon(item)
            bindText(item)
        }

        private fun bindIcon(item: LoginItem) {
            with(view.iconImageView) {
                ViewVisibility.setVisibleOrGone(this, !item.type.isIconHidden)
                val iconRes = when (item.type) {
                    is UrlType ->
                        R.drawable.ic_url_link_24px
                    is UsernameType ->
                        R.drawable.ic_username_24dp
                    else -> {
                        // Every type other than UrlType and UsernameType gets the password icon.
                        R.drawable.ic_login_password_24dp
                    }
                }
                setImageResource(iconRes)
            }
        }

        private fun bindText(item: LoginItem) {
            with(view) {
                // The show-password toggle only appears on password fields when masking is off;
                // invisible rather than gone keeps the row layout fixed.
                ViewVisibility.setVisibleOrInvisible(
                        passwordCheckBox,
                        item.type.isPassword && !AppPreferences.isPasswordMasked()
                )

                // Visibility is kept on the item, so a rebound or recycled row shows the same
                // masked state.
                val visibility = if (item.type.isPassword && !item.isPasswordVisible) {
                    InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    InputType.TYPE_TEXT_VARIATION_NORMAL
                }
                titleTextView.inputType = InputType.TYPE_CLASS_TEXT or visibility

                passwordCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    item.isPasswordVisible = isChecked

                    val codeType = if (isChecked) {
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    } else {
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    }

                    @Suppress("UsePropertyAccessSyntax")
                    titleTextView.inputType = codeType
                    // Changing inputType can replace the TextView's typeface, so the bold font is
                    // set again afterwards.
                    titleTextView.typeface = FontLoader.getTypeface(
                            RobotoFont.ROBOTO_SLAB_BOLD,
                            this@TextFieldViewHolder.context
                    )
                }

                // Runs after super.bind has set the label; a label equal to the literal
                // "Password$" is shown as the localized password string.
                if (descriptionTextView.text == "Password\$") {
                    descriptionTextView.setText(this@TextFieldViewHolder.context.getString(R.string.password))
                }

                if (item.type.isPassword) {
                    titleTextView.typeface = FontLoader.getTypeface(
                            RobotoFont.ROBOTO_SLAB_BOLD,
                            this@TextFieldViewHolder.context
                    )
                }
            }
        }
    }

    /**
     * Open so TextFieldViewHolder reuses the title, description and long-press copy binding.
     */
    open inner class CopyableFieldViewHolder(view: View) : BaseViewHolder<LoginItem>(view) {

        override fun bind(item: LoginItem, adapter: RecyclerItemClickListener<LoginItem>?, position: Int) {
            super.bind(item, adapter, position)

            bindTitle(item)
            bindDescription(item)

            // Notes allow text selection instead of long-press copy.
            if (item.type is NoteType) {
                view.titleTextView.setTextIsSelectable(true)
            } else {
                view.setOnLongClickListener {
                    Compatibility.copyToClipboard(view.context, item.text)
                    // Passwords and usernames get a fixed message so the value is not echoed in
                    // the toast; other fields show the copied text.
                    when {
                        item.type.isPassword ->
                            DialogUtils.showToast(view.context, R.string.copy_dialog_password_copied)
                        item.type is UsernameType ->
                            DialogUtils.showToast(view.context, R.string.copy_dialog_login_copied)
                        else ->
                            DialogUtils.showToast(view.context, item.text)
                    }
                    // Returning true consumes the long press.
                    return@setOnLongClickListener true
                }
            }
        }

        private fun bindTitle(item: LoginItem) {
            val colorFieldId = when (item.type) {
                is UrlType -> ThemeUtils.getAttrColor(context, R.attr.colorAccent)
                else -> ThemeUtils.getAttrColor(context, R.attr.primaryTextColor)
            }
            view.titleTextView.setTextColor(colorFieldId)
            view.titleTextView.text = item.text
        }

        private fun bindDescription(item: LoginItem) {
            view.descriptionTextView.text = item.label
        }
    }
}
