package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AnalyticsTask implements Runnable {

    public final int mode;
    public final long timestamp;
    public final com.google.android.gms.measurement.internal.b measurementService;

    public AnalyticsTask(com.google.android.gms.measurement.internal.b measurementService, long j, int mode) {
        this.mode = mode;
        this.timestamp = j;
        Objects.requireNonNull(measurementService);
        this.measurementService = measurementService;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppEventReceiverOwner receiver = (AppEventReceiverOwner) measurementService.b_2;
                ii9 store = receiver.Z;
                AppEventReceiverOwner.j(store);
                store.q0.b(this.timestamp);
                AppLogger logger = receiver.l0;
                AppEventReceiverOwner.l(logger);
                logger.s0.b(this.timestamp, "Session timeout duration set");
                return;
            default:
                com.google.android.gms.measurement.internal.b cit = this.measurementService;
                long timestamp = this.timestamp;
                cit.l();
                cit.m();
                AppEventReceiverOwner receiver1 = (AppEventReceiverOwner) cit.b_2;
                AppLogger appLogg = receiver1.l0;
                AppEventReceiverOwner.l(appLogg);
                appLogg.s0.a("Resetting analytics data (FE)");
                bda tracker = receiver1.n0;
                AppEventReceiverOwner.k(tracker);
                tracker.l();
                uca sessionTimer = tracker.l0;
                sessionTimer.c.c();
                ((AppEventReceiverOwner) sessionTimer.d.b_2).q0.getClass();
                long realtime = SystemClock.elapsedRealtime();
                sessionTimer.lastEventTime = sessionTimer.startTime = realtime;
                receiver1.q().q();
                boolean enabled = !receiver1.e();

                ii9 store1 = receiver1.Z;
                AppEventReceiverOwner.j(store1);
                store1.l0.b(timestamp);

                AppEventReceiverOwner receiver2 = (AppEventReceiverOwner) store1.b_2;
                ii9 store2 = receiver2.Z;
                AppEventReceiverOwner.j(store2);
                if (!TextUtils.isEmpty(store2.B0.i())) {
                    store1.B0.j(null);
                }
                store1.v0.b(0L);
                store1.w0.b(0L);
                if (!receiver2.Y.y()) {
                    store1.u(enabled);
                }
                store1.C0.j(null);
                store1.D0.b(0L);
                store1.E0.d(null);

                ServiceConnectionOwner connection = receiver1.o();
                connection.l();
                connection.m();
                zzr zzr = connection.B(false);
                connection.x();
                ((AppEventReceiverOwner) connection.b_2).n().p();
                connection.z(new cv8(20, connection, zzr, false));

                AppEventReceiverOwner.k(tracker);
                tracker.Z.b();
                cit.y0 = enabled;

                receiver1.o().p(new AtomicReference<>());
                return;
        }
    }
}
