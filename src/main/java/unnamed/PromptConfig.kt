package unnamed

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

/**
 * What a BiometricPromptCompat shows (BiometricPromptHost sets it up): the activity it is shown
 * over and its title. prepare() builds the androidx prompt info from them.
 */
class PromptConfig(val activity: FragmentActivity) {
    var title: String = ""

    var promptInfo: BiometricPrompt.PromptInfo? = null
        private set

    fun prepare() {
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setNegativeButtonText(activity.getString(android.R.string.cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
    }
}
