package unnamed

/**
 * The main screen's recovery helper. MainActivity creates one per instance in onCreate; it holds
 * no state of its own.
 */
class RecoveryHelper
