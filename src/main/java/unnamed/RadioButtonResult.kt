package unnamed

/**
 * A pick in a radio-button dialog, as RadioButtonDialogState.state carries it: the tag of the
 * dialog (its caller's tag) and the position picked.
 */
data class RadioButtonResult(val tag: String?, val position: Int)
