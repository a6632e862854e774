package unnamed;

import android.content.Context;

import com.google.android.datatransport.Priority;

public final class EventSender implements ResultCallback7 {
    public final DoubleCheckProvider defaultTransport;
    public DoubleCheckProvider jsonTransport;
    public final SenderOptions options;

    public EventSender(Context context, SenderOptions options2) {
        this.options = options2;
        EventDestination destination = EventDestination.DEFAULT;
        TransportRegistry.initialize(context);
        EncoderFactory transportFactory = TransportRegistry.getInstance().factoryFor(destination);
        if (EventDestination.SUPPORTED_ENCODINGS.contains(new EncodingKey("json"))) {
            this.jsonTransport = new DoubleCheckProvider(new TransportSupplier(transportFactory, 6));
        }
        this.defaultTransport = new DoubleCheckProvider(new TransportSupplier(transportFactory, 7));
    }

    @Override
    public final void onResult(ValueHolder6 logEvent) {
        TransportEvent event;
        int type = this.options.format;
        Priority priority = Priority.VERY_LOW;
        if (type == 0) {
            DoubleCheckProvider json = this.jsonTransport;
            if (json != null) {
                Encoder2 transport = (Encoder2) json.get();
                if (logEvent.size != 0) {
                    event = TransportEvent.of(logEvent.encodeWithFormat(type));
                } else {
                    byte[] bytes = logEvent.encodeWithFormat(type);
                    event = new TransportEvent(bytes, priority, null);
                }
                transport.send(event, new AnimationUtils2(2));
            }
            return;
        }
        Encoder2 transport2 = (Encoder2) this.defaultTransport.get();
        if (logEvent.size != 0) {
            event = TransportEvent.of(logEvent.encodeWithFormat(type));
        } else {
            byte[] bytes2 = logEvent.encodeWithFormat(type);
            event = new TransportEvent(bytes2, priority, null);
        }
        transport2.send(event, new AnimationUtils2(2));
    }
}
