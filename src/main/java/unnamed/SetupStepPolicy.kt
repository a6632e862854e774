package unnamed

import com.evvitia.roboform.preferences.SecurePreferences.DisabledAuthenticationType
import com.evvitia.roboform.securewizard.SecureWizardStep

/** Which secure-wizard steps the disabled-authentication policy still lets the user take. */
object SetupStepPolicy {
    fun isStepRequired(flags: DisabledAuthenticationType, step: SecureWizardStep): Boolean =
        when (step) {
            SecureWizardStep.PIN ->
                flags != DisabledAuthenticationType.DISABLED_PIN && flags != DisabledAuthenticationType.DISABLED_ALL
            SecureWizardStep.REGISTER_BIOMETRIC, SecureWizardStep.SETUP_BIOMETRIC ->
                flags != DisabledAuthenticationType.DISABLED_BIOMETRIC && flags != DisabledAuthenticationType.DISABLED_ALL
        }
}
