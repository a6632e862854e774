package com.evvitia.roboform.securewizard

/** The wizard's step dialogs: the PIN dialog and the two biometric dialogs. */
enum class SecureWizardStep { PIN, REGISTER_BIOMETRIC, SETUP_BIOMETRIC }

/** What an entered PIN leads to: stored, refused by the policy, or dropped when the policy can't be read. */
enum class PinSetupPolicyDecision { ALLOW, DENY, FAIL_CLOSED }

/** How the biometric step ends: biometrics on and stored, off with the wizard again, or off and finished. */
enum class BiometricSetupCompletion { ENABLE_AND_STORE, DISABLE_AND_REENTER_WIZARD, DISABLE_AND_FINISH }
