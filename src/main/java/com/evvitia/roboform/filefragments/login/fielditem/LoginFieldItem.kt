/*
 * Holds one displayed field row's value and notifies every registered watcher when it changes. It
 * also keeps isFlagged and isPasswordVisible state for the row. isDisplayed decides visibility
 * from the field data's flags or, when there is no field data, from the row's type and value.
 */
package com.evvitia.roboform.filefragments.login.fielditem

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardDataCommon

class LoginFieldItem(
    val type: FieldType,
    private val fileItem: FileItem,
    val fieldData: PasscardDataCommon.FieldData?,
    incomingValue: String,
    val description: String,
    private val valueWatchers: ArrayList<(String) -> Unit> = arrayListOf()
) {
    var isFlagged = false
    /** Whether the viewer shows this secret row unmasked (LoginFieldsAdapter's show-password toggle). */
    var isPasswordVisible = false
    private var value: String = incomingValue

    fun setValue(nv: String) {
        if (value != nv) {
            value = nv
            valueWatchers.forEach {
                it.invoke(nv)
            }
        }
    }

    fun getValue() = value

    fun isDisplayed(): Boolean {
        // For example, with no field data a note row whose value is empty is hidden, while rows of
        // any other type are shown.
        return fieldData?.run { !hidden && !empty && !defaultVal } ?: if (type is NoteFieldType) {
            value.isNotEmpty()
        } else {
            true
        }
    }


    fun addValueWatcher(watcher: (String) -> Unit) {
        valueWatchers.add(watcher)
    }
}
