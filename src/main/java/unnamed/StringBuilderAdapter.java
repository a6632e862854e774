/*
 * Converts StringBuilder values to and from JSON strings. A null value is written as JSON null,
 * and JSON null is read back as null.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

public class StringBuilderAdapter extends JsonValueAdapter {
    @Override
    public final void write(JsonOutput jsonOutput, Object value) {
        StringBuilder sb = (StringBuilder) value;
        jsonOutput.value(sb == null ? null : sb.toString());
    }

    @Override
    public final Object read(JsonInput jsonInput) {
        if (jsonInput.peek() == JsonToken.NULL) {
            // Uses up the null token so the reader moves on to the next value.
            jsonInput.nextNull();
            return null;
        }
        return new StringBuilder(jsonInput.nextString());
    }
}
