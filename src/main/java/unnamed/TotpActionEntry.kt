package unnamed

import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.tools.otpmanager.TotpManagerViewModel

/**
 * What the TOTP screen does with one scanned key: create a new login from the config, or put the
 * key on the matched existing item.
 */
data class TotpActionEntry(
    val action: TotpManagerViewModel.TOTPAction,
    val totpCreateConfig: TotpCreateConfig,
    val matchedItem: FileItem?
)
