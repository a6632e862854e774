package unnamed;

import android.os.Build;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import dev.tornelor.common.device.DeviceInfo;

/**
 * The biometric prompt's start-up state as the app reads it: whether it is initialized yet, and
 * whether its logging may be switched by the app (ActivityLifecycleTracker does so while it is not
 * initialized).
 */
public final class BiometricPromptCompat {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static volatile boolean loggingEnabled;
    /**
     * What is known of this device (its model, biometric sensors, emulator); read for the user
     * agent and the fingerprint sensor placement. Offline, only the model from Build is known.
     */
    public static volatile DeviceInfo deviceInfo =
            new DeviceInfo(Build.MODEL, Collections.<String>emptySet(), null);

    /** What an instance shows; null for the start-up state holder. */
    private final PromptConfig config;
    private BiometricPrompt prompt;

    private BiometricPromptCompat() {
        this.config = null;
    }

    /**
     * A prompt shown with androidx.biometric over config's activity (BiometricPromptHost's).
     */
    public BiometricPromptCompat(PromptConfig config) {
        this.config = config;
    }

    /**
     * Shows the prompt; the listener hears startListening, then stopListening and the result
     * (success, a failed attempt, or an error such as a cancel or a lockout, with its code).
     */
    public void authenticate(final ActionTarget listener) {
        prompt = new BiometricPrompt(config.getActivity(), ContextCompat.getMainExecutor(config.getActivity()),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        listener.stopListening();
                        listener.onSuccess(Collections.singleton(result));
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        listener.onFailure(Collections.emptySet());
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        listener.stopListening();
                        listener.onError(Collections.singleton(errorCode));
                    }
                });
        listener.startListening();
        prompt.authenticate(config.getPromptInfo());
    }

    /** Closes a shown prompt; its listener gets the cancel error. */
    public void cancel() {
        if (prompt != null) {
            prompt.cancelAuthentication();
        }
    }
}
