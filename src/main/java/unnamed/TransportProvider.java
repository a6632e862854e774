/*
 * Sends encoded messages through a datatransport runtime transport, either directly or by fanning
 * out. A kind-1 provider initializes the runtime with the context, builds a factory for the
 * default destination and keeps a DoubleCheckProvider for its transport. A kind-0 provider keeps a
 * list holding one kind-1 provider and forwards every send to each list entry.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.Priority;

import java.util.ArrayList;

public final class TransportProvider {
    public final int kind;
    public final Object delegate;

    public TransportProvider(Context context, TransportOptions options, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                TransportDestination destination = TransportDestination.DEFAULT;
                TransportRuntimes.initialize(context);
                TransportFactoryHandle factory = TransportRuntimes.getInstance().newFactory(destination);
                if (TransportDestination.SUPPORTED_ENCODINGS.contains(new EncodingName("json"))) {
                    new DoubleCheckProvider(new TransportSupplier(factory, 2));
                }
                this.delegate = new DoubleCheckProvider(new TransportSupplier(factory, 3));
                return;
            }
            default: {
                ArrayList<TransportProvider> list = new ArrayList<>();
                this.delegate = list;
                // The options are passed on unchanged to the single kind-1 child.
                list.add(new TransportProvider(context, options, 1));
                return;
            }
        }
    }

    public final void send(VSyncThread message) {
        int kind = this.kind;
        Object delegate = this.delegate;
        switch (kind) {
            case 0:
                for (TransportProvider provider : (ArrayList<TransportProvider>) delegate) {
                    provider.send(message);
                }
                return;
            default: {
                Encoder2 transport = (Encoder2) ((DoubleCheckProvider) delegate).get();
                TransportEvent event;
                // Both branches encode the message. A message whose size is 0 gets an event built
                // directly with Priority.VERY_LOW and a null third argument; any other message
                // goes through TransportEvent.of.
                if (message.size != 0) {
                    event = TransportEvent.of(message.encodeToBytes());
                } else {
                    byte[] bytes = message.encodeToBytes();
                    event = new TransportEvent(bytes, Priority.VERY_LOW, null);
                }
                transport.schedule(event, new AnimationUtils2(2));
                return;
            }
        }
    }
}
