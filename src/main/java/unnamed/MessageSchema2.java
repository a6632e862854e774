/*
 * Declares operations on billing-library message objects: the default instance, hashing and
 * equality, merging from another message, a byte range or an adapter, making a message immutable,
 * its serialized size and an initialization check. The byte-range merge reads data from offset up
 * to limit and may throw zzgc.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.h;
import com.google.android.gms.internal.play_billing.i;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzgc;

public interface MessageSchema2 {

    i getDefaultInstance();

    int hashCode(i message);

    void mergeFrom(Object message, Object other);

    void mergeFrom(Object message, byte[] data, int offset, int limit, DecoderRegisters registers) throws zzgc;

    void mergeFrom(Object message, LegacyBridgeAdapter adapter) throws zzfa;

    boolean equals(i message, i other);

    void makeImmutable(Object message);

    int getSerializedSize(h message);

    boolean isInitialized(Object message);

}
