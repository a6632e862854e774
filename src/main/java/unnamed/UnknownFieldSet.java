/*
 * Keeps protobuf fields that were read but not claimed, as parallel arrays of wire tags and values
 * in arrival order. storeField appends while the set is mutable. writeTo re-emits each field
 * through the writer's output according to its wire type. getSerializedSize computes the encoded
 * byte total the same way and caches it. Each tag packs field number and wire type as (number <<
 * 3) | type; wire type 3 holds a nested set.
 */
package unnamed;

import com.google.android.gms.internal.measurement.p0;
import com.google.android.gms.internal.measurement.zzlh;
import com.google.android.gms.internal.measurement.zzll;
import com.google.android.gms.internal.measurement.zzmq;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared zero-field set; it is not mutable, so storeField on it is rejected.
     */
    public static final UnknownFieldSet EMPTY_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean isMutable;
    /**
     * Caches getSerializedSize; -1 means not computed yet.
     */
    public int memoizedSerializedSize;

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean isMutable) {
        memoizedSerializedSize = -1;
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.isMutable = isMutable;
    }

    public static UnknownFieldSet newMutableInstance() {
        // Starts with room for 8 fields.
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    public final void writeTo(FrameCallback writer) throws zzll {
        if (count == 0) {
            return;
        }
        p0 output = (p0) writer.output;
        for (int i = 0; i < count; i++) {
            int tag = tags[i];
            Object value = values[i];
            // Example: tag 10 (binary 1010) is field 1 with wire type 2.
            int fieldNumber = tag >>> 3;
            switch (tag & 7) {
                case 3: {
                    // A group is framed by a start-group tag (type 3) and an end-group tag (type
                    // 4), with the nested set written between them.
                    output.c(fieldNumber, 3);
                    ((UnknownFieldSet) value).writeTo(writer);
                    output.c(fieldNumber, 4);
                    continue;
                }
                case 5: {
                    int n = (Integer) value;
                    output.f(fieldNumber, n);
                    continue;
                }
                case 1: {
                    long l = (Long) value;
                    output.h(fieldNumber, l);
                    continue;
                }
                case 2: {
                    zzlh string = (zzlh) value;
                    output.i(fieldNumber, string);
                    continue;
                }
                case 0: {
                    long varint = (Long) value;
                    output.g(fieldNumber, varint);
                    continue;
                }
            }
            // Any other wire type (4, 6 or 7) hands a zzmq to wrapInRuntimeException and stops
            // writing the remaining fields.
            KmsKeyProtoSerializer.wrapInRuntimeException(new zzmq());
            return;
        }
    }

    public final int getSerializedSize() {
        int serializedSize = memoizedSerializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        int tag = 0;
        for (int i = 0; i < count; i++) {
            int tagAndFieldNumber = tags[i];
            int fieldNumber = tagAndFieldNumber >>> 3;
            switch (tagAndFieldNumber & 7) {
                case 3: {
                    // Counts the tag size twice, for the start and end markers, plus the nested
                    // set's own size.
                    tag += (p0.s(fieldNumber << 3) * 2) + ((UnknownFieldSet) values[i]).getSerializedSize();
                    break;
                }
                case 5: {
                    ((Integer) values[i]).intValue();
                    // Fixed32 values take 4 bytes after the tag; fixed64 values take 8.
                    tag += p0.s(fieldNumber << 3) + 4;
                    break;
                }
                case 1: {
                    ((Long) values[i]).longValue();
                    tag += p0.s(fieldNumber << 3) + 8;
                    break;
                }
                case 2: {
                    zzlh bytes = (zzlh) values[i];
                    int tagSize = p0.s(fieldNumber << 3);
                    int length = bytes.j();
                    // Tag, length prefix and payload bytes are totalled by
                    // SizeMath.addDelimitedSize, which returns the updated running sum.
                    tag = SizeMath.addDelimitedSize(length, length, tagSize, tag);
                    break;
                }
                case 0: {
                    long value = (Long) values[i];
                    // The varint payload length depends on the value's magnitude, given by p0.a.
                    tag += p0.s(fieldNumber << 3) + p0.a(value);
                    break;
                }
                default: {
                    AnimationUtils2.raise(new zzmq());
                    return 0;
                }
            }
        }
        // The local named tag holds the running byte total, not a tag.
        memoizedSerializedSize = tag;
        return tag;
    }

    /**
     * Rejects writes on an immutable set, otherwise grows if needed and appends the tag and value
     * at index count.
     */
    public final void storeField(int tag, Object value) {
        if (!isMutable) {
            MultiTypeHandler.throwUnsupported();
            return;
        }
        ensureCapacity(count + 1);
        tags[count] = tag;
        values[count] = value;
        count++;
    }

    /**
     * Grows to the larger of 1.5 × count and minCapacity, but never below 8. Example: count 8,
     * length 8, minCapacity 9 gives 8 + 4 = 12 slots.
     */
    public final void ensureCapacity(int minCapacity) {
        if (minCapacity > tags.length) {
            int newCapacity = count + (count / 2);
            if (newCapacity >= minCapacity) {
                minCapacity = newCapacity;
            }
            if (minCapacity < 8) {
                minCapacity = 8;
            }
            tags = Arrays.copyOf(tags, minCapacity);
            values = Arrays.copyOf(values, minCapacity);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet set = (UnknownFieldSet) obj;
        // Only the first count entries are compared, so spare capacity never affects equality.
        if (count != set.count) {
            return false;
        }
        int[] tags = this.tags;
        int[] tags2 = set.tags;
        for (int i = 0; i < count; i++) {
            if (tags[i] != tags2[i]) {
                return false;
            }
        }
        Object[] objects = values;
        Object[] objects2 = set.values;
        for (int i2 = 0; i2 < count; i2++) {
            // Values compare with equals, so nested sets compare field by field recursively.
            if (!objects[i2].equals(objects2[i2])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes only the first count tags and values, matching what equals compares.
        int hash = 17;
        for (int i = 0; i < count; i++) {
            hash = (hash * 31) + tags[i];
        }
        int hash2 = 17;
        for (int i2 = 0; i2 < count; i2++) {
            hash2 = (hash2 * 31) + values[i2].hashCode();
        }
        return ((((count + 527) * 31) + hash) * 31) + hash2;
    }
}
