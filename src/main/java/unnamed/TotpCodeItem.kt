package unnamed

import com.evvitia.roboform.passkeyservice.adapter.SaveTotpViewHolderType

/** One TOTP code row of the save-TOTP dialog: the code's text and its place in the list. */
data class TotpCodeItem(
    val itemType: SaveTotpViewHolderType,
    val text: String
)
