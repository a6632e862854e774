/*
 * Builds the ordered list of editable rows for a login from a PasscardData. parseFields picks the
 * first rows by isLocal: local entries get domain then name, and others get name, go-to URL and
 * match URL. After those come the username from the credentials and each remaining non-empty,
 * non-login field as a checkbox, password or common row, then folder, pin and note rows. Rows
 * appear in the order the add helpers are called, and all of them share the constructor's
 * fileItem.
 */
package com.evvitia.roboform.filefragments.login.fieldparser

import android.content.Context
import com.evvitia.lib_util.FileUtils
import com.evvitia.roboform.R
import com.evvitia.roboform.filefragments.login.fielditem.CheckboxEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.CommonEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.DomainEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.EditLoginFieldItem
import com.evvitia.roboform.filefragments.login.fielditem.FolderEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.GoToUrlEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.MatchUrlEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.NameEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.NoteEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.PasswordEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.PinEditFieldType
import com.evvitia.roboform.filefragments.login.fielditem.UsernameEditFieldType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon

/**
 * The two optional callbacks are passed to the domain row only, as its valueWatcher and
 * focusWatcher; every other row gets neither.
 */
class EditLoginFieldsParser(private val context: Context, private val fileItem: FileItem,
                            private val onTextChanged: ((String) -> Unit)?, private val onCheckedChanged: ((Boolean) -> Unit)?) {

    /**
     * Returns a new list on each call. isLocal changes both the first rows and the password row
     * type. Example: a remote entry with a username and one non-empty non-login field of type 3
     * gives name, go-to URL, match URL, username, checkbox, pin, note.
     */
    fun parseFields(data: PasscardData, isLocal: Boolean, currentFolder: String?, isApplicationLogin: Boolean): List<EditLoginFieldItem> {
        val fields = ArrayList<EditLoginFieldItem>()
        // Credentials are read once and used twice: for the username row, and in the loop to skip
        // fields it reports as login fields.
        val credentials = data.getCredentials()

        if (isLocal) {
            addDomainField(fields, data)
            addNameField(fields, data)
        } else {
            addNameField(fields, data)
            addGotoUrlField(fields, data)
            addMatchUrlField(fields, data)
        }

        addUsernameField(fields, credentials)
        data.fields.forEach {
            // Empty fields are dropped here whatever their type, including checkboxes.
            if (!credentials.isLoginField(it) && !it.empty) {
                when {
                    // type 3 is a checkbox field
                    it.type == 3 -> addCheckboxField(fields, it)
                    // Type 3 is tested first, so a checkbox named "password" still becomes a
                    // checkbox row.
                    isPasswordField(it) -> addPasswordField(fields, it, isLocal)
                    else -> addCommonField(fields, it)
                }
            }
        }

        // The folder row is added only for local entries, and only when a folder is given; a null
        // currentFolder skips it silently.
        if (isLocal && currentFolder != null) addFolderField(fields, currentFolder)

        // Pin and note rows are always added last, whatever the data holds.
        addPinField(fields, isApplicationLogin)
        addNoteField(fields, data)

        return fields
    }

    private fun addNameField(fields: java.util.ArrayList<EditLoginFieldItem>, data: PasscardData) {
        // The label is the file name without its extension, taken from data.fileItem rather than
        // the constructor's fileItem; the row has no backing field data.
        val nameItem = EditLoginFieldItem(NameEditFieldType(), fileItem, null, initialValue = FileUtils.getPathWithoutExtension(data.fileItem.fileName), description = context.getString(R.string.name))
        fields.add(nameItem)
    }

    private fun addUsernameField(fields: java.util.ArrayList<EditLoginFieldItem>, credentials: PasscardDataCommon.Credentials) {
        // When the credentials have no username field, no username row is added.
        credentials.usernameField?.apply {
            val usernameItem = EditLoginFieldItem(UsernameEditFieldType(), fileItem, this, value, context.getString(R.string.username))
            fields.add(usernameItem)
        }
    }

    private fun addGotoUrlField(fields: java.util.ArrayList<EditLoginFieldItem>, data: PasscardData) {
        val gotoUrlItem = EditLoginFieldItem(GoToUrlEditFieldType(), fileItem, null, initialValue = data.gotoUrl, description = context.getString(R.string.site_url))
        fields.add(gotoUrlItem)
    }

    private fun addMatchUrlField(fields: java.util.ArrayList<EditLoginFieldItem>, data: PasscardData) {
        val gotoUrlItem = EditLoginFieldItem(MatchUrlEditFieldType(), fileItem, null, initialValue = data.matchUrl, description = context.getString(R.string.match_url))
        fields.add(gotoUrlItem)
    }

    private fun addPinField(fields: java.util.ArrayList<EditLoginFieldItem>, isApplicationLogin: Boolean) {
        val pinnedLabel = context.getString(R.string.pinned_item)
        // "*" marks an application login; otherwise the pin row starts as an empty string.
        val pinnedFieldValue = if (isApplicationLogin) "*" else ""
        val gotoUrlItem = EditLoginFieldItem(PinEditFieldType(), fileItem, null, initialValue = pinnedFieldValue, description = pinnedLabel)
        fields.add(gotoUrlItem)
    }


    private fun addDomainField(fields: java.util.ArrayList<EditLoginFieldItem>, data: PasscardData) {
        // The domain row is seeded from gotoUrl, since there is no separate domain value here.
        val domainItem = EditLoginFieldItem(DomainEditFieldType(), fileItem, null, initialValue = data.gotoUrl, description = context.getString(R.string.domain),
                valueWatcher = onTextChanged, focusWatcher = onCheckedChanged)
        fields.add(domainItem)
    }

    private fun addFolderField(fields: java.util.ArrayList<EditLoginFieldItem>, currentFolder: String) {
        val folderItem = EditLoginFieldItem(FolderEditFieldType(), fileItem, null, initialValue = currentFolder, description = context.getString(R.string.cm_roboformtype_folder))
        fields.add(folderItem)
    }

    private fun addNoteField(fields: java.util.ArrayList<EditLoginFieldItem>, data: PasscardData) {
        // A null note becomes an empty string, so the note row always has a text value.
        val noteItem = EditLoginFieldItem(NoteEditFieldType(), fileItem, null, initialValue = data.note
                ?: "", description = context.getString(R.string.note))
        fields.add(noteItem)
    }

    private fun addCommonField(fields: java.util.ArrayList<EditLoginFieldItem>, it: PasscardDataCommon.FieldData) {
        // The row is labelled with the field's own name, unlike the password row.
        val commonField = EditLoginFieldItem(CommonEditFieldType(false), fileItem, it, initialValue = it.value, description = it.name)
        fields.add(commonField)
    }

    private fun addPasswordField(fields: java.util.ArrayList<EditLoginFieldItem>, it: PasscardDataCommon.FieldData, isLocal: Boolean) {
        // Every password row gets the same generic label rather than the field's name, and isLocal
        // is passed on to its type.
        val passwordItem = EditLoginFieldItem(PasswordEditFieldType(isLocal), fileItem, it, it.value, context.getString(R.string.password))
        fields.add(passwordItem)
    }

    private fun addCheckboxField(fields: java.util.ArrayList<EditLoginFieldItem>, it: PasscardDataCommon.FieldData) {
        // The checkbox value and label come straight from the field.
        val checkbox = EditLoginFieldItem(CheckboxEditFieldType(), fileItem, it, it.value, it.name)
        fields.add(checkbox)
    }

    // type 2 is a masked field; other fields count as passwords by their name
    private fun isPasswordField(it: PasscardDataCommon.FieldData) = it.type == 2 || it.name.let {
        // Matching ignores case but must be exact: "PWD" matches, while "Password1" or "user_pass"
        // do not and fall through to common rows.
        it.equals("password", true)
                || it.equals("pass", true)
                || it.equals("pwd", true)
                || it.equals("passwd", true)
    }
}
