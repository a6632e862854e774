package com.evvitia.roboform.util.validator

/**
 * Validation result when field pass the check
 */
class ValidationOKResult : FieldValidatorResult("")
