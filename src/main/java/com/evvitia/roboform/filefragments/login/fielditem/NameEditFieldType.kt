/*
 * Edit field type marked primary and not secret; it equals FolderEditFieldType.
 */
package com.evvitia.roboform.filefragments.login.fielditem

class NameEditFieldType : EditFieldType(true, false)
