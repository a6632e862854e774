package unnamed

/**
 * Change marker for password breaches: version moves on each change that affects the password
 * audit, and hasChanges stays set until an audit reload for that version succeeds.
 */
class BreachState {
    var version: Long = 0
    var hasChanges: Boolean = false
}
