/*
 * Converts JSON to and from BigInteger. read maps a JSON null to Java null and reads any other
 * token as a string before parsing it. write emits the value as a JSON number.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.math.BigInteger;

public class BigIntegerTypeAdapter extends TypeAdapterBase {

    @Override
    public final Object read(JsonReader3 in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else {
            String number = in.nextString();

            try {
                // Failures from NumberChecks and from the BigInteger constructor both arrive as
                // NumberFormatException. They are rethrown with the text and reader path included.
                NumberChecks.check(number);
                return new BigInteger(number);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(HashUtils2.startBuilder("Failed parsing '", number, "' as BigInteger; at path ").append(in.getPath()).toString(), e);
            }
        }
    }

    @Override
    public final void write(ws3 out, Object value) {
        out.value((BigInteger) value);
    }
}
