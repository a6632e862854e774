package unnamed

import com.evvitia.roboform.secure.SecureProtectionState

/**
 * The session's protection as a SecureProtectionState: LOCKED while the session is locked,
 * FULL_OPEN once it has been unlocked.
 */
fun secureProtectionState(): SecureProtectionState =
    if (SessionManager.getInstance().isLocked()) SecureProtectionState.LOCKED
    else SecureProtectionState.FULL_OPEN
