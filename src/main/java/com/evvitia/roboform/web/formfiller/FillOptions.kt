package com.evvitia.roboform.web.formfiller

/** The user's fill settings (Preferences): fill only empty fields, submit the form after filling. */
data class FillOptions(val emptyFieldsOnly: Boolean, val submitAfterFill: Boolean)
