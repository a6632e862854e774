package com.evvitia.roboform.filefragments.login.fielditem

/**
 * Edit field type with both flags false; it equals any such type.
 */
class DomainEditFieldType : EditFieldType(false, false)
