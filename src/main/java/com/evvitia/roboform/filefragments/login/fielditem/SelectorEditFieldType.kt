package com.evvitia.roboform.filefragments.login.fielditem

/**
 * The row that picks the login by name (suggestions); it takes the name typed elsewhere.
 */
class SelectorEditFieldType : EditFieldType(true, false)
