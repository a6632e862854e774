package com.evvitia.roboform.secure

/**
 * Where the vault was unlocked from: the screens' unlock (ProtectedFragmentsActivity.onSecureProtectionDone)
 * and the contexts the unlock sync tells apart (UnlockSyncCollector).
 */
enum class AppUnlockContext {
    NONE,
    MAIN_APP,
    AUTOFILL,
    ACCESSIBILITY,
    PASSKEY,
    MASTER_PASSWORD_RESET,
    BROWSER_EXT_INITIAL,
    OTHER_APP_AUTOFILL,
    OTHER_APP_SYTHETIC
}
