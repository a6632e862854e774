/*
 * Closing sends Unit into a channel created here, signalling close to any reader of that channel.
 */
package unnamed;

public final class ChannelCloser implements Closeable2 {

    public final kotlinx.coroutines.channels.a channel = ChannelFactory.create$default(0, 7, null);

    @Override
    public final void close() {
        this.channel.r(kotlin.Unit.INSTANCE);
    }
}
