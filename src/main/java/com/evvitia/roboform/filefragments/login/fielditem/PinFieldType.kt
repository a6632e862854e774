package com.evvitia.roboform.filefragments.login.fielditem

/**
 * Field type with both flags false, equal to NoteFieldType and CheckboxFieldType.
 */
class PinFieldType : FieldType(false, false)
