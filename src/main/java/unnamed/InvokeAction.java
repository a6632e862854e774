/*
 * Packs a deferred call into one Invokable whose behavior depends on mode. Mode 0 continues a
 * prompt request, mode 1 starts a biometric authentication step for a session, and any other mode
 * updates a popup's parameters. The five Object fields are untyped slots that each branch casts
 * back to the types it needs. offset carries the request or session id that the first two branches
 * check before acting. Every branch returns VoidResult.INSTANCE.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

import dev.tornelor.biometric.compat.BiometricType;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class InvokeAction implements Invokable {

    public final int mode;
    public final Object target;
    public final long offset;
    public final Object payload;
    public final Object context;
    public final Object callback;

    /**
     * Always builds mode 2. The fields map as follows: dismissAction goes to callback, properties
     * to payload and layoutDirection to context, matching the casts in the default branch.
     */
    public InvokeAction(PopupHost popupHost, Invokable dismissAction, WindowProperties properties, long j, LayoutDirection layoutDirection) {
        this.mode = 2;
        this.target = popupHost;
        this.callback = dismissAction;
        this.payload = properties;
        this.offset = j;
        this.context = layoutDirection;
    }

    /**
     * The argument order differs from the field order, because offset comes second, before target.
     * The slot types must match the casts of the chosen mode, or invoke throws ClassCastException.
     */
    public InvokeAction(int mode, long offset, Object target, Object payload, Object context, Object callback) {
        this.mode = mode;
        this.target = target;
        this.offset = offset;
        this.payload = payload;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                PromptController promptController = (PromptController) this.target;
                long j = this.offset;
                DeferredInitializer auth = (DeferredInitializer) this.payload;
                ActionTarget activity = (ActionTarget) this.context;
                Invokable listener = (Invokable) this.callback;
                // A request id that is no longer active makes this branch a no-op, so a stale
                // action cannot act on a newer prompt.
                if (promptController.isActiveRequest(j)) {
                    // Three PromptStep kinds, 0, 1 and 2, share the controller, activity and id.
                    // Steps 1 and 2 become the promise's resolve and reject, and step 0 receives
                    // the finished promise.
                    PromptStep action = new PromptStep(promptController, activity, j, 0);
                    PromptStep resolve = new PromptStep(promptController, activity, j, 1);
                    PromptStep reject = new PromptStep(promptController, activity, j, 2);
                    DeferredCheckAction cancel = new DeferredCheckAction(promptController, j, activity, listener, 0);
                    DeferredPromise deferredPromise = new DeferredPromise(resolve, auth, reject, cancel, 0);
                    action.invoke(deferredPromise);
                }
                return VoidResult.INSTANCE;
            }
            case 1: {
                dev.tornelor.biometric.compat.impl.d impl = (dev.tornelor.biometric.compat.impl.d) this.target;
                long j = this.offset;
                ArrayList cryptoTypes = (ArrayList) this.payload;
                AuthenticationCallback callback = (AuthenticationCallback) this.context;
                LinkedHashSet types = (LinkedHashSet) this.callback;
                // Skips everything when j is not the current session.
                if (impl.Z.isCurrentSession(j)) {
                    BiometricAuthController biometricAuthController = impl.m0;
                    if (biometricAuthController != null) {
                        boolean bl = impl.m();
                        // isAuthenticating is updated from impl.m() only while the controller is
                        // not canceled.
                        if (!biometricAuthController.isCanceled) {
                            biometricAuthController.isAuthenticating = bl;
                        }
                    }
                    // Null entries in cryptoTypes are dropped before each remaining type is added
                    // to b_2.
                    Iterable targetTypes = (Iterable) kotlin.collections.CollectionsKt.filterNotNull(cryptoTypes);
                    for (Object type : targetTypes) {
                        BiometricType biometricType = (BiometricType) type;
                        impl.b_2.addBiometricType(biometricType);
                    }
                    // H1 is passed only when impl.s is set; otherwise null is passed.
                    dev.tornelor.biometric.compat.engine.a.a_2.a(impl.b_2.host, impl.s != null ? impl.s.e.H1 : null, cryptoTypes, callback, PromptArgs.toPromptBundle(impl.b_2), impl.b_2.settings.providerType, types, null);
                }
                return VoidResult.INSTANCE;
            }
            default: {
                // Reached for mode 2 and for any value other than 0 and 1.
                PopupHost stateProvider = (PopupHost) this.target;
                stateProvider.updateParameters((Invokable) this.callback, (WindowProperties) this.payload, this.offset, (LayoutDirection) this.context);
                return VoidResult.INSTANCE;
            }
        }
    }
}
