package com.evvitia.roboform.secure

/**
 * A biometric prompt request as BiometricPromptHost.authenticate takes it: what the prompt is
 * for. UNLOCK opens the vault, and BiometricPromptHost starts it at once; ENROLL sets biometric
 * unlock up (the setup and register dialogs); AUTHENTICATE confirms the user before account
 * recovery (StartRestorePasswordFragment).
 */
class BiometricPromptSession {
    enum class Operation {
        UNLOCK,
        ENROLL,
        AUTHENTICATE
    }
}
