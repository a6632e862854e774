package unnamed;

import android.os.IBinder;

public final class WearableListenerProxy extends BinderProxy2 implements WearableListenerCallbacks {
    public WearableListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.wearable.internal.IWearableListener", 5);
    }
}
