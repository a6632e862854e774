package com.evvitia.roboform.filefragments.login.fielditem

/**
 * Field type with both flags false, so it equals other such types.
 */
class CheckboxFieldType : FieldType(false, false)
