package com.evvitia.roboform.filefragments.login.fielditem

/**
 * Primary, non-secret field type, so it compares equal to UrlFieldType.
 */
class UsernameFieldType : FieldType(true, false)
