package com.evvitia.roboform.filefragments.login.fielditem

/**
 * Primary field type; the diff callback skips the name check when the old row has it.
 */
class UrlFieldType : FieldType(true, false)
