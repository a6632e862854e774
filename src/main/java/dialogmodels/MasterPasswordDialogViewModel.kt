package dialogmodels

import androidx.lifecycle.ViewModel
import unnamed.SingleLiveEvent

/**
 * The activity's channel for the master password dialog: once the password is entered, the pair of
 * the item path to fill and the password is posted for the web view to fill with.
 */
class MasterPasswordDialogViewModel : ViewModel() {
    val passwordEnteredEvent = SingleLiveEvent<Pair<String, String>>()
}
