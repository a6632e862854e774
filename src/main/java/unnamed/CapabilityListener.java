/*
 * Wearable listener that forwards one kind of event, the zzao passed to O, to a ConnectionHolder.
 * The DataHolder and zzia callbacks just close what they receive, the other callbacks do nothing
 * and x returns false. The connection field is set from outside. releaseCallback clears the
 * holder's listener and callback and drops the holder, after which O ignores events.
 */
package unnamed;

import android.content.IntentFilter;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzbq;
import com.google.android.gms.wearable.internal.zzhk;
import com.google.android.gms.wearable.internal.zzia;
import com.google.android.gms.wearable.internal.zzib;
import com.google.android.gms.wearable.internal.zzj;
import com.google.android.gms.wearable.internal.zzl;

import java.util.ArrayList;

public final class CapabilityListener extends wd9 {
    public ConnectionHolder connection;
    public final IntentFilter[] intentFilters;

    public CapabilityListener(IntentFilter[] intentFilterArr) {
        this.intentFilters = intentFilterArr;
    }

    @Override
    public final void F(zzj zzhk) {
    }

    @Override
    public final void J(ArrayList arrayList) {
    }

    @Override
    public final void L(zzl zzhk) {
    }

    @Override
    public final void M(zzhk zzhk) {
    }

    @Override
    public final void O(zzao zzaoVar) {
        // The event is wrapped as ReedSolomonDecoder(26, …) inside SwitchRunnable(10, …) and run
        // on the holder's executor. That executor must be a CallbackExecutor or the cast throws.
        ConnectionHolder connectionHolder = this.connection;
        if (connectionHolder != null) {
            ReedSolomonDecoder event = new ReedSolomonDecoder(26, zzaoVar);
            SwitchRunnable runnable = new SwitchRunnable(10, connectionHolder, event);
            ((CallbackExecutor) connectionHolder.executor).execute(runnable);
        }
    }

    @Override
    public final void S(zzia zzhk) {
        zzhk.s.close();
    }

    @Override
    public final void V(DataHolder dataHolder) {
        // Closing releases the holder's buffered data, since nothing from it is kept here.
        dataHolder.close();
    }

    public final void releaseCallback() {
        ConnectionHolder connectionHolder = this.connection;
        if (connectionHolder != null) {
            connectionHolder.listener = null;
            connectionHolder.callback = null;
        }
        this.connection = null;
    }

    @Override
    public final void j(zzbq zzhk) {
    }

    @Override
    public final void k(zzib zzhk) {
    }

    @Override
    public final void v(zzib zzhk) {
    }

    @Override
    public final void w(zzhk zzhk, ServiceProxy serviceProxy) {
    }

    @Override
    public final boolean x(BinderSession2 binderSession2) {
        return false;
    }
}
