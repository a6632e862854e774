package unnamed

import android.os.Bundle

/** A dialog asked for while the vault was locked: its id and arguments, to rebuild it on unlock. */
class WaitingDialog {
    var mDialogId: Int = 0
    var mArgs: Bundle? = null
}
