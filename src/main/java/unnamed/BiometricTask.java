/*
 * Runnable that carries four untyped object slots and a time value, and picks its action by id. Id
 * 0 calls the impl's static q with the time and attempt, and passes the request and type to m only
 * when q returns true. Id 1 runs only while the prompt controller is active for that time. It
 * records the results list, tries authentication, tries a fallback when no entry's biometric list
 * is supported, and invokes the callback when those attempts fail. Any other id handles a timeout,
 * but only once the cancellation state is set.
 */
package unnamed;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.BiometricType;
import dev.tornelor.biometric.compat.custom.SoftwareBiometricTerminalState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class BiometricTask implements Runnable {
    public final int id;
    public final Object object0;
    public final Object object1;
    public final Object object2;
    public final long time0;
    public final Object object3;

    /**
     * General constructor. What each object slot holds, and the type it is cast to, depends on id,
     * as read back in run.
     */
    public BiometricTask(int i, long j, Object obj, Object obj2, Object obj3, Object obj4) {
        this.id = i;
        this.object0 = obj;
        this.object1 = obj2;
        this.object2 = obj3;
        this.time0 = j;
        this.object3 = obj4;
    }

    @Override
    public final void run() {
        int id = this.id;
        Object object3 = this.object3;
        long time0 = this.time0;
        Object object2 = this.object2;
        Object object1 = this.object1;
        Object object0 = this.object0;
        switch (id) {
            case 0: {
                dev.tornelor.biometric.compat.impl.c impl = (dev.tornelor.biometric.compat.impl.c) object0;
                AuthenticationRequest request = (AuthenticationRequest) object1;
                BiometricType type = (BiometricType) object2;
                if (dev.tornelor.biometric.compat.impl.c.q(impl, time0, (AuthAttempt) object3)) {
                    impl.m(request, type);
                }
                return;
            }
            case 1: {
                BiometricPromptController controller = (BiometricPromptController) object0;
                ArrayList list = (ArrayList) object1;
                ActionTarget target = (ActionTarget) object2;
                NoArgCallback callback = (NoArgCallback) object3;
                // The whole branch is skipped when isActive returns false for time0.
                if (controller.isActive(time0)) {
                    // Looks for an entry whose biometric list is supported
                    boolean anySupported = false;
                    for (Object element : list) {
                        Pair pair = (Pair) element;
                        List types = (List) pair.s;
                        if (BiometricListChecks.isSupported(types)) {
                            anySupported = true;
                            break;
                        }
                    }
                    // Results are updated before any authenticate attempt, whether or not a
                    // supported entry was found.
                    controller.updateResults(list);
                    // With a supported entry only tryAuthenticate is tried. Without one,
                    // tryFallback runs after tryAuthenticate fails. In both cases the callback
                    // runs only when every attempt returned false.
                    if (anySupported) {
                        if (!controller.tryAuthenticate(target, list, time0)) {
                            callback.invoke();
                        }
                    } else if (!controller.tryAuthenticate(target, list, time0) && !controller.tryFallback(target, time0)) {
                        callback.invoke();
                    }
                }
                return;
            }
            default: {
                CancellationState state = (CancellationState) object0;
                BiometricCallback biometricCallback = (BiometricCallback) object1;
                dev.tornelor.biometric.compat.engine.internal.c module = (dev.tornelor.biometric.compat.engine.internal.c) object2;
                CompletionListener listener = (CompletionListener) object3;
                // The timeout path acts only once the state is canceled; otherwise run does
                // nothing.
                if (state.isCanceled()) {
                    if (biometricCallback != null) {
                        int moduleCode = module.p();
                        AuthenticationFailureReason reason = AuthenticationFailureReason.TIMEOUT;
                        // Help text is looked up only when the module's t returns non-null;
                        // otherwise the failure carries null.
                        dev.tornelor.biometric.compat.engine.internal.face.tensorflow.c faceModule = module.t();
                        biometricCallback.notifyFailure(moduleCode, reason,
                                faceModule != null ? LocalizedStrings.INSTANCE.getString(faceModule.a_2, BiometricStrings.biometriccompat_tf_face_help_timeout) : null);
                    }
                    // u is called on the module's n with time0 and EXPIRED, and only after that
                    // does the listener complete.
                    module.n.u(time0, SoftwareBiometricTerminalState.EXPIRED);
                    listener.onComplete();
                }
                return;
            }
        }
    }

    /**
     * Fixed to id 1, and fills the slots in the order that case 1 of run casts them back.
     */
    public BiometricTask(BiometricPromptController biometricPromptController, long j, ArrayList arrayList, ActionTarget actionTarget, NoArgCallback callback) {
        this.id = 1;
        this.object0 = biometricPromptController;
        this.time0 = j;
        this.object1 = arrayList;
        this.object2 = actionTarget;
        this.object3 = callback;
    }
}
