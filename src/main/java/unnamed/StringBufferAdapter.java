/*
 * Reads a StringBuffer from P()'s string, or returns null after N() when U() gives JsonToken.NULL.
 * Writes the buffer's text, or null, through I().
 */
package unnamed;

import com.google.gson.stream.JsonToken;

public class StringBufferAdapter extends zk7 {
    public StringBufferAdapter() {
    }

    @Override
    public final Object b(js3 reader) {
        if (reader.U() == JsonToken.NULL) {
            reader.N();
            return null;
        }
        return new StringBuffer(reader.P());
    }

    @Override
    public final void c(ws3 writer, Object value) {
        StringBuffer buffer = (StringBuffer) value;
        writer.I(buffer == null ? null : buffer.toString());
    }
}
