package com.evvitia.roboform.filefragments.login.fielditem

/**
 * Non-primary edit field type whose secret flag the caller chooses.
 */
class CommonEditFieldType(secret: Boolean) : EditFieldType(false, secret)
