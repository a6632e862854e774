/*
 * Reads JSON null, booleans or string-readable values as a String, and writes a String back.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

public class FlexibleValueAdapter extends TypeAdapter {
    @Override // unnamed.TypeAdapter
    public final Object read(JsonReader3 reader) {
        JsonToken token = reader.peek();
        if (token == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // A JSON boolean true becomes the string "true"; every other non-null token goes through
        // nextString.
        return token == JsonToken.BOOLEAN ? Boolean.toString(reader.nextBoolean()) : reader.nextString();
    }

    @Override // unnamed.TypeAdapter
    public final void write(JsonWriter writer, Object obj) {
        writer.value((String) obj);
    }
}
