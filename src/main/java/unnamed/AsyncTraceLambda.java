/*
 * Packs three unrelated callbacks into one Function1, chosen by kind, using three stored objects
 * and a boolean flag fixed at construction. Kind 0 takes a drawing wrapper. When the first stored
 * Function0 returns true, it draws the stored pair through the wrapper's scope, inside a saved and
 * restored state if the flag is set. Kind 1 turns a SheetValue into a new
 * androidx.compose.material3.k built from the stored callbacks and the flag. Any other kind
 * handles a Throwable for a ListenableWorker and may end an async trace section named by the
 * stored string.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

import androidx.compose.material3.SheetValue;
import androidx.work.impl.WorkerStoppedException;

public final class AsyncTraceLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in invoke; 0 and 1 are handled explicitly and every other value falls
     * through to the worker branch.
     */
    public final int kind;
    public final boolean tracingEnabled;
    public final Object first;
    public final Object second;
    public final Object third;

    public AsyncTraceLambda(int kind, Object first, Object second, Object third, boolean tracingEnabled) {
        this.kind = kind;
        this.first = first;
        this.tracingEnabled = tracingEnabled;
        this.second = second;
        this.third = third;
    }

    /**
     * Shorthand for kind 1, whose branch casts first and second to Function0 and third to
     * Function1.
     */
    public AsyncTraceLambda(boolean tracingEnabled, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, kotlin.jvm.functions.Function1 third) {
        this.kind = 1;
        this.tracingEnabled = tracingEnabled;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object p) {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) this.first;
                kf bitmapHolder = (kf) this.second;
                ke0 blendModeColorFilter = (ke0) this.third;
                qw3 canvasWrapper = (qw3) p;
                canvasWrapper.a();
                dq0 canvasDrawScope = canvasWrapper.b;
                if (((Boolean) function0.invoke()).booleanValue()) {
                    // With the flag set, the state is saved (A() and u().e()), s is called with
                    // -1, 1 and the scope size, and the pair is drawn; the finally block calls
                    // u().o() and R(save), so the state is restored even if drawing throws.
                    if (this.tracingEnabled) {
                        long size = canvasDrawScope.j0();
                        br bridgeMessageHandler = canvasDrawScope.s;
                        long save = bridgeMessageHandler.A();
                        bridgeMessageHandler.u().e();
                        try {
                            z26 dragEvent2 = (z26) bridgeMessageHandler.s;
                            dragEvent2.s(-1.0f, 1.0f, size);
                            canvasDrawScope.d(bitmapHolder, blendModeColorFilter);
                        } finally {
                            bridgeMessageHandler.u().o();
                            bridgeMessageHandler.R(save);
                        }
                    } else {
                        canvasDrawScope.d(bitmapHolder, blendModeColorFilter);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.functions.Function0 function02 = (kotlin.jvm.functions.Function0) this.first;
                kotlin.jvm.functions.Function0 function03 = (kotlin.jvm.functions.Function0) this.second;
                kotlin.jvm.functions.Function1 callback4 = (kotlin.jvm.functions.Function1) this.third;
                SheetValue sheetValue = (SheetValue) p;
                return new androidx.compose.material3.k(this.tracingEnabled, function02, function03, sheetValue, callback4);
            default:
                androidx.work.ListenableWorker operationHolder = (androidx.work.ListenableWorker) this.first;
                String str = (String) this.second;
                androidx.work.impl.d dVar = (androidx.work.impl.d) this.third;
                Throwable th = (Throwable) p;
                // The stop code is stored only if c_2 still holds -256, so only the first stop
                // exception that swaps it in triggers b().
                if ((th instanceof WorkerStoppedException) && operationHolder.c_2.compareAndSet(-256, ((WorkerStoppedException) th).b)) {
                    operationHolder.b();
                }
                if (this.tracingEnabled) {
                    String str2 = str;
                    if (str2 != null) {
                        v63 miscHelpers = dVar.e.m;
                        // The hash code of dVar.a_2 is the int argument given to the trace end on
                        // both API paths.
                        int hashCode = dVar.a_2.hashCode();
                        miscHelpers.getClass();
                        // API 29 and later go through nh7.b; older releases reach
                        // Trace.asyncTraceEnd by reflection, caching the Method in wt9.d after the
                        // first lookup and handing any exception to wt9.a instead of rethrowing.
                        if (Build.VERSION.SDK_INT >= 29) {
                            nh7.b(hashCode, wt9.d(str2));
                        } else {
                            String buildName = wt9.d(str2);
                            try {
                                if (wt9.d == null) {
                                    wt9.d = Trace.class.getMethod("asyncTraceEnd", long.class, String.class, int.class);
                                }
                                wt9.d.invoke(null, wt9.a, buildName, hashCode);
                            } catch (Exception e) {
                                wt9.a("asyncTraceEnd", e);
                            }
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
