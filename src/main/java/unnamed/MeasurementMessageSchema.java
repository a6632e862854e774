/*
 * Declares the per-message-type operations a measurement protobuf schema supplies: creating,
 * parsing from a slice of a byte array with a ParseState, merging, freezing, checking
 * initialization, sizing, writing through an OutputWriter, and equality and hashing. Parsing and
 * writing report failures through checked exceptions.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.measurement.zzmr;

public interface MeasurementMessageSchema {
    int getSerializedSize(final com.google.android.gms.internal.measurement.o0 p0);

    boolean isInitialized(final Object p0);

    void mergeFrom(final Object p0, final Object p1);

    boolean equalsMessages(final com.google.android.gms.internal.measurement.q0 p0, final com.google.android.gms.internal.measurement.q0 p1);

    void makeImmutable(final Object p0);

    void parseFrom(final Object p0, final byte[] buf, final int n, final int n2, final ParseState state) throws zzmr;

    void writeTo(final Object p0, final OutputWriter outputWriter) throws zzll;

    int hashMessage(final com.google.android.gms.internal.measurement.q0 p0);

    com.google.android.gms.internal.measurement.q0 newMessage();
}
