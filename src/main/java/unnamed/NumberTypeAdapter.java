/*
 * JSON adapter that reads a number as a Double or a JSON null as null, and writes any Number as
 * its double value or null.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

public class NumberTypeAdapter extends ValueAdapter {
    @Override
    public final Object read(JsonReader3 jsonReader) {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        // Every number comes back as a Double, so an integer 3 reads as 3.0.
        return jsonReader.nextDouble();
    }

    @Override
    public final void write(JsonWriter3 jsonWriter, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(number.doubleValue());
        }
    }
}
