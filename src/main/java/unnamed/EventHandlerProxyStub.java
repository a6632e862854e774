/*
 * Receives Binder transactions for the event-handler proxy interface named below and forwards them
 * to an EventRelay. Transaction code 1 reads two strings, a Bundle and a long, in that order, so
 * the sender must write them in the same order. Code 2 replies with the relay's identity hash. Any
 * other code returns false to mark it as not handled.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class EventHandlerProxyStub extends InterfaceStub implements EventHandlerProxy {
    public final EventRelay handler;

    public EventHandlerProxyStub(EventRelay eventRelay) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.handler = eventRelay;
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            Bundle bundle = (Bundle) ParcelUtils.readTypedObject(parcel, Bundle.CREATOR);
            long readLong = parcel.readLong();
            ParcelUtils.enforceNoDataAvail(parcel);
            // The long read last is passed first, matching the dispatch signature.
            onEvent(readLong, bundle, readString, readString2);
            parcel2.writeNoException();
            return true;
        } else if (i != 2) {
            return false;
        } else {
            int identityHash = getIdentityHash();
            parcel2.writeNoException();
            parcel2.writeInt(identityHash);
            return true;
        }
    }

    @Override
    public final int getIdentityHash() {
        // Uses the relay's identity, not this stub's, so two stubs wrapping one relay report the
        // same value.
        return System.identityHashCode(this.handler);
    }

    @Override
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        this.handler.dispatch(j, bundle, str, str2);
    }
}
