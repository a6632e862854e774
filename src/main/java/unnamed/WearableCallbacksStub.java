/*
 * Receives Wearable callback transactions over Binder and turns six of them into calls on
 * overridable methods. g0 switches on the transaction code. For a handled code it reads one
 * parcelable argument with that type's creator, calls sq8.c on the parcel, calls the matching
 * method and writes a no-exception reply. Codes with a known argument type but no handler read
 * that argument and then throw the result of vg6.t, while unlisted codes return false. Each
 * handler method throws UnsupportedOperationException unless a subclass overrides it.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.internal.zzci;
import com.google.android.gms.wearable.internal.zzck;
import com.google.android.gms.wearable.internal.zzco;
import com.google.android.gms.wearable.internal.zzcs;
import com.google.android.gms.wearable.internal.zzed;
import com.google.android.gms.wearable.internal.zzeh;
import com.google.android.gms.wearable.internal.zzej;
import com.google.android.gms.wearable.internal.zzel;
import com.google.android.gms.wearable.internal.zzen;
import com.google.android.gms.wearable.internal.zzep;
import com.google.android.gms.wearable.internal.zzer;
import com.google.android.gms.wearable.internal.zzet;
import com.google.android.gms.wearable.internal.zzew;
import com.google.android.gms.wearable.internal.zzey;
import com.google.android.gms.wearable.internal.zzfa;
import com.google.android.gms.wearable.internal.zzfb;
import com.google.android.gms.wearable.internal.zzfd;
import com.google.android.gms.wearable.internal.zzff;
import com.google.android.gms.wearable.internal.zzfh;
import com.google.android.gms.wearable.internal.zzfj;
import com.google.android.gms.wearable.internal.zzfl;
import com.google.android.gms.wearable.internal.zzfn;
import com.google.android.gms.wearable.internal.zzfp;
import com.google.android.gms.wearable.internal.zzfr;
import com.google.android.gms.wearable.internal.zzfv;
import com.google.android.gms.wearable.internal.zzfx;
import com.google.android.gms.wearable.internal.zzfz;
import com.google.android.gms.wearable.internal.zzgb;
import com.google.android.gms.wearable.internal.zzgd;
import com.google.android.gms.wearable.internal.zzgf;
import com.google.android.gms.wearable.internal.zzh;
import com.google.android.gms.wearable.internal.zzid;
import com.google.android.gms.wearable.internal.zzij;
import com.google.android.gms.wearable.internal.zzil;
import com.google.android.gms.wearable.internal.zzip;
import com.google.android.gms.wearable.internal.zzit;
import com.google.android.gms.wearable.internal.zziv;
import com.google.android.gms.wearable.internal.zziz;
import com.google.android.gms.wearable.internal.zzp;
import com.google.android.gms.wearable.internal.zzu;

public abstract class WearableCallbacksStub extends ve8 implements IInterface {
    public WearableCallbacksStub() {
        // The descriptor string names the Binder interface these transactions belong to and is
        // passed, with 9, to the superclass.
        super("com.google.android.gms.wearable.internal.IWearableCallbacks", 9);
    }

    // Unsupported transactions read their argument and then fail.
    @Override
    public final boolean g0(int i, Parcel parcel, Parcel parcel2) {
        // i is the transaction code, parcel holds the incoming argument, and parcel2 receives the
        // reply.
        switch (i) {
            case 2:
                // The argument is read, and the break then leads to the throw after the switch.
                sq8.a(parcel, zzfd.CREATOR);
                break;
            case 3:
                // The event is read and sq8.c runs before the handler is called. writeNoException
                // runs only if the handler returns normally, so a handler that throws leaves the
                // reply unwritten.
                zzil messageEvent = (zzil) sq8.a(parcel, zzil.CREATOR);
                sq8.c(parcel);
                onMessageReceived(messageEvent);
                parcel2.writeNoException();
                // Returning true reports the code as handled.
                return true;
            case 4:
                sq8.a(parcel, zzfj.CREATOR);
                break;
            case 5:
                sq8.a(parcel, DataHolder.CREATOR);
                break;
            case 6:
                sq8.a(parcel, zzed.CREATOR);
                break;
            case 7:
                // Same read-then-dispatch pattern, for a node change.
                zziv node = (zziv) sq8.a(parcel, zziv.CREATOR);
                sq8.c(parcel);
                onNodeChanged(node);
                parcel2.writeNoException();
                return true;
            case 8:
                sq8.a(parcel, zzfr.CREATOR);
                break;
            case 9:
                sq8.a(parcel, zzfx.CREATOR);
                break;
            case 10:
                // Same pattern, for a channel event.
                zzfh channelEvent = (zzfh) sq8.a(parcel, zzfh.CREATOR);
                sq8.c(parcel);
                onChannelEvent(channelEvent);
                parcel2.writeNoException();
                return true;
            case 11:
                // Same pattern, with a Status read through the platform's own creator.
                Status status = (Status) sq8.a(parcel, Status.CREATOR);
                sq8.c(parcel);
                onStatusResult(status);
                parcel2.writeNoException();
                return true;
            case 12:
                sq8.a(parcel, zziz.CREATOR);
                break;
            case 13:
                sq8.a(parcel, zzff.CREATOR);
                break;
            case 14:
                sq8.a(parcel, zzid.CREATOR);
                break;
            case 15:
                // Codes 15 and 16 both read a zzco argument before failing.
                sq8.a(parcel, zzco.CREATOR);
                break;
            case 16:
                sq8.a(parcel, zzco.CREATOR);
                break;
            case 17:
                sq8.a(parcel, zzer.CREATOR);
                break;
            case 18:
                sq8.a(parcel, zzet.CREATOR);
                break;
            case 19:
                sq8.a(parcel, zzci.CREATOR);
                break;
            case 20:
                sq8.a(parcel, zzck.CREATOR);
                break;
            case 21:
            case 24:
            case 25:
            case 31:
            case 32:
            case 33:
            case 44:
            case 45:
            // These codes and any code not listed return false at once, without reading the parcel
            // or writing a reply.
            default:
                return false;
            case 22:
                // Same pattern, for a capability change.
                zzep capability = (zzep) sq8.a(parcel, zzep.CREATOR);
                sq8.c(parcel);
                onCapabilityChanged(capability);
                parcel2.writeNoException();
                return true;
            case 23:
                sq8.a(parcel, zzeh.CREATOR);
                break;
            case 26:
                sq8.a(parcel, zzh.CREATOR);
                break;
            case 27:
                sq8.a(parcel, zzip.CREATOR);
                break;
            case 28:
                sq8.a(parcel, zzew.CREATOR);
                break;
            case 29:
                sq8.a(parcel, zzfa.CREATOR);
                break;
            case 30:
                sq8.a(parcel, zzey.CREATOR);
                break;
            case 34:
                sq8.a(parcel, zzit.CREATOR);
                break;
            case 35:
                sq8.a(parcel, zzfl.CREATOR);
                break;
            case 36:
                sq8.a(parcel, zzij.CREATOR);
                break;
            case 37:
                // Same pattern, for a deleted data item.
                zzfb dataItem = (zzfb) sq8.a(parcel, zzfb.CREATOR);
                sq8.c(parcel);
                onDataItemDeleted(dataItem);
                parcel2.writeNoException();
                return true;
            case 38:
                sq8.a(parcel, zzcs.CREATOR);
                break;
            case 39:
                sq8.a(parcel, zzfz.CREATOR);
                break;
            case 40:
                sq8.a(parcel, zzp.CREATOR);
                break;
            case 41:
                sq8.a(parcel, zzej.CREATOR);
                break;
            case 42:
                sq8.a(parcel, zzel.CREATOR);
                break;
            case 43:
                sq8.a(parcel, zzgd.CREATOR);
                break;
            case 46:
                sq8.a(parcel, zzu.CREATOR);
                break;
            case 47:
                sq8.a(parcel, zzgb.CREATOR);
                break;
            case 48:
                sq8.a(parcel, zzfp.CREATOR);
                break;
            case 49:
                sq8.a(parcel, zzgf.CREATOR);
                break;
            case 50:
                sq8.a(parcel, zzfn.CREATOR);
                break;
            case 51:
                sq8.a(parcel, zzen.CREATOR);
                break;
            case 52:
                sq8.a(parcel, zzfv.CREATOR);
                break;
        }
        // Only listed codes without a handler reach this point, after their argument has been
        // read. Handled codes have already returned.
        throw vg6.t(parcel);
    }

    /**
     * Throws unless overridden, so a subclass overrides just the callbacks it needs. A code whose
     * handler is not overridden fails before its reply is written.
     */
    public void onCapabilityChanged(zzep capability) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws unless a subclass overrides it, which makes transaction 10 fail before its reply is
     * written.
     */
    public void onChannelEvent(zzfh channelEvent) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws unless overridden, which makes transaction 37 fail before its reply is written.
     */
    public void onDataItemDeleted(zzfb dataItem) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws unless overridden, which makes transaction 3 fail before its reply is written.
     */
    public void onMessageReceived(zzil messageEvent) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws unless overridden, which makes transaction 7 fail before its reply is written.
     */
    public void onNodeChanged(zziv node) {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws unless overridden, which makes transaction 11 fail before its reply is written.
     */
    public void onStatusResult(Status status) {
        throw new UnsupportedOperationException();
    }
}
