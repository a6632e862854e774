package com.evvitia.roboform.filefragments.login.fielditem

/**
 * Edit field type with both flags false, equal to other such types.
 */
class NoteEditFieldType : EditFieldType(false, false)
