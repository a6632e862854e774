package unnamed

/**
 * The snackbar messages a screen shows: each added message is shown and kept until the next one
 * replaces it on screen.
 */
class MessageQueue {
    private val messages = ArrayList<SnackbarMessage>()

    fun add(message: SnackbarMessage) {
        messages.lastOrNull()?.dismiss()
        messages.add(message)
        message.show()
    }
}
