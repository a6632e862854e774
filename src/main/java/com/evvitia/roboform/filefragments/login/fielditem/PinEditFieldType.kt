package com.evvitia.roboform.filefragments.login.fielditem

/**
 * Edit field type with both flags false; it equals other such types.
 */
class PinEditFieldType : EditFieldType(false, false)
