/*
 * Gson type adapter for BigDecimal: read turns a JSON null into null and otherwise parses the
 * token's string with BigDecimalParser, while write passes the BigDecimal to the writer.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.math.BigDecimal;

public class BigDecimalTypeAdapter
extends TypeAdapterBase {
    @Override
    public final Object read(JsonReader3 jsonReader) {
        if (jsonReader.peek() == JsonToken.NULL) {
            // The null token must be consumed so that the reader moves past it before returning.
            jsonReader.nextNull();
            return null;
        }
        String value = jsonReader.nextString();
        try {
            return BigDecimalParser.parse(value);
        }
        catch (NumberFormatException numberFormatException) {
            // A parse failure becomes a JsonSyntaxException that names the text and the reader's
            // path, with the NumberFormatException kept as its cause.
            StringBuilder stringBuilder = HashUtils2.startBuilder("Failed parsing '", value, "' as BigDecimal; at path ");
            stringBuilder.append(jsonReader.getPath());
            throw new JsonSyntaxException(stringBuilder.toString(), numberFormatException);
        }
    }

    @Override
    public final void write(ws3 jsonWriter, Object object) {
        BigDecimal bigDecimal = (BigDecimal)object;
        jsonWriter.H(bigDecimal);
    }
}
