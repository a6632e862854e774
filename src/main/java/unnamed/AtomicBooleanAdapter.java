/*
 * Converts an AtomicBoolean to and from a plain JSON boolean.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class AtomicBooleanAdapter extends TypeAdapter {
    @Override // unnamed.TypeAdapter
    public final Object read(JsonReader3 reader) {
        return new AtomicBoolean(reader.nextBoolean());
    }

    @Override // unnamed.TypeAdapter
    public final void write(JsonWriter writer, Object obj) {
        // Writes the current value as it is at that moment, not a live reference.
        writer.value(((AtomicBoolean) obj).get());
    }
}
