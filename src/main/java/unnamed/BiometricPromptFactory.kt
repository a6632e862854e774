package unnamed

import androidx.fragment.app.Fragment

/** Hands a fragment its biometric prompt host, reusing the one it has while that one still fits. */
object BiometricPromptFactory {
    /**
     * The given host is reused only while its lifecycle is the fragment's current view lifecycle;
     * otherwise a new host is built, which calls onCancel when its prompt is cancelled.
     */
    @JvmStatic
    fun obtain(fragment: Fragment, host: BiometricPromptHost?, onCancel: CancelCallback): BiometricPromptHost {
        if (host != null && host.activity.viewLifecycleOwnerLiveData.value === host.lifecycle) {
            return host
        }
        return BiometricPromptHost(fragment, onCancel)
    }
}
