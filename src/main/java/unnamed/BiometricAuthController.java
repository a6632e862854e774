/*
 * Tracks one biometric authentication attempt and routes what comes out of it. reset ends the
 * attempt: it marks it canceled, advances attemptId, clears the shared state tracker, runs and
 * drops the cancel action, and detaches the layout listener. notifySuccess and notifyError each
 * capture attemptId at call time, copy the status texts into plain strings and pass a
 * BiometricSessionAction to callbackExecutor.
 */
package unnamed;

import android.view.View;

import dev.tornelor.biometric.compat.BiometricType;

public final class BiometricAuthController {
    public final Callback4 callbackExecutor = new SwitchingFunction2(10);
    public final BiometricStateTracker authState = new BiometricStateTracker();
    public DialogTextOrUsageQuery onResultCallback;
    public SwitchFunction0 onCancelAction;
    public volatile boolean isCanceled;
    public volatile boolean isAuthenticating;
    public View anchorView;
    public volatile long attemptId;
    public final LayoutChangeHandler layoutChangeListener = new LayoutChangeHandler(4, this);

    public final void reset() {
        isCanceled = true;
        // Advancing the counter means any action built before this reset carries a lower id than
        // one built after it.
        attemptId++;
        isAuthenticating = false;
        BiometricStateTracker state = authState;
        state.isStopped = true;
        state.pendingResults.clear();
        state.handledResults.clear();
        state.lastAttempt = null;
        SwitchFunction0 switchFunction0 = onCancelAction;
        if (switchFunction0 != null) {
            switchFunction0.invoke();
        }
        onCancelAction = null;
        View view = anchorView;
        if (view != null) {
            view.removeOnLayoutChangeListener(layoutChangeListener);
        }
        anchorView = null;
        onResultCallback = null;
    }

    public final void notifyCancel() {
        // Once reset has set isCanceled, this returns without calling anything; when both are set,
        // the cancel action takes precedence over the result callback.
        if (isCanceled) return;
        SwitchFunction0 cancelAction = onCancelAction;
        if (cancelAction != null) {
            cancelAction.invoke();
            return;
        }

        DialogTextOrUsageQuery callback = this.onResultCallback;
        if (callback != null) {
            BiometricAttempt authResult = authState.lastAttempt;
            callback.invoke(authResult != null ? authResult.result : null);
        }
    }

    public final void notifyError(SoftwarePromptStatus status, BiometricType reason) {
        long currentAttempt = attemptId;
        // toString turns any CharSequence texts into plain strings; a null status yields a null
        // copy instead of throwing.
        SoftwarePromptStatus cleanStatus = status != null ? SoftwarePromptStatus.copy(status, status.primaryText.toString(), status.secondaryText != null ? status.secondaryText.toString() : null, 4) : null;
        callbackExecutor.invoke(new BiometricSessionAction(this, currentAttempt, reason, cleanStatus, 1));
    }

    public final void notifySuccess(SoftwarePromptStatus status, BiometricType type) {
        long currentAttempt = attemptId;
        SoftwarePromptStatus cleanStatus = new SoftwarePromptStatus(
                status.primaryText.toString(),
                status.secondaryText != null ? status.secondaryText.toString() : null,
                status.terminal,
                status.persistent || (isAuthenticating && !status.terminal)
        );
        callbackExecutor.invoke(new BiometricSessionAction(this, currentAttempt, type, cleanStatus, 0));
    }
}
