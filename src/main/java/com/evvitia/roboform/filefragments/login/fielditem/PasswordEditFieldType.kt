package com.evvitia.roboform.filefragments.login.fielditem

/**
 * Secret edit field type; masked is left out of equality and hashing.
 */
class PasswordEditFieldType(val masked: Boolean) : EditFieldType(false, true)
