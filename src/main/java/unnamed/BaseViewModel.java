package unnamed;

import android.os.Looper;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import java.util.concurrent.Executor;

/**
 * The biometric prompt's state, kept across configuration changes (androidx.biometric's prompt view
 * model): the prompt's settings, its crypto object and callback, and the events the prompt posts.
 */
public class BaseViewModel extends androidx.lifecycle.ViewModel {

    public EventListener2 listener;

    public BiometricPrompt.PromptInfo settings;
    public boolean isActive = true;
    public boolean isEnabled = false;
    public boolean isPaused = false;
    public String searchText;
    public Executor executor;
    /** The authentication callback's provider (androidx.biometric's own type). */
    public Object dataSource;
    public BiometricPrompt.CryptoObject account;
    /** The cancellation signal's provider (androidx.biometric's own type). */
    public Object repository;
    public BiometricPrompt.AuthenticationCallback navigator;
    public boolean isBusy;
    public boolean isRefreshing;
    public boolean isSyncing;
    public boolean hasError;
    public int mode = 0;
    public ObjectWrapper2 loadingEvent;
    public ObjectWrapper2 errorEvent;
    public ObjectWrapper2 messageEvent;
    public ObjectWrapper2 navigationEvent;
    public ObjectWrapper2 resultEvent;
    public ObjectWrapper2 flagEvent;
    public ObjectWrapper2 dialogEvent;
    public ObjectWrapper2 pendingEvent;


    /**
     * setValue is called only on the main looper thread. Any other thread goes through postValue.
     */
    public static void postOnMainThread(ObjectWrapper2 obj, Object obj2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            obj.setValue(obj2);
        } else {
            obj.postValue(obj2);
        }
    }

    /**
     * The authenticators the prompt allows (BiometricManager.Authenticators bits): those the
     * settings name, else weak biometrics (strong with a crypto object) plus the device credential
     * when the settings allow it. Without settings the count is 0.
     */
    public final int getItemCount() {
        BiometricPrompt.PromptInfo promptInfo = this.settings;
        if (promptInfo == null) {
            return 0;
        }
        int allowed = promptInfo.getAllowedAuthenticators();
        if (allowed != 0) {
            return allowed;
        }
        int biometric = this.account != null ? BiometricManager.Authenticators.BIOMETRIC_STRONG :
                BiometricManager.Authenticators.BIOMETRIC_WEAK;
        return promptInfo.isDeviceCredentialAllowed() ? biometric |
                BiometricManager.Authenticators.DEVICE_CREDENTIAL : biometric;
    }

    public final void postMessage(ResultMessage resultMessage) {
        // Created lazily on the first post, then reused for every later post.
        if (this.messageEvent == null) {
            this.messageEvent = new ObjectWrapper2();
        }
        postOnMainThread(this.messageEvent, resultMessage);
    }

    public final void postFlag(boolean z) {
        if (this.flagEvent == null) {
            this.flagEvent = new ObjectWrapper2();
        }
        postOnMainThread(this.flagEvent, Boolean.valueOf(z));
    }
}
