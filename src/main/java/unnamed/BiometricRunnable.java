package unnamed;

import kotlin.jvm.functions.Function0;

import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;

public final class BiometricRunnable implements Runnable {

    public final int mode;

    public final SharedStateHolder guard;

    public final dev.tornelor.biometric.compat.impl.c biometricImpl;

    public final Function0 onFailure;

    public BiometricRunnable(SharedStateHolder shareGuard, dev.tornelor.biometric.compat.impl.c biometricImpl, Function0 onFailure, int i) {
        this.mode = i;
        this.guard = shareGuard;
        this.biometricImpl = biometricImpl;
        this.onFailure = onFailure;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:

                SharedStateHolder guard = this.guard;
                dev.tornelor.biometric.compat.impl.c biometricImpl = this.biometricImpl;
                Function0 onFailure = this.onFailure;

                if (!guard.isEnabled()) {
                    return;
                }
                try {
                    BiometricEngineState state = biometricImpl.b_2;

                    EngineLock engineLock = state.c;
                    synchronized (engineLock) {
                        ((HashMap) engineLock.s).clear();
                    }
                    state.v = null;
                    state.t();
                    LinkedHashSet types = biometricImpl.g();
                    BiometricEngineState state2 = biometricImpl.b_2;
                    dev.tornelor.biometric.compat.engine.a.l(state2.a_2, types, false, state2.i(), new LambdaDispatcher(0x0b, guard, biometricImpl), new EngineInitCallback(guard, biometricImpl, types, onFailure), new GuardedCallback(guard, 0));
                } catch (Exception e) {
                    Object[] objArr = {e.getMessage()};

                    if (LoggingConfig.a) {
                        Log.e("BiometricLogging", CollectionUtils.i(Arrays.copyOf(objArr, objArr.length)).toString(), e);

                    }

                    onFailure.invoke();
                } catch (LinkageError e2) {
                    Object[] objArr = new Object[]{e2.getMessage()};
                    if (LoggingConfig.a) {
                        Log.e("BiometricLogging", CollectionUtils.i(Arrays.copyOf(objArr, objArr.length)).toString(), e2);
                    }
                    onFailure.invoke();
                }

                break;
            default:
                SharedStateHolder guard1 = this.guard;
                dev.tornelor.biometric.compat.impl.c biometricImpl1 = this.biometricImpl;
                Function0 onFailure1 = this.onFailure;

                if (!guard1.isEnabled()) {
                    return;
                }
                try {
                    ReadyValue readyValue = dev.tornelor.common.contextprovider.a.a_2;
                    BiometricSupportChecker.d(biometricImpl1.b_2.a_2.s, dev.tornelor.common.contextprovider.a.b(), new GuardedCallback(guard1, 1), new DispatchingCallable(guard1, biometricImpl1, onFailure1, 1));


                } catch (Exception e1) {
                    Object[] objArr1 = new Object[]{e1.getMessage()};
                    if (LoggingConfig.a) {
                        Log.e("BiometricLogging", CollectionUtils.i(Arrays.copyOf(objArr1, objArr1.length)).toString(), e1);
                    }
                    dev.tornelor.common.misc.a mainHandler = dev.tornelor.common.misc.a.a_2;
                    dev.tornelor.common.misc.a.b(new ConditionalInvoker(guard1, onFailure1, 0));
                } catch (LinkageError e3) {
                    Object[] objArr2 = new Object[]{e3.getMessage()};
                    if (LoggingConfig.a) {
                        Log.e("BiometricLogging", CollectionUtils.i(Arrays.copyOf(objArr2, objArr2.length)).toString(), e3);
                    }
                    dev.tornelor.common.misc.a mainHandler1 = dev.tornelor.common.misc.a.a_2;
                    dev.tornelor.common.misc.a.b(new ConditionalInvoker(guard1, onFailure1, 1));
                }
                break;
        }
    }
}
