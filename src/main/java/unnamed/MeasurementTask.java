/*
 * Runnable that chooses one of three jobs by the mode set at construction. Each job works on the
 * object in target's b_2 field, cast to AppEventReceiverOwner. Modes 0 and 1 read a flag for the
 * app's id, store it in result, and notify a thread that waits on that same AtomicReference. Any
 * other mode enqueues a DetectorEventTask on the owner's service client and gives it the result
 * reference, so that task fills it in later.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zzoo;
import com.google.android.gms.measurement.internal.zzr;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementTask implements Runnable {
    public final int mode;
    public final com.google.android.gms.measurement.internal.b target;
    public final AtomicReference result;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Setting the value and notifying while holding the result's monitor lets a caller
                // waiting on that object wake up and see the value. The notify is in finally, so
                // the waiter is woken even if reading the flag throws.
                synchronized (this.result) {
                    try {
                        AppEventReceiverOwner owner = (AppEventReceiverOwner) this.target.b_2;
                        this.result.set(owner.config.readFlag(owner.getAppInfo().getAppId(), MeasurementFlags.primaryFlag));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            case 1:
                synchronized (this.result) {
                    try {
                        AppEventReceiverOwner owner = (AppEventReceiverOwner) this.target.b_2;
                        // Same handshake as mode 0, but using the secondary flag reader and flag.
                        this.result.set(owner.config.readSecondaryFlag(owner.getAppInfo().getAppId(), MeasurementFlags.secondaryFlag));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            // Taken for every mode other than 0 and 1, including 2. result is not set here; it is
            // handed to the queued task.
            default:
                MeasurementServiceClient client = ((AppEventReceiverOwner) this.target.b_2).getServiceClient();
                zzoo request = zzoo.E0(zzls.SGTM_CLIENT);
                AtomicReference atomicReference = this.result;
                client.checkOnWorkerThread();
                client.checkInitialized();
                zzr zzr = client.createAppMetadata(false);
                client.enqueue(new DetectorEventTask(client, atomicReference, zzr, request, 10, false));
                return;
        }
    }

    /**
     * Modes 0, 1 and any value other than 2 reject a null target with NullPointerException. Mode 2
     * stores the target without that check.
     */
    public MeasurementTask(com.google.android.gms.measurement.internal.b bVar, AtomicReference atomicReference, int i) {
        this.mode = i;
        switch (i) {
            case 1:
                this.result = atomicReference;
                Objects.requireNonNull(bVar);
                this.target = bVar;
                return;
            case 2:
                this.target = bVar;
                this.result = atomicReference;
                return;
            default:
                this.result = atomicReference;
                Objects.requireNonNull(bVar);
                this.target = bVar;
                return;
        }
    }
}
