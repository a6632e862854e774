/*
 * Client-side Binder proxy in which each method builds a request parcel from newInterfaceRequest
 * and writes its arguments in a fixed order. It then sends the parcel with transactAndReturn under
 * the method's own transaction code and decodes the reply. Each Bundle argument is written as the
 * int 1 followed by the bundle's own parcel form. Each reply is recycled after its single result
 * is read. All methods except sendCodeWithBundle read that result as a Bundle through
 * ParcelHelper.readParcelable. The write order in each method must match what the remote side
 * reads for that code.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public final class ReadingModeServiceProxy extends BinderProxy2 implements ReadingModeService {
    /**
     * Transaction 10, and the only method whose reply is read as a plain int.
     */
    public final int sendCodeWithBundle(final int value, final String first, final String second, final Bundle bundle) throws RemoteException {
        final Parcel newInterfaceRequest = this.newInterfaceRequest();
        newInterfaceRequest.writeInt(value);
        newInterfaceRequest.writeString(first);
        newInterfaceRequest.writeString(second);
        final int marker = ParcelHelper.MARKER;
        // The int 1 written before a Bundle marks it as present; a null bundle throws
        // NullPointerException at writeToParcel instead.
        newInterfaceRequest.writeInt(1);
        bundle.writeToParcel(newInterfaceRequest, 0);
        final Parcel transactAndReturn = this.transactAndReturn(newInterfaceRequest, 10);
        final int result = transactAndReturn.readInt();
        transactAndReturn.recycle();
        return result;
    }
    
    /**
     * Transaction 902; the leading int is always 9 rather than a value from the caller.
     */
    public final Bundle callBundle(final String first, final String second, final Bundle bundle) throws RemoteException {
        final Parcel newInterfaceRequest = this.newInterfaceRequest();
        newInterfaceRequest.writeInt(9);
        newInterfaceRequest.writeString(first);
        newInterfaceRequest.writeString(second);
        final int marker = ParcelHelper.MARKER;
        newInterfaceRequest.writeInt(1);
        bundle.writeToParcel(newInterfaceRequest, 0);
        final Parcel transactAndReturn = this.transactAndReturn(newInterfaceRequest, 902);
        final Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        final Bundle bundle2 = (Bundle)ParcelHelper.readParcelable(transactAndReturn);
        transactAndReturn.recycle();
        return bundle2;
    }
    
    /**
     * Transaction 3: three strings from the caller plus a trailing null string, and no Bundle.
     */
    public final Bundle queryBundle(final String first, final String second, final String third) throws RemoteException {
        final Parcel newInterfaceRequest = this.newInterfaceRequest();
        newInterfaceRequest.writeInt(3);
        newInterfaceRequest.writeString(first);
        newInterfaceRequest.writeString(second);
        newInterfaceRequest.writeString(third);
        // This extra null string is part of the request layout for this code, and removing it
        // would shift everything the remote side reads after it.
        newInterfaceRequest.writeString((String)null);
        final Parcel transactAndReturn = this.transactAndReturn(newInterfaceRequest, 3);
        final Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        final Bundle bundle = (Bundle)ParcelHelper.readParcelable(transactAndReturn);
        transactAndReturn.recycle();
        return bundle;
    }
    
    /**
     * Transaction 8: the same string layout as queryBundle, including the trailing null string,
     * followed by one Bundle.
     */
    public final Bundle invokeBundle(final int value, final String first, final String second, final String third, final Bundle bundle) throws RemoteException {
        final Parcel newInterfaceRequest = this.newInterfaceRequest();
        newInterfaceRequest.writeInt(value);
        newInterfaceRequest.writeString(first);
        newInterfaceRequest.writeString(second);
        newInterfaceRequest.writeString(third);
        newInterfaceRequest.writeString((String)null);
        final int marker = ParcelHelper.MARKER;
        newInterfaceRequest.writeInt(1);
        bundle.writeToParcel(newInterfaceRequest, 0);
        final Parcel transactAndReturn = this.transactAndReturn(newInterfaceRequest, 8);
        final Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        final Bundle bundle2 = (Bundle)ParcelHelper.readParcelable(transactAndReturn);
        transactAndReturn.recycle();
        return bundle2;
    }
    
    /**
     * Transaction 4: the same first four writes as queryBundle but without the trailing null
     * string.
     */
    public final Bundle fetchBundle(final String first, final String second, final String third) throws RemoteException {
        final Parcel newInterfaceRequest = this.newInterfaceRequest();
        newInterfaceRequest.writeInt(3);
        newInterfaceRequest.writeString(first);
        newInterfaceRequest.writeString(second);
        newInterfaceRequest.writeString(third);
        final Parcel transactAndReturn = this.transactAndReturn(newInterfaceRequest, 4);
        final Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        final Bundle bundle = (Bundle)ParcelHelper.readParcelable(transactAndReturn);
        transactAndReturn.recycle();
        return bundle;
    }
    
    /**
     * Transaction 11: an int, three strings and one Bundle, with no trailing null string.
     */
    public final Bundle submitBundle(final int value, final String first, final String second, final String third, final Bundle bundle) throws RemoteException {
        final Parcel newInterfaceRequest = this.newInterfaceRequest();
        newInterfaceRequest.writeInt(value);
        newInterfaceRequest.writeString(first);
        newInterfaceRequest.writeString(second);
        newInterfaceRequest.writeString(third);
        final int marker = ParcelHelper.MARKER;
        newInterfaceRequest.writeInt(1);
        bundle.writeToParcel(newInterfaceRequest, 0);
        final Parcel transactAndReturn = this.transactAndReturn(newInterfaceRequest, 11);
        final Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        final Bundle bundle2 = (Bundle)ParcelHelper.readParcelable(transactAndReturn);
        transactAndReturn.recycle();
        return bundle2;
    }
    
    /**
     * Transaction 901, and the only method that sends two Bundles, each with its own 1 marker, in
     * argument order.
     */
    public final Bundle exchangeBundles(final int value, final String first, final String second, final Bundle bundle, final Bundle bundle2) throws RemoteException {
        final Parcel newInterfaceRequest = this.newInterfaceRequest();
        newInterfaceRequest.writeInt(value);
        newInterfaceRequest.writeString(first);
        newInterfaceRequest.writeString(second);
        final int marker = ParcelHelper.MARKER;
        newInterfaceRequest.writeInt(1);
        bundle.writeToParcel(newInterfaceRequest, 0);
        newInterfaceRequest.writeInt(1);
        bundle2.writeToParcel(newInterfaceRequest, 0);
        final Parcel transactAndReturn = this.transactAndReturn(newInterfaceRequest, 901);
        final Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        final Bundle bundle3 = (Bundle)ParcelHelper.readParcelable(transactAndReturn);
        transactAndReturn.recycle();
        return bundle3;
    }

    /**
     * The binder, descriptor and index go straight to BinderProxy2.
     */
    public ReadingModeServiceProxy(final IBinder binder, final String descriptor, final int index) {
        super(binder, descriptor, index);
    }
}
