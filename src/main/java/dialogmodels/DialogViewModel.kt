package dialogmodels

import androidx.lifecycle.ViewModel
import unnamed.SingleLiveEvent

/**
 * The activity's channel for the item chooser dialogs: the path of the item the user picked is
 * posted for the web view to fill with.
 */
class DialogViewModel : ViewModel() {
    val itemSelectedEvent = SingleLiveEvent<String>()

    /** The path of the item picked in the fill-options chooser, filled with the saved fill options. */
    val fillOptionSelectedEvent = SingleLiveEvent<String>()

    /** The HTTP-auth dialog's answer for the page: login and password to sign in with, or null to cancel. */
    val httpAuthEvent = SingleLiveEvent<Pair<String, String>?>()
}
