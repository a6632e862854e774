package unnamed

import androidx.fragment.app.FragmentManager
import com.evvitia.roboform.util.BaseDialog

/** A built dialog held back while the vault is locked; a null manager means the activity's own. */
class QueuedDialog(val manager: FragmentManager?, val dialog: BaseDialog)
