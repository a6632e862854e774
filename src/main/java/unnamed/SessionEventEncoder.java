/*
 * Encodes a SessionEvent as six named fields by passing each value of the AutoValue implementation
 * to the encoder context under its descriptor. The single INSTANCE holds no per-event state, so
 * one encoder serves all events.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder implements Acceptor {
    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();
    public static final FieldDescriptor timestampKey = FieldDescriptor.of("timestamp");
    public static final FieldDescriptor typeKey = FieldDescriptor.of("type");
    public static final FieldDescriptor appKey = FieldDescriptor.of("app");
    public static final FieldDescriptor deviceKey = FieldDescriptor.of("device");
    public static final FieldDescriptor logKey = FieldDescriptor.of("log");
    public static final FieldDescriptor rolloutsKey = FieldDescriptor.of("rollouts");

    @Override // unnamed.Acceptor
    public final void accept(Object obj, Object obj2) throws IOException {
        // Both arguments are cast without checks; an event that is not an AutoValue_SessionEvent
        // fails with ClassCastException.
        SessionEvent sessionEvent = (SessionEvent) obj;
        ObjectEncoderContext encoder = (ObjectEncoderContext) obj2;
        // Any add call can throw IOException, which propagates and leaves the later fields
        // unwritten.
        encoder.add(timestampKey, ((AutoValue_SessionEvent) sessionEvent).timestamp);
        encoder.add(typeKey, ((AutoValue_SessionEvent) sessionEvent).type);
        encoder.add(appKey, ((AutoValue_SessionEvent) sessionEvent).app);
        encoder.add(deviceKey, ((AutoValue_SessionEvent) sessionEvent).device);
        encoder.add(logKey, ((AutoValue_SessionEvent) sessionEvent).log);
        encoder.add(rolloutsKey, ((AutoValue_SessionEvent) sessionEvent).rollouts);
    }
}
