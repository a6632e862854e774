package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A built dialog (of util's or lib_util's BaseDialog) held back while the vault is locked; a null
 * manager means the activity's own.
 */
class QueuedDialog(val manager: FragmentManager?, val dialog: DialogFragment)
