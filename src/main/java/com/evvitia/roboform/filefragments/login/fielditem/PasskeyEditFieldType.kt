package com.evvitia.roboform.filefragments.login.fielditem

/**
 * A passkey row; index is the passkey's place in the field's stored passkey list.
 */
class PasskeyEditFieldType(val index: Int) : EditFieldType(false, false)
