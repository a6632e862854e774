package unnamed;

import android.os.IBinder;

public final class BinderHolder extends BinderProxy2 {

    public BinderHolder(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
