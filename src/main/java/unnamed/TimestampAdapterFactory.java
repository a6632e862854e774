package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapterFactory extends TypeAdapter {

    public final TypeAdapter delegate;

    public TimestampAdapterFactory(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader3 in) {
        Date date = (Date) delegate.read(in);
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(JsonWriter out, Object value) {
        Timestamp timestamp = (Timestamp) value;
        delegate.write(out, timestamp);
    }

    public static final SqlTimestampFactory FACTORY = new SqlTimestampFactory();
}
