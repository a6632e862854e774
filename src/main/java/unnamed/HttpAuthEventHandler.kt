package unnamed

/**
 * One of the HTTP-auth dialog's buttons, heard through the dialogs' shared button events (their
 * value is the tag of the dialog pressed): 0 the negative button, 1 the positive one, 2 the
 * neutral one. Presses of other dialogs are ignored.
 */
class HttpAuthEventHandler(private val listener: HttpAuthListener, private val button: Int) : Callback4 {
    override fun invoke(tag: Any?): Any {
        if (tag == listener.dialogTag) listener.onAuthButton(button)
        return Unit
    }
}

/** What hears the HTTP-auth dialog's buttons: the dialog itself, by its tag. */
interface HttpAuthListener {
    val dialogTag: String

    /** 0 cancel the sign-in, 1 sign in with what was entered, 2 switch between typed login and matching logins. */
    fun onAuthButton(button: Int)
}

/** The matching login picked in the HTTP-auth dialog: its path in the vault. */
class MatchingSelection(val path: String)
