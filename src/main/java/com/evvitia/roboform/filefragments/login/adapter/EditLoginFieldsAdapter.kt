/*
 * Shows the editable fields of a login entry as RecyclerView rows and writes the user's edits back
 * into each LoginFieldItem. getItemViewType sorts every item by its fieldType class into a numeric
 * type, and onCreateViewHolder turns that number into one of the inner holder classes.
 * TextFieldViewHolder holds the shared text-editing behaviour, and the common, icon and password
 * holders extend it. The folder, icon and name-field icons depend on the injected
 * RestrictionManager and FileImageService, so injection in init must finish before any row is
 * bound. Folder picking and password generation are passed to the owner through the two
 * constructor callbacks.
 */
package com.evvitia.roboform.filefragments.login.adapter

import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.ViewIds
import com.evvitia.roboform.di.AppComponent
import com.evvitia.roboform.filefragments.login.model.BooleanField
import com.evvitia.roboform.filefragments.login.model.CheckboxField
import com.evvitia.roboform.filefragments.login.model.FolderField
import com.evvitia.roboform.filefragments.login.model.LoginFieldItem
import com.evvitia.roboform.filefragments.login.model.MatchUrlField
import com.evvitia.roboform.filefragments.login.model.NameField
import com.evvitia.roboform.filefragments.login.model.NoteField
import com.evvitia.roboform.filefragments.login.model.PasswordField
import com.evvitia.roboform.filefragments.login.model.UrlField
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.fonts.FontManager
import com.evvitia.roboform.fonts.RobotoFont
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.uielements.RFTextInputEditText
import com.evvitia.roboform.uielements.RFTextInputLayout
import com.evvitia.roboform.util.ViewVisibility
import com.evvitia.roboform.util.view.SimpleTextWatcher
import javax.inject.Inject

/**
 * pickFolderCallback runs when the folder row or its text box is clicked, and
 * generatePasswordCallback runs when the generate-password layout of a password row is clicked.
 */
class EditLoginFieldsAdapter(
    private val pickFolderCallback: () -> Unit,
    private val generatePasswordCallback: () -> Unit
) :
    BaseRecyclerAdapter<LoginFieldItem>() {

    private val tag = EditLoginFieldsAdapter::class.java.simpleName

    /**
     * Both lateinit fields stay unset until AppComponent injects them in init, and reading either
     * one before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var fileImageService: FileImageService

    init {
        AppComponent.get().inject(this)
    }


    /**
     * p1 is the number returned by getItemViewType. Types 5 and 0 inflate the same icon layout but
     * get different holders. Any number not listed falls back to CommonWithIconViewHolder.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): BaseViewHolder<LoginFieldItem> {
        AppLog.d(tag, "create view holder $p1")
        return when (p1) {
            1 -> CheckboxViewHolder(createDefaultView(p0, R.layout.v_edit_login_checkbox_item))
            2 -> FolderViewHolder(createDefaultView(p0, R.layout.v_edit_file_folder_item))
            3 -> TextFieldViewHolder(createDefaultView(p0, R.layout.v_edit_file_note_item))
            4 -> PasswordViewHolder(createDefaultView(p0, R.layout.v_edit_login_password_item))
            5 -> IconFieldViewHolder(createDefaultView(p0, R.layout.v_edit_file_icon_item))
            else -> CommonWithIconViewHolder(createDefaultView(p0, R.layout.v_edit_file_icon_item))
        }
    }

    // View types: 1 checkbox, 2 folder, 3 note, 4 password, 5 url, 0 common field with icon
    override fun getItemViewType(i: Int): Int {
        // CheckboxField and BooleanField share the checkbox row. UrlField and MatchUrlField both
        // map to IconFieldViewHolder, and any other field type, such as NameField, maps to 0.
        return when (getItem(i).fieldType) {
            is CheckboxField, is BooleanField -> 1
            is FolderField -> 2
            is NoteField -> 3
            is PasswordField -> 4
            is UrlField,
            is MatchUrlField -> 5
            else -> 0
        }
    }

    /**
     * Base holder for rows with a single text box. onAttach and onDetach add and remove the live
     * edit watcher, and bind copies the item's title, value and error into the view.
     */
    open inner class TextFieldViewHolder(view: View) : BaseViewHolder<LoginFieldItem>(view) {

        /**
         * Kept in a field so that onDetach removes exactly the watcher this holder added.
         */
        private var textWatcher: TextWatcher? = null

        override fun onAttach() {
            super.onAttach()
            textWatcher = object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Each keystroke overwrites the item's newValue and clears its stored error,
                    // so an error message disappears as soon as the user edits the field.
                    getItem(j()).newValue = s.toString()
                    getItem(j()).error = ""
                    val inputLayout =
                        view.findViewById<RFTextInputLayout>(ViewIds.textInputLayout)
                    inputLayout.isErrorEnabled = false
                }
            }
            view.findViewById<EditText>(ViewIds.valueEditText).addTextChangedListener(
                textWatcher
            )
        }

        /**
         * Without this removal, each new onAttach would add one more watcher to the same EditText,
         * and a single edit would write the item several times.
         */
        override fun onDetach() {
            super.onDetach()
            view.findViewById<EditText>(ViewIds.valueEditText).removeTextChangedListener(
                textWatcher
            )
        }

        override fun bind(item: LoginFieldItem, adapter: RecyclerItemClickListener<LoginFieldItem>?, position: Int) {
            AppLog.d(tag, "bind view holder $position")
            super.bind(item, adapter, position)
            val inputLayout = view.findViewById<RFTextInputLayout>(ViewIds.textInputLayout)

            inputLayout.hint = item.title
            val editText = view.findViewById<EditText>(ViewIds.valueEditText)
            // A watcher that is already attached sees this setText as an edit, so it writes
            // newValue back and clears the item's error.
            editText.setText(item.newValue)

            // An empty error string means no error. A non-empty one is shown on the layout, and
            // the text box takes focus so the user lands on the faulty field.
            if (item.error.isNotEmpty()) {
                inputLayout.error = item.error
                inputLayout.isErrorEnabled = true
                inputLayout.findViewById<RFTextInputEditText>(ViewIds.valueEditText).requestFocus()
            } else {
                inputLayout.isErrorEnabled = false
            }
            bindInputType(item)
        }

        /**
         * Chooses the keyboard from the field type. A password field gets the password variation,
         * and this check comes first, so it wins over the NoteField check. A note gets multi-line
         * text, and every other field gets plain text.
         */
        private fun bindInputType(data: LoginFieldItem) {
            val editText = view.findViewById<RFTextInputEditText>(ViewIds.valueEditText)
            editText.inputType = when {
                data.fieldType.isPassword -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                data.fieldType is NoteField -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                else -> InputType.TYPE_CLASS_TEXT
            }
            val inputLayout =
                view.findViewById<RFTextInputLayout>(ViewIds.textInputLayout)
            // The layout's error display is set to what K() returns, and the text box takes focus
            // only when that value is true.
            val errorEnabled = inputLayout.K()
            inputLayout.isErrorEnabled = errorEnabled

            if (errorEnabled) {
                view.findViewById<EditText>(ViewIds.valueEditText).requestFocus()
            }
        }
    }

    /**
     * Text row with a leading icon. It also takes value updates pushed from the item through a
     * value listener.
     */
    inner class CommonWithIconViewHolder(view: View) : TextFieldViewHolder(view) {

        override fun bind(item: LoginFieldItem, adapter: RecyclerItemClickListener<LoginFieldItem>?, position: Int) {
            super.bind(item, adapter, position)

            // Each pushed value replaces the text and puts the cursor at its end. For a pushed
            // "abc", the selection becomes 3.
            item.setValueListener { text ->
                view.findViewById<EditText>(ViewIds.valueEditText).setText(text)
                view.findViewById<EditText>(ViewIds.valueEditText)
                    .setSelection(text.length)
            }
            // Value updates are paused while the user edits the field
            view.findViewById<EditText>(ViewIds.valueEditText).onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        item.clearValueListener()
                    } else {
                        item.setValueListener { text ->
                            view.findViewById<EditText>(ViewIds.valueEditText)
                                .setText(text)
                            view.findViewById<EditText>(ViewIds.valueEditText)
                                .setSelection(text.length)
                        }
                    }
                }

            // The icon is bound after the listeners, so the padding and image match this item's
            // field type.
            bindIcon(item)

            // A name field that already had a value gets the cursor at the end of its current text
            // and takes focus. It is also limited to a single line.
            if (item.fieldType is NameField && item.initialValue.isNotEmpty()) {

                view.findViewById<EditText>(ViewIds.valueEditText).setSelection(item.newValue.length)
                view.findViewById<EditText>(ViewIds.valueEditText).requestFocus()
                view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).maxLines = 1
                view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).setSingleLine(true)
            }
        }

        /**
         * The image is visible only when fieldType.hasIcon is true. The left text padding is 48dp
         * when the icon is shown and 12dp when it is not, so the text does not sit under the icon.
         */
        private fun bindIcon(data: LoginFieldItem) {
            val imageView = view.findViewById<ImageView>(ViewIds.imageView)
            ViewVisibility.setVisible(imageView, data.fieldType.hasIcon)
            view.findViewById<RFTextInputEditText>(ViewIds.valueEditText)
                .setPadding(
                    com.evvitia.lib_util.MetricsConverter.dpToPx(context, if (data.fieldType.hasIcon) 48.0f else 12.0f),
                    view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).paddingTop,
                    view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).paddingRight,
                    view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).paddingBottom
                )
            // A NameField with a fileItem loads that file's icon through FileImageService. A
            // FolderField uses the fixed folder drawable, and any other field type leaves the
            // image view unchanged.
            if (data.fieldType is NameField && data.fileItem != null) {
                val fileItem = data.fileItem
                val fileImageRequest = fileImageService.createRequest(fileItem)
                fileImageRequest.setIconType()
                fileImageRequest.setIconSize()
                fileImageRequest.loadInto(view.findViewById<ImageView>(ViewIds.imageView))
            } else if (data.fieldType is FolderField) {
                view.findViewById<ImageView>(ViewIds.imageView)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_folder_32px))
            }
        }

    }

    /**
     * Read-only folder row. It shows the folder name from the item's path and leaves the choice of
     * a new folder to pickFolderCallback.
     */
    inner class FolderViewHolder(view: View) : BaseViewHolder<LoginFieldItem>(view) {

        override fun bind(item: LoginFieldItem, adapter: RecyclerItemClickListener<LoginFieldItem>?, position: Int) {
            super.bind(item, adapter, position)

            // The file is looked up by path only when getDisabledNonGroupData is true. Otherwise
            // fileItem stays null.
            val fileItem =
                if (restrictionManager.getDisabledNonGroupData()) {
                    FileItem.FACTORY.findByPath(
                        item.newValue,
                        SibErrorInfo()
                    )
                } else null

            // A null fileItem counts as true. So the name is blanked only when the restriction is
            // on and the path resolves to a file whose isSharedGroup is false.
            val isHidendDeleted = fileItem?.isSharedGroup ?: true
            // Worked cases: newValue "" shows the home folder string. A path with the restriction
            // off shows that path's fileName. A path with the restriction on that resolves to a
            // non-shared-group file shows "".
            val text = if (isHidendDeleted) if (item.newValue == "") {
                context.getString(R.string.home_folder_name)
            } else FileItem.FACTORY.getByPath(item.newValue).fileName else ""

            view.findViewById<EditText>(ViewIds.valueEditText).setText(text)
            val inputLayout = view.findViewById<RFTextInputLayout>(ViewIds.textInputLayout)

            if (item.error.isNotEmpty()) {
                inputLayout.error = item.error
                inputLayout.isErrorEnabled = true
                view.findViewById<EditText>(ViewIds.valueEditText).requestFocus()
            } else {
                inputLayout.isErrorEnabled = false
            }
            // Both the row and the EditText get the click handler, so a tap on either one opens
            // the folder picker.
            view.setOnClickListener {
                pickFolderCallback.invoke()
            }
            view.findViewById<EditText>(ViewIds.valueEditText).setOnClickListener {
                pickFolderCallback.invoke()
            }
        }
    }

    /**
     * Row type 5, used for URL-type fields. It reports focus changes to the item and uses a URI
     * keyboard.
     */
    inner class IconFieldViewHolder(view: View) : TextFieldViewHolder(view) {

        override fun bind(item: LoginFieldItem, adapter: RecyclerItemClickListener<LoginFieldItem>?, position: Int) {
            super.bind(item, adapter, position)
            bindIcon(item)
        }

        private fun bindIcon(data: LoginFieldItem) {
            val imageView = view.findViewById<ImageView>(ViewIds.imageView)
            ViewVisibility.setVisible(imageView, data.fieldType.hasIcon)
            if (data.fieldType is NameField && data.fileItem != null) {
                val fileItem = data.fileItem
                val fileImageRequest = fileImageService.createRequest(fileItem)
                fileImageRequest.setIconType()
                fileImageRequest.setIconSize()
                fileImageRequest.loadInto(view.findViewById<ImageView>(ViewIds.imageView))
            } else if (data.fieldType is FolderField) {
                view.findViewById<ImageView>(ViewIds.imageView)
                    .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_folder_32px))
            }
        }

        /**
         * The focus listener looks up the item with getItem(j()) each time it fires instead of
         * capturing the bound item, and onDetach clears it again.
         */
        override fun onAttach() {
            super.onAttach()
            view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    val gItem = getItem(j())
                    if (hasFocus) {
                        gItem.onFocusGained()
                    } else {
                        gItem.onFocusLost()
                    }
                }

            view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI

            // The empty field takes focus only when its layout shows no error, so a field that
            // already shows an error is not given focus here.
            if (view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).text.isNullOrEmpty()) {
                val textInputLayout: RFTextInputLayout =
                    view.findViewById<RFTextInputLayout>(ViewIds.textInputLayout)
                if (textInputLayout.error.isNullOrEmpty()) {
                    view.findViewById<RFTextInputEditText>(ViewIds.valueEditText)
                        .requestFocus()
                }
            }
            // Resets the left padding to 12dp, as bindIcon in CommonWithIconViewHolder does for a
            // field with no icon.
            view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).setPadding(
                com.evvitia.lib_util.MetricsConverter.dpToPx(context, 12.0f),
                view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).paddingTop,
                view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).paddingRight,
                view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).paddingBottom
            )
        }

        override fun onDetach() {
            super.onDetach()
            view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).onFocusChangeListener =
                null
        }
    }

    /**
     * Toggle row. The whole row acts as the click target, and the checked state is stored as a
     * string in newValue.
     */
    inner class CheckboxViewHolder(view: View) : BaseViewHolder<LoginFieldItem>(view) {
        private var clickListener: View.OnClickListener? = null

        override fun onAttach() {
            super.onAttach()
            // The click flips the checkbox itself, so the whole row works as the toggle.
            clickListener = View.OnClickListener {
                val checkbox = view.findViewById<CheckBox>(ViewIds.checkbox)
                checkbox.isChecked = !view.findViewById<CheckBox>(ViewIds.checkbox).isChecked
                // Checked is stored as "*" and unchecked as "". bind reads any non-empty newValue
                // as checked, so a stored "true" would also show as checked.
                getItem(j()).newValue = if (view.findViewById<CheckBox>(ViewIds.checkbox).isChecked) "*" else ""
            }
            view.setOnClickListener(clickListener)
        }

        /**
         * Clears the row listener so a detached holder no longer writes to the item.
         */
        override fun onDetach() {
            super.onDetach()
            view.setOnClickListener(null)
        }

        override fun bind(item: LoginFieldItem, adapter: RecyclerItemClickListener<LoginFieldItem>?, position: Int) {
            super.bind(item, adapter, position)
            val checkbox = view.findViewById<CheckBox>(ViewIds.checkbox)
            checkbox.isChecked = item.newValue.isNotEmpty()
            view.findViewById<TextView>(ViewIds.titleTextView).text = item.title
        }
    }

    /**
     * Text row for a password field. It adds the generate-password control and a bold slab
     * typeface to the shared text behaviour.
     */
    inner class PasswordViewHolder(view: View) : TextFieldViewHolder(view) {

        override fun bind(item: LoginFieldItem, adapter: RecyclerItemClickListener<LoginFieldItem>?, position: Int) {
            super.bind(item, adapter, position)
            // The generate layout is visible only when the PasswordField allows generation. Its
            // click handler is set even when the layout is hidden.
            if (item.fieldType is PasswordField) {
                val layout = view.findViewById<LinearLayout>(ViewIds.generatePasswordLayout)

                ViewVisibility.setVisible(layout, (item.fieldType as PasswordField).canGeneratePassword)
                layout.setOnClickListener { generatePasswordCallback.invoke() }
                view.findViewById<RFTextInputEditText>(ViewIds.valueEditText).typeface =
                    FontManager.getTypeface(RobotoFont.ROBOTO_SLAB_BOLD, context)
            }
        }
    }
}
