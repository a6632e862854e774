package unnamed;

public final class ChannelCloser2 implements Closeable2 {
    public final TimestampSource context;
    public final kotlinx.coroutines.channels.a channel;

    public ChannelCloser2(TimestampSource context) {
        this.context = context;
        this.channel = ChannelFactory.create(0, 7, null);
    }

    @Override
    public final void close() {
        // Each close() call passes kotlin.Unit to channel.r; every instance owns its own channel.
        channel.r(kotlin.Unit.INSTANCE);
    }
}
