/*
 * Immutable value object for a software biometric prompt. It holds the context, prompt builder,
 * enroll flag, an optional root view and the callbacks. equals, hashCode and toString are all
 * derived from these five fields, so two hosts built from the same parts compare equal.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class SoftwareBiometricPromptHost {
    public final Context context;
    public final PromptBuilder builder;
    public final boolean enroll;
    public final View rootView;
    public final PromptCallbacks callbacks;

    public SoftwareBiometricPromptHost(Context context, PromptBuilder builder, boolean enroll, View rootView, PromptCallbacks callbacks) {
        this.context = context;
        this.builder = builder;
        this.enroll = enroll;
        this.rootView = rootView;
        this.callbacks = callbacks;
    }

    @Override
    public final boolean equals(Object other) {
        // A reference to the same object skips every field check and falls through to true.
        if (this != other) {
            if (!(other instanceof unnamed.SoftwareBiometricPromptHost)) {
                return false;
            }
            unnamed.SoftwareBiometricPromptHost otherTyped = (unnamed.SoftwareBiometricPromptHost) other;
            if (!this.context.equals(otherTyped.context)) {
                return false;
            }
            // The builder is compared by reference, while context and callbacks are compared with
            // equals.
            if (this.builder != otherTyped.builder) {
                return false;
            }
            if (this.enroll != otherTyped.enroll) {
                return false;
            }
            // rootView is compared in a null-tolerant way, matching hashCode, where a null
            // rootView counts as 0.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.rootView, otherTyped.rootView)) {
                return false;
            }
            if (!this.callbacks.equals(otherTyped.callbacks)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.context.hashCode() * 31;
        // Folds the builder hash and the enroll flag into the running value; the order of the
        // multiply-by-31 steps must stay in step with equals for equal objects to hash alike.
        result = HashUtils2.combine((this.builder.hashCode() + result) * 31, 31, this.enroll);
        result = (result + (this.rootView == null ? 0 : this.rootView.hashCode())) * 31;
        return this.callbacks.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "SoftwareBiometricPromptHost(context=" + this.context + ", builder=" + this.builder + ", enroll=" + this.enroll + ", rootView=" + this.rootView + ", callbacks=" + this.callbacks + ")";
    }
}
