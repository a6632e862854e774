/*
 * Holds protobuf unknown fields as two parallel arrays: tags and their values. Each tag is a field
 * number shifted left by three, with the wire type in the low three bits. A mutable set grows
 * through addField and ensureCapacity. getSerializedSize and writeTo walk the first count entries
 * in insertion order and pick the value type from the wire type, while equals and hashCode look at
 * those same entries only. DEFAULT_INSTANCE is empty and immutable.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzev;
import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzgb;

import java.util.Arrays;

public final class UnknownFieldSet4 {
    public static final UnknownFieldSet4 DEFAULT_INSTANCE = new UnknownFieldSet4(0, new int[0], new Object[0], false);
    public int count;
    public boolean mutable;
    public int[] tags;
    public Object[] values;
    /**
     * -1 means not yet computed; any other value is returned by getSerializedSize without
     * recounting.
     */
    public int memoizedSize = -1;

    public UnknownFieldSet4(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    /**
     * Starts with room for eight fields, so the first eight addField calls copy no arrays.
     */
    public static UnknownFieldSet4 newMutableInstance() {
        return new UnknownFieldSet4(0, new int[8], new Object[8], true);
    }

    public final int getSerializedSize() {
        int fieldSize;
        int size = this.memoizedSize;
        if (size == -1) {
            size = 0;
            for (int index = 0; index < this.count; index++) {
                int tag = this.tags[index];
                int fieldNumber = tag >>> 3;
                // For example, tag 13 gives field number 1 and wire type 5, and tag 26 gives field
                // 3 and wire type 2.
                int wireType = tag & 7;
                // Wire type 0 is a Long varint, 1 is eight fixed bytes, 2 is a zzev of bytes, 3 is
                // a nested group and 5 is four fixed bytes. Any other wire type, including 4, is
                // reported through ErrorReporter2, and the method returns 0 without memoizing it.
                if (wireType != 0) {
                    if (wireType != 1) {
                        if (wireType != 2) {
                            if (wireType != 3) {
                                if (wireType != 5) {
                                    ErrorReporter2.report(new zzgb());
                                    return 0;
                                }
                                fieldSize = CodedWriter.computeTagSize(fieldNumber << 3) + 4;
                            } else {
                                int tagSize = CodedWriter.computeTagSize(fieldNumber << 3);
                                // A group is bounded by a start tag and an end tag of the same
                                // size, so tagSize is counted twice around the nested set's size.
                                fieldSize = ((UnknownFieldSet4) this.values[index]).getSerializedSize() + tagSize + tagSize;
                            }
                        } else {
                            zzev bytes = (zzev) this.values[index];
                            int tagSize = CodedWriter.computeTagSize(fieldNumber << 3);
                            int length = bytes.k();
                            // the helper returns the running total with this field already added
                            size = TypeRegistry6.sizeWithLengthPrefix(length, length, tagSize, size);
                            continue;
                        }
                    } else {
                        fieldSize = CodedWriter.computeTagSize(fieldNumber << 3) + 8;
                    }
                } else {
                    long value = ((Long) this.values[index]).longValue();
                    fieldSize = CodedWriter.computeTagSize(fieldNumber << 3) + CodedWriter.computeVarintSize(value);
                }
                size = fieldSize + size;
            }
            this.memoizedSize = size;
        }
        return size;
    }

    public final void addField(int tag, Object value) {
        if (this.mutable) {
            // Growing first keeps index count inside both arrays.
            ensureCapacity(this.count + 1);
            int[] tags = this.tags;
            int index = this.count;
            tags[index] = tag;
            this.values[index] = value;
            this.count = index + 1;
            return;
        }
        // On an immutable set, such as DEFAULT_INSTANCE, nothing is stored and throwUnsupported is
        // called instead.
        MultiTypeHandler.throwUnsupported();
    }

    public final void writeTo(LegacyBridgeAdapter legacyBridgeAdapter) throws zzfa {
        CodedWriter codedWriter = (CodedWriter) legacyBridgeAdapter.delegate;
        if (this.count != 0) {
            for (int index = 0; index < this.count; index++) {
                int tag = this.tags[index];
                Object value = this.values[index];
                int wireType = tag & 7;
                int fieldNumber = tag >>> 3;
                if (wireType != 0) {
                    if (wireType != 1) {
                        if (wireType != 2) {
                            if (wireType != 3) {
                                if (wireType != 5) {
                                    // Entries before the unknown wire type have already been
                                    // written when this stops the loop.
                                    KmsKeyProtoSerializer.wrapInRuntimeException(new zzgb());
                                    return;
                                } else {
                                    codedWriter.writeFixed32(fieldNumber, ((Integer) value).intValue());
                                }
                            } else {
                                // The nested set writes through the same adapter, between a start
                                // tag of wire type 3 and an end tag of wire type 4.
                                codedWriter.writeTag(fieldNumber, 3);
                                ((UnknownFieldSet4) value).writeTo(legacyBridgeAdapter);
                                codedWriter.writeTag(fieldNumber, 4);
                            }
                        } else {
                            codedWriter.writeBytes(fieldNumber, (zzev) value);
                        }
                    } else {
                        codedWriter.writeFixed64(fieldNumber, ((Long) value).longValue());
                    }
                } else {
                    codedWriter.writeUInt64(fieldNumber, ((Long) value).longValue());
                }
            }
        }
    }

    public final void ensureCapacity(int minCapacity) {
        int[] tags = this.tags;
        if (minCapacity > tags.length) {
            int count = this.count;
            // The new capacity is count plus half of count when that reaches minCapacity,
            // otherwise minCapacity, and never below 8. For example, count 8 and minCapacity 9
            // give 12, and an empty zero-length set asked for 1 gets 8.
            int half = count / 2;
            int grown = count + half;
            if (grown >= minCapacity) {
                minCapacity = grown;
            }
            if (minCapacity < 8) {
                minCapacity = 8;
            }
            this.tags = Arrays.copyOf(tags, minCapacity);
            this.values = Arrays.copyOf(this.values, minCapacity);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSet4)) {
            return false;
        }
        UnknownFieldSet4 other = (UnknownFieldSet4) obj;
        int count = this.count;
        if (count != other.count) {
            return false;
        }
        int[] tags = this.tags;
        int[] otherTags = other.tags;
        // Only the first count entries are compared, so sets with different array capacities can
        // still be equal. Values must be non-null because equals is called on each one.
        for (int index = 0; index < count; index++) {
            if (tags[index] != otherTags[index]) {
                return false;
            }
        }
        Object[] values = this.values;
        Object[] otherValues = other.values;
        int valueCount = this.count;
        for (int index = 0; index < valueCount; index++) {
            if (!values[index].equals(otherValues[index])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For an empty set this gives ((527 * 31 + 17) * 31) + 17 = 506991. Like equals, it reads
        // only the first count entries, so equal sets hash alike.
        int countHash = this.count + 527;
        int[] tags = this.tags;
        int valuesHash = 17;
        int tagsHash = 17;
        for (int index = 0; index < this.count; index++) {
            tagsHash = (tagsHash * 31) + tags[index];
        }
        int combined = ((countHash * 31) + tagsHash) * 31;
        Object[] values = this.values;
        for (int index = 0; index < this.count; index++) {
            valuesHash = (valuesHash * 31) + values[index].hashCode();
        }
        return combined + valuesHash;
    }
}
