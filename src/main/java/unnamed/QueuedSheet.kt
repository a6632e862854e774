package unnamed

import com.evvitia.roboform.settings.adblock.WhitelistEditBottomSheet

/** A whitelist sheet held back while the vault is locked. */
class QueuedSheet(val sheet: WhitelistEditBottomSheet)
