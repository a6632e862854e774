/*
 * Declares the callbacks the login editor presenter makes: taking the field list, focusing a field
 * by its index in that list, and showing validator error text.
 */
package com.evvitia.roboform.filefragments.login.mvp

import com.evvitia.roboform.filefragments.base.EditFileBaseView
import com.evvitia.roboform.filefragments.login.fielditem.EditLoginFieldItem
import com.evvitia.roboform.rffs.PasscardData

interface EditLoginFileView : EditFileBaseView<PasscardData> {
    fun updateFieldItems(fieldItems: MutableList<EditLoginFieldItem>)
    fun focusField(position: Int)
    fun showLoginError(error: String)
    fun showUrlError(error: String)
    fun showPasswordError(error: String)
}
