/*
 * Declares a Binder IInterface of callbacks carrying Google Play services Wearable data: service
 * events, node lists, channel, message, capability and data changes, and peer and transfer
 * updates.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzbq;
import com.google.android.gms.wearable.internal.zzhk;
import com.google.android.gms.wearable.internal.zzia;
import com.google.android.gms.wearable.internal.zzib;
import com.google.android.gms.wearable.internal.zzj;
import com.google.android.gms.wearable.internal.zzl;

import java.util.ArrayList;

public interface WearableCallbacks extends IInterface {
    void onServiceEvent(zzj event);

    void onNodesChanged(ArrayList nodes);

    void onChannelOpened(zzl channel);

    void onChannelClosed(zzhk channel);

    void onMessageReceived(zzao message);

    void onCapabilityChanged(zzia capability);

    void onDataChanged(DataHolder dataHolder);

    void onPeerConnected(zzbq peer);

    void onPeerDisconnected(zzib peer);

    void onTransferProgress(zzib progress);

    void onChannelRequest(zzhk channel, ServiceProxy serviceProxy);

    /**
     * The only callback with a result; every other one returns void.
     */
    boolean onNodeRequest(BinderSession2 session);
}
