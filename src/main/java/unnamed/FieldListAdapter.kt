package unnamed

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.login.fielditem.CheckboxEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.EditLoginFieldItem
import com.evvitia.roboform.filefragments.login.fielditem.GoToUrlEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.NameEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.NoteEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.PasswordEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.PinEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.TotpEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.UsernameEditFieldType
import com.evvitia.roboform.filefragments.login.vm.LoginBreachState
import androidx.lifecycle.Observer
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.SecureProtectionState

/**
 * The login editor's field list (EditLoginFileFragment.fieldsList): one row per field the view
 * model publishes, a text row (icon + input) for each field and a checkbox row for the checkbox
 * and pin fields. Edits go straight into the field item (updateValue), then onKeyDown lets the view
 * model re-check the screen. The row icons carry the editor's actions: the name row picks the login
 * icon, the URL row opens the site, the password row generates a password (long press: with the
 * default length), the TOTP row scans a QR code (or creates a key without a camera; long press:
 * queries the code). The helper texts under the rows carry the compromised-password, load-bar and
 * verifier-details messages; a tap on them calls the matching callback.
 * The view model sets the whole fields state on each edit: a setter redraws the rows it concerns
 * only when its value changed; the breach state
 * (breachViewModel) is followed while the adapter is attached to its list.
 */
class FieldListAdapter(
    private val context: Context,
    private val onUrlClick: () -> Unit,
    private val onPasswordLongClick: () -> Unit,
    private val onKeyGenClick: () -> Unit,
    private val onGeneratePasswordClick: () -> Unit,
    private val onScanClick: (() -> Unit)?,
    private val onQueryTotpClick: () -> Unit,
    private val onTitleClick: () -> Unit,
    private val breachViewModel: LoginBreachState,
    private val onKeyDown: () -> Unit,
    private val onCompromisedClick: () -> Unit,
    private val onLoadbarMessageClick: () -> Unit,
    private val onVerifierDetailsClick: () -> Unit
) : RecyclerView.Adapter<FieldListAdapter.FieldHolder>() {

    private val fields = ArrayList<EditLoginFieldItem>()

    private var sitePresent = false
    private var usernameValid = true
    private var usernameNotEmpty = true
    private var usernameMaxLength = 0
    private var passwordMaxLength = 0
    private var passwordValid = true
    private var currentPassword = ""
    private var strength: PasswordStrengthLevel = PasswordStrengthLevel.EMPTY
    private var twoFieldsMode = false
    private var shareWith: String? = null
    private var rtLoginField = false
    private var realTwoFieldLoginField = false
    private var currentUrl = ""
    private var focusUrl = false
    private var focusUrlValue: String? = null
    private var totpVerifying = false
    private var verifierDetails: String? = null
    private var protectionState: SecureProtectionState? = null
    private var showCompromised = !Preferences.dontShowCompromisedPasswordsIndicator

    // The breach rows follow the view model's breach state while the list shows this adapter.
    private val passwordRowObserver = Observer<Any?> { notifyPassword() }
    private val urlRowObserver = Observer<Any?> { notifyUrl() }
    private val totpRowObserver = Observer<Any?> { notifyTotp() }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        breachViewModel.compromised.observeForever(passwordRowObserver)
        breachViewModel.compromisedFieldVisible.observeForever(passwordRowObserver)
        breachViewModel.loadbarMessage.observeForever(urlRowObserver)
        breachViewModel.verifierDetailsVisible.observeForever(totpRowObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        breachViewModel.compromised.removeObserver(passwordRowObserver)
        breachViewModel.compromisedFieldVisible.removeObserver(passwordRowObserver)
        breachViewModel.loadbarMessage.removeObserver(urlRowObserver)
        breachViewModel.verifierDetailsVisible.removeObserver(totpRowObserver)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    fun onFieldsReceived(items: List<EditLoginFieldItem>?) {
        // The view model publishes its own working list; a copy keeps the rows stable while it
        // rebuilds that list.
        fields.clear()
        if (items != null) fields.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = fields.size

    override fun getItemViewType(position: Int): Int {
        return when (fields[position].type) {
            is CheckboxEditFieldType, is PinEditFieldType -> TYPE_CHECKBOX
            else -> TYPE_TEXT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_CHECKBOX) {
            CheckboxHolder(inflater.inflate(R.layout.listableitem_editable_checkable, parent, false))
        } else {
            TextHolder(inflater.inflate(R.layout.field_editable_passcard_iconified_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: FieldHolder, position: Int) {
        holder.bind(fields[position])
    }

    abstract class FieldHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: EditLoginFieldItem)
    }

    inner class CheckboxHolder(view: View) : FieldHolder(view) {
        private val title: TextView = view.findViewById(R.id.title)
        private val checkBox: CheckBox = view.findViewById(R.id.item_editview)

        override fun bind(item: EditLoginFieldItem) {
            title.text = item.description
            checkBox.setOnCheckedChangeListener(null)
            // A checked box is stored as "*", an unchecked one as "".
            checkBox.isChecked = item.getCurrentValue().isNotEmpty()
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                item.updateValue(if (isChecked) "*" else "")
                onKeyDown()
            }
            itemView.setOnClickListener { checkBox.toggle() }
        }
    }

    inner class TextHolder(view: View) : FieldHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val layout: TextInputLayout = view.findViewById(R.id.layout)
        private val editText: EditText = view.findViewById(R.id.text)
        private var watcher: TextWatcher? = null
        private var boundItem: EditLoginFieldItem? = null

        override fun bind(item: EditLoginFieldItem) {
            boundItem = item
            watcher?.let { editText.removeTextChangedListener(it) }
            watcher = null
            item.clearValueWatcher()
            layout.hint = item.description
            // A redraw of the row being typed in keeps its text (and cursor).
            if (editText.text.toString() != item.getCurrentValue()) {
                editText.setText(item.getCurrentValue())
            }
            editText.filters = arrayOf()
            editText.inputType = when (item.type) {
                is PasswordEditFieldType, is TotpEditFieldType ->
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                is GoToUrlEditFieldType -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                is NoteEditFieldType -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                else -> InputType.TYPE_CLASS_TEXT
            }
            // The masked password shows as dots until the activity's protection is fully open.
            if (item.type is PasswordEditFieldType &&
                ((item.type as PasswordEditFieldType).masked || protectionState != SecureProtectionState.FULL_OPEN)
            ) {
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            var error: String? = null
            var helper: String? = null
            var helperClick: (() -> Unit)? = null
            var iconRes = 0
            var iconClick: (() -> Unit)? = null
            var iconLongClick: (() -> Unit)? = null
            when (item.type) {
                is NameEditFieldType -> {
                    iconRes = R.drawable.ic_login_32px
                    iconClick = onTitleClick
                    helper = shareWith?.takeIf { it.isNotEmpty() }
                }
                is GoToUrlEditFieldType -> {
                    // The site can be opened only once the URL names one.
                    if (sitePresent) {
                        iconRes = R.drawable.ic_go_to_24dp
                        iconClick = onUrlClick
                    }
                    if (focusUrl) {
                        editText.requestFocus()
                        editText.setSelection(editText.length())
                    }
                    // The load bar's message shows under the URL; a tap dismisses it.
                    helper = breachViewModel.loadbarMessage.value?.takeIf { it.isNotEmpty() }
                    helperClick = onLoadbarMessageClick
                }
                is UsernameEditFieldType -> {
                    if (usernameMaxLength > 0) {
                        editText.filters = arrayOf(InputFilter.LengthFilter(usernameMaxLength))
                    }
                    // A plain two-field login (user name and password only) that doesn't hold
                    // both values yet needs its user name once the user has edited it.
                    val required = twoFieldsMode && rtLoginField && !realTwoFieldLoginField
                    if (!usernameValid || required && !usernameNotEmpty && item.isModified()) {
                        error = context.getString(R.string.cm_PassCards_UserId)
                    }
                }
                is PasswordEditFieldType -> {
                    if (passwordMaxLength > 0) {
                        editText.filters = arrayOf(InputFilter.LengthFilter(passwordMaxLength))
                    }
                    if (!passwordValid) error = context.getString(R.string.password)
                    iconRes = R.drawable.ic_key_24dp
                    iconClick = onGeneratePasswordClick
                    iconLongClick = onPasswordLongClick
                    if (strength != PasswordStrengthLevel.EMPTY) {
                        helper = context.getString(strength.textRes)
                    }
                    // A login that breach monitoring reported says so under its password (unless
                    // the user hid that indicator in the settings); a tap opens or closes the
                    // row's details.
                    if (showCompromised && breachViewModel.compromised.value == true) {
                        helper = context.getString(R.string.cm_LoginIsCompromised_Notification_Message)
                        if (breachViewModel.compromisedFieldVisible.value == true) {
                            helper += "\n" + context.getString(R.string.cm_LoginIsCompromised_Notification_Message2)
                        }
                        helperClick = onCompromisedClick
                    }
                }
                is TotpEditFieldType -> {
                    iconRes = R.drawable.ic_key_24dp
                    iconClick = onScanClick ?: onKeyGenClick
                    iconLongClick = onQueryTotpClick
                    // The verifier's details show in full once opened, else their first line; a
                    // tap opens or closes them.
                    helper = verifierDetails?.takeIf { it.isNotEmpty() }?.let { details ->
                        if (breachViewModel.verifierDetailsVisible.value == true) details
                        else details.substringBefore('\n')
                    }
                    helperClick = onVerifierDetailsClick
                    editText.isEnabled = !totpVerifying
                }
                else -> {}
            }
            if (item.type !is TotpEditFieldType) editText.isEnabled = true
            if (error == null && item.getFieldError().isNotEmpty()) error = item.getFieldError()
            layout.error = error
            layout.isErrorEnabled = error != null
            layout.helperText = helper
            layout.isHelperTextEnabled = helper != null
            layout.setOnClickListener(helperClick?.let { click -> View.OnClickListener { click() } })
            if (iconRes != 0) {
                icon.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
                icon.visibility = View.VISIBLE
            } else {
                icon.setImageDrawable(null)
                icon.visibility = View.INVISIBLE
            }
            icon.setOnClickListener(iconClick?.let { click -> View.OnClickListener { click() } })
            icon.setOnLongClickListener(iconLongClick?.let { click ->
                View.OnLongClickListener { click(); true }
            })
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) item.onFocusGained() else item.onFocusLost()
            }
            // Values the view model pushes (a generated password, a picked URL) show in the row.
            item.setValueWatcher { text ->
                if (boundItem === item && editText.text.toString() != text) {
                    editText.setText(text)
                    editText.setSelection(editText.length())
                }
            }
            watcher = editText.attachTextWatcher { text ->
                item.updateValue(text.orEmpty())
                item.setFieldError("")
                onKeyDown()
            }
        }
    }

    private fun notifyFieldType(predicate: (EditLoginFieldItem) -> Boolean) {
        // With a payload the row keeps its holder (and the focus of the field being typed in).
        fields.forEachIndexed { index, item -> if (predicate(item)) notifyItemChanged(index, Unit) }
    }

    private fun notifyUrl() = notifyFieldType { it.type is GoToUrlEditFieldType }
    private fun notifyUsername() = notifyFieldType { it.type is UsernameEditFieldType }
    private fun notifyPassword() = notifyFieldType { it.type is PasswordEditFieldType }
    private fun notifyTotp() = notifyFieldType { it.type is TotpEditFieldType }

    fun isSitePresent(value: Boolean?) {
        if (sitePresent == (value == true)) return
        sitePresent = value == true
        notifyUrl()
    }

    fun isUsernameValid(value: Boolean?) {
        if (usernameValid == (value != false)) return
        usernameValid = value != false
        notifyUsername()
    }

    fun isUsernameNotEmpty(value: Boolean?) {
        if (usernameNotEmpty == (value != false)) return
        usernameNotEmpty = value != false
        notifyUsername()
    }

    fun usernameMaxLength(value: Int?) {
        if (usernameMaxLength == (value ?: 0)) return
        usernameMaxLength = value ?: 0
        notifyUsername()
    }

    fun passwordMaxLength(value: Int?) {
        if (passwordMaxLength == (value ?: 0)) return
        passwordMaxLength = value ?: 0
        notifyPassword()
    }

    fun isPasswordValid(value: Boolean?) {
        if (passwordValid == (value != false)) return
        passwordValid = value != false
        notifyPassword()
    }

    /** The password the view model holds now (a generated one): the password row shows it. */
    fun onCurrentPasswordChanged(value: String?) {
        currentPassword = value.orEmpty()
        fields.firstOrNull { it.type is PasswordEditFieldType }?.updateValue(currentPassword)
    }

    fun onStrengthChanged(value: PasswordStrengthLevel?) {
        if (strength == (value ?: PasswordStrengthLevel.EMPTY)) return
        strength = value ?: PasswordStrengthLevel.EMPTY
        notifyPassword()
    }

    fun isTwoFieldsMode(value: Boolean?) {
        if (twoFieldsMode == (value == true)) return
        twoFieldsMode = value == true
        notifyUsername()
    }

    /** The shared folder the login is saved into ("" when not shared), shown under the name row. */
    fun onShareWithChanged(value: String?) {
        if (shareWith == value) return
        shareWith = value
        notifyFieldType { it.type is NameEditFieldType }
    }

    fun isRtLoginField(value: Boolean?) {
        if (rtLoginField == (value == true)) return
        rtLoginField = value == true
        notifyUsername()
    }

    fun isRealTwoFieldLoginField(value: Boolean?) {
        if (realTwoFieldLoginField == (value == true)) return
        realTwoFieldLoginField = value == true
        notifyUsername()
    }

    /** The URL the view model settled on (a suggestion, the query field): the URL row shows it. */
    fun onCurrentUrlChanged(value: String?) {
        currentUrl = value.orEmpty()
        fields.firstOrNull { it.type is GoToUrlEditFieldType }?.updateValue(currentUrl)
    }

    fun setFocusUrl(value: Boolean?) {
        if (focusUrl == (value == true)) return
        focusUrl = value == true
        notifyUrl()
    }

    /** A value to put in the URL row when it takes the focus. */
    fun setFocusUrlValue(value: String?) {
        focusUrlValue = value
        if (value != null) {
            fields.firstOrNull { it.type is GoToUrlEditFieldType }?.updateValue(value)
        }
        notifyUrl()
    }

    /** The compromised-passwords setting changed: the password row re-reads it. */
    fun stretchWatchtowerRow() {
        showCompromised = !Preferences.dontShowCompromisedPasswordsIndicator
        notifyPassword()
    }

    /** True while the TOTP code is being checked: the TOTP row takes no input meanwhile. */
    fun resolveTotpState(verifying: Boolean?) {
        if (totpVerifying == (verifying == true)) return
        totpVerifying = verifying == true
        notifyTotp()
    }

    fun updateKeyGenVerifierDetails(message: String?) {
        if (verifierDetails == message) return
        verifierDetails = message
        notifyTotp()
    }

    /** The activity's protection state: passwords show in clear only once it is fully open. */
    fun resolveDialogState(state: SecureProtectionState?) {
        protectionState = state
        notifyPassword()
    }

    companion object {
        private const val TYPE_TEXT = 0
        private const val TYPE_CHECKBOX = 1
    }
}
