package unnamed

/**
 * A screen's state as StateViewModel.state carries it to the dialogs it opens: Success closes
 * SetResolvedDialog.
 */
sealed class State {
    object Success : State()
}
