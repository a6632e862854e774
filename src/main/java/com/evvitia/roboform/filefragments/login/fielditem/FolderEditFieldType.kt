package com.evvitia.roboform.filefragments.login.fielditem

/**
 * Primary, non-secret edit field type; it compares equal to NameEditFieldType.
 */
class FolderEditFieldType : EditFieldType(true, false)
