/*
 * Converts Boolean values to and from JSON strings: write emits the text of the value, or the
 * string "null" when it is null, and read returns null only for a real JSON null token.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

public class BooleanTypeAdapter2 extends TypeAdapter {
    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        Boolean bool = (Boolean) obj;
        jsonWriter.value(bool == null ? "null" : bool.toString());
    }

    @Override
    public final Object read(JsonReader3 jsonReader) {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        return Boolean.valueOf(jsonReader.nextString());
    }
}
