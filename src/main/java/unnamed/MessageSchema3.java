/*
 * Declares operations on message objects: freezing, merging, computing serialized size, checking
 * initialization and equality, reading from a reader, and creating instances.
 */
package unnamed;

import com.google.android.gms.internal.wearable.zzcm;

public interface MessageSchema3 {
    void makeImmutable(Object message);

    void mergeInto(Object message, Object other);

    int computeSerializedSize(com.google.android.gms.internal.wearable.f message);

    boolean isInitialized(Object message);

    int computeSerializedSizeLite(com.google.android.gms.internal.wearable.e message);

    boolean equalsMessage(com.google.android.gms.internal.wearable.f first, com.google.android.gms.internal.wearable.f second);

    void mergeFrom(Object message, ObjectBridge reader) throws zzcm;

    com.google.android.gms.internal.wearable.f newInstance();
}
