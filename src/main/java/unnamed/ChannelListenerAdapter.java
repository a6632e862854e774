/*
 * Adapts a ResultHolder into a ChannelEventListener for Wearable Channel events. Each of the four
 * callbacks passes the channel to TotpUtil.checkNotNull, then casts it to zzcb and the holder's
 * value to DataLayerListenerService, discarding both results. Equality and hashing depend only on
 * the held ResultHolder.
 */
package unnamed;

import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.internal.zzcb;
import com.evvitia.roboform.wear.DataLayerListenerService;

/**
 * Data channel callbacks adapter.
 */
public final class ChannelListenerAdapter implements ChannelEventListener {
    /**
     * The constructor stores this holder as given, so a null holder makes hashCode, and each
     * callback's read of serviceRef.value, throw NullPointerException.
     */
    public final ResultHolder serviceRef;


    public ChannelListenerAdapter(ResultHolder dataLayerListenerService) {
        this.serviceRef = dataLayerListenerService;
    }

    // Each callback only checks the channel and the service type; no further work is done.
    @Override
    public final void onChannelOpened(Channel channel) {
        TotpUtil.checkNotNull(channel, "channel must not be null");
        // A Channel of any other implementation fails here with ClassCastException before the
        // service is read, while a null service value passes the cast below.
        final zzcb wearChannel = (zzcb)channel;
        DataLayerListenerService service =
                (DataLayerListenerService)serviceRef.value;
    }

    @Override
    public final void onChannelClosed(Channel channel) {
        TotpUtil.checkNotNull(channel, "channel must not be null");
        final zzcb wearChannel = (zzcb)channel;
        DataLayerListenerService service =
                (DataLayerListenerService)serviceRef.value;
    }

    @Override
    public final void onInputClosed(Channel channel) {
        TotpUtil.checkNotNull(channel, "channel must not be null");
        final zzcb wearChannel = (zzcb)channel;
        DataLayerListenerService service =
                (DataLayerListenerService)serviceRef.value;
    }

    @Override
    public final void onOutputClosed(Channel channel) {
        TotpUtil.checkNotNull(channel, "channel must not be null");
        final zzcb wearChannel = (zzcb)channel;
        DataLayerListenerService service =
                (DataLayerListenerService)serviceRef.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Two adapters are equal only when they wrap the very same ResultHolder, which keeps
        // hashCode consistent with equals.
        return this.serviceRef == ((ChannelListenerAdapter)o).serviceRef;
    }

    @Override
    public final int hashCode() {
        return serviceRef.hashCode();
    }
}
