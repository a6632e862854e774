/*
 * Reads a Boolean from JSON, accepting a literal boolean, a string, or null, and writes a value
 * back by casting it to Boolean.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

/** Type adapter for Boolean, handles both boolean and string representations. */
public class BooleanTypeAdapter extends ValueAdapter {

  @Override
  public final Object read(JsonInput in) {
    JsonToken token = in.peek();
    if (token == JsonToken.NULL) {
      in.nextNull();
      return null;
    }

    if (token == JsonToken.STRING) {
      // Only "true", in any letter case, gives true; any other string, such as "yes" or "1", gives
      // false.
      return Boolean.parseBoolean(in.nextString());
    }

    return in.nextBoolean();
  }

  @Override
  public final void write(JsonOutput out, Object value) {
    out.writeValue((Boolean) value);
  }
}
