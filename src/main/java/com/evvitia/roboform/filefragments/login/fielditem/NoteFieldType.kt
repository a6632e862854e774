package com.evvitia.roboform.filefragments.login.fielditem

/**
 * Field type with both flags false; isDisplayed checks for it when field data is missing.
 */
class NoteFieldType : FieldType(false, false)
