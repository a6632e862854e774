package com.evvitia.roboform.jscore

/** What the breach pipeline reads of a tab's page: shown, load state, fields being edited, address. */
interface IPlatformTaskListener {
    fun isVisible(): Boolean
    val processStatus: String
    val isFieldModified: Boolean
    val url: String
}
