/*
 * Binder stub for the IUploadBatchesCallback interface. It handles only transaction code 2: it
 * unmarshals a typed parcel, checks that the whole parcel was read, and passes the result to
 * onEvent. onEvent logs a count, stores the result in the shared AtomicReference and wakes every
 * thread waiting on it.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.measurement.internal.zzoq;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackStub extends InterfaceStub implements AppMeasurementListener{
    public final AtomicReference resultRef;
    public final ServiceConnectionOwner serviceHolder;

    public UploadBatchesCallbackStub(ServiceConnectionOwner serviceConnectionOwner, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.resultRef = atomicReference;
        this.serviceHolder = serviceConnectionOwner;
    }

    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2) {
        if (n != 2) {
            // Returning false reports that this stub did not handle the transaction code.
            return false;
        }
        zzoq batches = (zzoq) ParcelHelper.createTyped(parcel, zzoq.CREATOR);
        ParcelHelper.checkFullyRead(parcel);
        this.onEvent(batches);
        return true;
    }

    public final void onEvent(zzoq batches) {
        // Locking on the reference lets threads waiting on its monitor see the new value;
        // notifyAll also requires holding this monitor, or it throws IllegalMonitorStateException.
        synchronized (this.resultRef) {
            final AppLogger logger = ((AppEventReceiverOwner)this.serviceHolder.owner).logger;
            // The logger is initialized before its channel is used.
            AppEventReceiverOwner.ensureInitialized(logger);
            logger.debugChannel.logValue(batches.b.size(), "[sgtm] Got upload batches from service. count");
            this.resultRef.set(batches);
            this.resultRef.notifyAll();
        }
    }
}
