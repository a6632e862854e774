/*
 * JSON adapter for java.sql.Date using the pattern "MMM d, yyyy" in the default locale and time
 * zone. The factory returns an adapter only for that exact raw type, and null otherwise so other
 * factories can handle it. Reads and writes share one SimpleDateFormat and lock on the adapter
 * around it, since that class is not thread-safe.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateTypeAdapter extends ValueAdapter {

    public static final ValueAdapterFactory FACTORY = new ValueAdapterFactory() {

        @Override
        public final ValueAdapter create(JsonMapper mapper, TypeToken typeToken) {
            // Exact class match, so subclasses of java.sql.Date are not handled here.
            if (typeToken.getRawType() == java.sql.Date.class) {
                return new SqlDateTypeAdapter();
            }
            return null;
        }
    };
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateTypeAdapter() {
    }

    @Override
    public final Object read(JsonReader2 in) {
        // JSON null is consumed and read as a null date.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        String s = in.nextString();
        synchronized (this) {
            TimeZone originalTimeZone = format.getTimeZone();
            try {
                // Only the parsed instant in milliseconds is kept; text that doesn't fit the
                // pattern becomes a JsonSyntaxException naming the input and its path.
                return new java.sql.Date(format.parse(s).getTime());
            } catch (ParseException e) {
                throw new JsonSyntaxException(
                        "Failed parsing '" + s + "' as SQL Date; at path " + in.getPath(),
                        e);
            } finally {
                // Restores the time zone after each parse, whether it succeeded or failed.
                format.setTimeZone(originalTimeZone);
            }
        }
    }

    @Override
    public final void write(JsonWriter4 out, Object o) {
        java.sql.Date value = (java.sql.Date) o;
        // A null date is written as JSON null.
        if (value == null) {
            out.nullValue();
            return;
        }
        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = format.format(value);
        }
        // Written outside the lock, since only formatting touches the shared format.
        out.value(dateFormatAsString);
    }
}
