package unnamed;

import com.google.android.gms.wearable.Channel;

/**
 * The wear channel callbacks that DataLayerListenerService and ChannelListenerAdapter take: one
 * call each when a channel opens or closes or one of its sides closes.
 */
public interface ChannelEventListener {
    void onChannelOpened(Channel channel);

    void onChannelClosed(Channel channel);

    void onInputClosed(Channel channel);

    void onOutputClosed(Channel channel);
}
