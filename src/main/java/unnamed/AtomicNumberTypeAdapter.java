/*
 * Gson-style adapter whose kind field picks one of three behaviors for the same read and write
 * calls. Kind 0 converts between a delegate adapter's Number and an AtomicLong. Kind 1 uses the
 * delegate for each element to fill or emit an AtomicLongArray. Any other kind treats the delegate
 * as a number extractor and checks the token before reading. FACTORY wraps a kind 2 instance built
 * on the lazily parsed number policy.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.stream.JsonToken;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicNumberTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory3 FACTORY;
    /**
     * Kinds 0 and 1 need a TypeAdapter delegate and every other kind needs a NumberExtractor; a
     * mismatch fails with ClassCastException at read or write time.
     */
    public final int kind;
    public final Object delegate;

    static {
        FACTORY = new TypeAdapterFactory3(0, new AtomicNumberTypeAdapter(2, ToNumberPolicy.LAZILY_PARSED_NUMBER));
    }

    public AtomicNumberTypeAdapter(int kind, Object obj) {
        this.kind = kind;
        this.delegate = obj;
    }

    @Override
    public final Object read(JsonReader3 jsonReader) {
        int index;
        switch (this.kind) {
            case 0:
                Number number = (Number) ((TypeAdapter) this.delegate).read(jsonReader);
                // longValue drops any fraction, so a delegate result of 2.9 becomes 2.
                return new AtomicLong(number.longValue());
            case 1:
                // Values are buffered in a list because the length is known only after the last
                // element and an AtomicLongArray cannot grow; an empty JSON array yields a
                // zero-length result.
                ArrayList arrayList = new ArrayList();
                jsonReader.b();
                while (jsonReader.s()) {
                    arrayList.add(((Number) ((TypeAdapter) this.delegate).read(jsonReader)).longValue());
                }
                jsonReader.h();
                int size = arrayList.size();
                AtomicLongArray atomicLongArray = new AtomicLongArray(size);
                for (index = 0; index < size; index++) {
                    atomicLongArray.set(index, ((Long) arrayList.get(index)).longValue());
                }
                return atomicLongArray;
            default:
                JsonToken token = jsonReader.U();
                int ordinal = token.ordinal();
                Number result;
                // Two token ordinals are passed to the extractor, ordinal 8 is consumed and read
                // as null, and anything else fails with the current path in the message.
                if (ordinal != 5 && ordinal != 6) {
                    if (ordinal != 8) {
                        throw new JsonSyntaxException("Expecting number, got: " + token + "; at path " + jsonReader.m());
                    }
                    jsonReader.N();
                    result = null;
                } else {
                    result = ((NumberExtractor) this.delegate).extract(jsonReader);
                }
                return result;
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        int length;
        switch (this.kind) {
            case 0:
                AtomicLong atomicLong = (AtomicLong) obj;
                ((TypeAdapter) this.delegate).write(jsonWriter, atomicLong.get());
                return;
            case 1:
                AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
                jsonWriter.d();
                length = atomicLongArray.length();
                for (int index = 0; index < length; index++) {
                    ((TypeAdapter) this.delegate).write(jsonWriter, Long.valueOf(atomicLongArray.get(index)));
                }
                jsonWriter.h();
                return;
            default:
                // Goes straight to the writer without the delegate, so any Number subtype is
                // accepted here.
                jsonWriter.H((Number) obj);
                return;
        }
    }
}
