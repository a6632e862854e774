/*
 * Gson adapter that reads a JSON number into a byte and writes any Number as a byte, passing JSON
 * null through in both directions.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

public class ByteTypeAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader3 in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        try {
            int intValue = in.nextInt();
            // The accepted range is -128 to 255, so unsigned values fit: 200 is kept and cast to
            // -56, while 256 or -129 fail with the path in the message.
            if (intValue > 255 || intValue < Byte.MIN_VALUE) {
                throw new JsonSyntaxException("Lossy conversion from " + intValue + " to byte; at path " + in.getPath());
            }
            return (byte) intValue;
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public final void write(JsonWriter out, Object value) {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
            return;
        }

        out.value(number.byteValue());
    }
}
