package com.evvitia.roboform.util.validator

/**
 * Contains a validation result with the error description
 */
sealed class FieldValidatorResult(val description: String)
