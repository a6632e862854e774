/*
 * Runs a cancellation callback at most once and then dismisses any held dialog fragment. The
 * cancelled flag turns later calls into no-ops, and dialog is cleared before either callback runs.
 * Dismissal sits in a finally block, so it is attempted even if cancellation or its error
 * reporting throws. Throwables from either callback are caught and passed to errorHandler instead
 * of propagating.
 */
package dev.tornelor.biometric.compat.impl;

import kotlin.Result;

import unnamed.NoArgCallback;
import unnamed.OneArgCallback;
import unnamed.DownloadFunction;
import unnamed.VoidValue;

public final class CancellationGuard {
    public final NoArgCallback cancellation;
    public final OneArgCallback dismissAction;
    public final DownloadFunction errorHandler;
    public boolean cancelled;
    /**
     * Set from outside; cancel() takes it and nulls the field, so a dialog is dismissed at most
     * once.
     */
    public androidx.fragment.app.Fragment dialog;

    public CancellationGuard(NoArgCallback cancellation, OneArgCallback dismissAction, DownloadFunction errorHandler) {
        this.cancellation = cancellation;
        this.dismissAction = dismissAction;
        this.errorHandler = errorHandler;
    }

    public final void cancel() {
        Object outcome;
        Object dismissOutcome;
        OneArgCallback dismissAction = this.dismissAction;
        DownloadFunction errorHandler = this.errorHandler;
        if (this.cancelled) {
            return;
        }
        this.cancelled = true;
        androidx.fragment.app.Fragment dialog = this.dialog;
        this.dialog = null;
        try {
            NoArgCallback cancellation = this.cancellation;
            try {
                ((AndroidXPromptCancellation$cancellation$1) cancellation).invoke();
                outcome = VoidValue.INSTANCE;
            } catch (Throwable throwable) {
                // Wrapped rather than rethrown so the failure can be reported and the dialog still
                // dismissed.
                outcome = new Result.Failure(throwable);
            }
            Throwable failure = Result.a(outcome);
            if (failure != null) {
                errorHandler.invoke(failure);
            }
        } finally {
            // With no dialog held, only the cancellation step runs.
            if (dialog != null) {
                try {
                    ((AndroidXPromptCancellation$cancellation$2) dismissAction).invoke(dialog);
                    dismissOutcome = VoidValue.INSTANCE;
                } catch (Throwable throwable) {
                    dismissOutcome = new Result.Failure(throwable);
                }
                Throwable dismissFailure = Result.a(dismissOutcome);
                if (dismissFailure != null) {
                    errorHandler.invoke(dismissFailure);
                }
            }
        }
    }
}
