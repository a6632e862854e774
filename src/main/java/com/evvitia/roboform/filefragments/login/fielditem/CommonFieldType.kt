package com.evvitia.roboform.filefragments.login.fielditem

/**
 * Field type whose primary and secret flags both come from the caller.
 */
class CommonFieldType(primary: Boolean, secret: Boolean) : FieldType(primary, secret)
