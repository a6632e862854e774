/*
 * Edit field type with neither the primary nor the secret flag set.
 */
package com.evvitia.roboform.filefragments.login.fielditem

class CheckboxEditFieldType : EditFieldType(false, false)
