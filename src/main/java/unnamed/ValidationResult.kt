package unnamed

/**
 * Outcome of checking one edited field: Valid, or Invalid with the message to show.
 */
sealed class ValidationResult

class Valid : ValidationResult()

class Invalid(val message: String) : ValidationResult()
