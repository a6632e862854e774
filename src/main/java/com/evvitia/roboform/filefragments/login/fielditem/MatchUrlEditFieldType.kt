/*
 * Edit field type with neither flag set; it equals other such types.
 */
package com.evvitia.roboform.filefragments.login.fielditem

class MatchUrlEditFieldType : EditFieldType(false, false)
