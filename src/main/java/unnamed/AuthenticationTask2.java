/*
 * Packs the eight arguments of one biometric engine call into an Invokable, so the call can run
 * later through invoke. invoke passes the stored fields in constructor order to
 * dev.tornelor.biometric.compat.engine.a.m and returns kotlin.Unit, as a Kotlin function returning
 * Unit does. Each invoke repeats the call with the same captured values.
 */
package unnamed;

import android.os.Bundle;

import dev.tornelor.biometric.compat.BiometricProviderType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

public final class AuthenticationTask2 implements Invokable {
    public final AuthHost host;
    /**
     * Held weakly, so this task alone does not keep the activity from being garbage collected.
     */
    public final WeakReference activityRef;
    public final ArrayList providers;
    public final AuthResultListener callback;
    public final Bundle options;
    public final BiometricProviderType providerType;
    /**
     * The same HashSet object is handed on at each invoke, so any change the call makes to it is
     * seen by later invocations and by the creator.
     */
    public final HashSet attempts;
    public final long delayMillis;

    public AuthenticationTask2(
            final AuthHost host,
            final WeakReference activityRef,
            final ArrayList providers,
            final AuthResultListener callback,
            final Bundle options,
            final BiometricProviderType providerType,
            final HashSet attempts,
            final long delayMillis) {
        this.host = host;
        this.activityRef = activityRef;
        this.providers = providers;
        this.callback = callback;
        this.options = options;
        this.providerType = providerType;
        this.attempts = attempts;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object invoke() {
        dev.tornelor.biometric.compat.engine.a.m(
                this.host,
                this.activityRef,
                this.providers,
                this.callback,
                this.options,
                this.providerType,
                this.attempts,
                this.delayMillis
        );
        return kotlin.Unit.INSTANCE;
    }
}
