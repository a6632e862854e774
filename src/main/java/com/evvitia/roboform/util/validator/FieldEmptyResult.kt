/*
 * Failure result whose description holds the message the validator produced.
 */
package com.evvitia.roboform.util.validator

class FieldEmptyResult constructor(description: String) : FieldValidatorResult(description)
