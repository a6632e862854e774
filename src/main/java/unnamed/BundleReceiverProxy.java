package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends BinderProxy2 implements BundleReceiver  {
   public BundleReceiverProxy(final IBinder iBinder) {
       super(iBinder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 7);
    }

   @Override
   public final void onBundle(final Bundle data) {
      final Parcel parcel = this.obtainRequestByVersion();
      ParcelHelper.writeTypedObject(parcel, data);
      this.transactVersioned(parcel, 1);
   }
}
