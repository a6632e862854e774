/*
 * Builds the ordered list of rows for viewing a login: site URL, username from the credentials,
 * each remaining non-login field, then pin and note. Unlike the edit parser, it has no local or
 * remote split, no name, match URL or folder rows, and it does not drop empty fields up front.
 * Fields are classified first by numeric type and then, for other types, by name. Password-like
 * fields become common rows with both flags set rather than a separate password type.
 */
package com.evvitia.roboform.filefragments.login.fieldparser

import android.content.Context
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.login.fielditem.CheckboxFieldType
import com.evvitia.roboform.filefragments.login.fielditem.CommonFieldType
import com.evvitia.roboform.filefragments.login.fielditem.LoginFieldItem
import com.evvitia.roboform.filefragments.login.fielditem.NoteFieldType
import com.evvitia.roboform.filefragments.login.fielditem.PinFieldType
import com.evvitia.roboform.filefragments.login.fielditem.UrlFieldType
import com.evvitia.roboform.filefragments.login.fielditem.UsernameFieldType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon

class LoginFieldsParser(private val context: Context, private val fileItem: FileItem) {

    /**
     * isApplicationLogin defaults to false, so the pin row is empty unless the caller passes true.
     * Example: non-login fields of types 3, 2 and 4, plus a type-1 field named "Pass", give URL,
     * username, checkbox, masked, common, masked, pin, note.
     */
    fun parseFields(data: PasscardData, isApplicationLogin: Boolean = false): List<LoginFieldItem> {
        val fields = ArrayList<LoginFieldItem>()
        val credentials = data.getCredentials()

        addUrlField(fields, data)
        addUsernameField(fields, credentials)
        data.fields.forEach {
            // Only fields sent to addFieldByName are checked for emptiness, so empty checkbox,
            // masked and type 4, 5 or 7 fields still appear.
            if (!credentials.isLoginField(it)) {
                // 3: checkbox, 2: masked, 4, 5 and 7: shown as common fields, the rest by name
                when {
                    it.type == 3 -> addCheckboxField(fields, it)
                    it.type == 2 -> addMaskedField(fields, it)
                    it.type == 4 || it.type == 5 || it.type == 7 -> addCommonField(fields, it)
                    else -> addFieldByName(fields, it)
                }
            }
        }

        addPinField(fields, isApplicationLogin)
        addNoteField(fields, data.note ?: "")

        return fields
    }

    /**
     * A password-named field is masked even when it is empty; any other field here is shown only
     * if it is non-empty.
     */
    private fun addFieldByName(fields: java.util.ArrayList<LoginFieldItem>, it: PasscardDataCommon.FieldData) {
        val name = it.name
        if (isPasswordName(name)) {
            addMaskedField(fields, it)
        } else if (!it.empty) {
            addCommonField(fields, it)
        }
    }

    private fun addUrlField(fields: java.util.ArrayList<LoginFieldItem>, data: PasscardData) {
        // Only the go-to URL is shown; there is no match URL row.
        val urlItem = LoginFieldItem(UrlFieldType(), fileItem, null, incomingValue = data.gotoUrl, description = context.getString(R.string.site_url))
        fields.add(urlItem)
    }

    private fun addUsernameField(fields: java.util.ArrayList<LoginFieldItem>, credentials: PasscardDataCommon.Credentials) {
        credentials.usernameField?.apply {
            val usernameItem = LoginFieldItem(UsernameFieldType(), fileItem, this, value, context.getString(R.string.username))
            fields.add(usernameItem)
        }
    }

    private fun addPinField(fields: java.util.ArrayList<LoginFieldItem>, isApplicationLogin: Boolean) {
        val pinnedLabel = context.getString(R.string.pinned_item)
        // The same "*" convention as the edit parser: "*" for an application login, an empty
        // string otherwise.
        val pinnedFieldValue = if (isApplicationLogin) "*" else ""
        val pinnedItem = LoginFieldItem(PinFieldType(), fileItem, null, incomingValue = pinnedFieldValue, description = pinnedLabel)
        fields.add(pinnedItem)
    }

    private fun addNoteField(fields: java.util.ArrayList<LoginFieldItem>, noteValue: String) {
        val noteItem = LoginFieldItem(NoteFieldType(), fileItem, null, incomingValue = noteValue, description = context.getString(R.string.note))
        fields.add(noteItem)
    }

    private fun addCheckboxField(fields: java.util.ArrayList<LoginFieldItem>, it: PasscardDataCommon.FieldData) {
        val checkbox = LoginFieldItem(CheckboxFieldType(), fileItem, it, it.value, it.name)
        fields.add(checkbox)
    }

    private fun addCommonField(fields: java.util.ArrayList<LoginFieldItem>, it: PasscardDataCommon.FieldData) {
        // The flags are (false, false), which is the only difference from masked rows.
        val commonField = LoginFieldItem(CommonFieldType(false, false), fileItem, it, incomingValue = it.value, description = it.name)
        fields.add(commonField)
    }

    private fun addMaskedField(fields: java.util.ArrayList<LoginFieldItem>, it: PasscardDataCommon.FieldData) {
        // Masked rows keep the field's own name as their label, unlike the edit parser's generic
        // password label.
        val passwordField = LoginFieldItem(CommonFieldType(true, true), fileItem, it, it.value, it.name)
        fields.add(passwordField)
    }

    private fun isPasswordName(name: String) =
            name.equals("password", true)
                    || name.equals("pass", true)
                    || name.equals("pwd", true)
                    || name.equals("passwd", true)
}
