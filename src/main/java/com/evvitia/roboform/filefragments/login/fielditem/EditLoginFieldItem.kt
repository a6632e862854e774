/*
 * Holds one editable field row. It tracks the edited value against the value it started with and
 * notifies the optional value watcher on each real change. It passes focus changes to the focus
 * watcher, and writes the edited value into the field data only when commit is called.
 */
package com.evvitia.roboform.filefragments.login.fielditem

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.rffs.PasscardDataCommon

class EditLoginFieldItem(
    val type: EditFieldType,
    val fileItem: FileItem?,
    val fieldData: PasscardDataCommon.FieldData?,
    private val initialValue: String,
    val description: String,
    private var fieldError: String = "",
    private var valueWatcher: ((String) -> Unit)? = null,
    private val focusWatcher: ((Boolean) -> Unit)? = null
) {

    fun setFieldError(error: String) {
        fieldError = error
    }

    fun getFieldError(): String {
        return fieldError
    }

    private var currentValue: String = initialValue

    fun getCurrentValue(): String {
        return currentValue
    }

    /**
     * Compares against the starting value, so editing the text back to it reports the row as
     * unmodified.
     */
    fun isModified() = currentValue != initialValue

    fun updateValue(nv: String) {
        if (currentValue != nv) {
            currentValue = nv
            valueWatcher?.invoke(nv)
        }
    }

    fun setValueWatcher(watcher: (String) -> Unit) {
        this.valueWatcher = watcher
    }

    fun clearValueWatcher() {
        this.valueWatcher = null
    }

    fun commit() {
        fieldData?.apply {
            value = currentValue
        }
    }

    fun onFocusGained() {
        focusWatcher?.invoke(true)
    }

    fun onFocusLost() {
        focusWatcher?.invoke(false)
    }
}
