/*
 * Reads a single Number from a JsonReader2 and may throw MalformedJsonException.
 */
package unnamed;

import com.nimbusds.jose.shaded.gson.stream.MalformedJsonException;

public interface NumberAdapter {
    Number read(JsonReader2 jsonReader2) throws MalformedJsonException;
}
