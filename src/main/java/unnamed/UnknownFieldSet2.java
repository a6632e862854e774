/*
 * Holds protobuf unknown fields as parallel arrays of raw tags and values, where each tag packs
 * the field number above a three-bit wire type. storeField appends entries while the set is
 * mutable and grows the arrays through ensureCapacity. getSerializedSize sums each entry's encoded
 * size and caches the total, and writeTo emits the entries in insertion order through the writer's
 * value. Group entries are nested UnknownFieldSet2 values that recurse through both size and
 * write. Equality and hashing look only at the first count entries.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeq;

import java.util.Arrays;

public final class UnknownFieldSet2 {
    /**
     * Shared immutable empty set; its zero-length arrays receive no entries because storeField
     * stores nothing in an immutable set.
     */
    public static final UnknownFieldSet2 EMPTY = new UnknownFieldSet2(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    public Object[] objects;

    public boolean mutable;
    /**
     * -1 means the size is not computed yet; any other value is returned as is.
     */
    public int memoizedSerializedSize = -1;

    public UnknownFieldSet2(int count, int[] tags, Object[] objects, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.objects = objects;
        this.mutable = mutable;
    }

    public static UnknownFieldSet2 newInstance() {
        return new UnknownFieldSet2(0, new int[8], new Object[8],true);
    }

    public final int getSerializedSize() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }

        int objectSize = 0;

        for (int index = 0; index < this.count; ++index) {
            int fieldNumber = this.tags[index];
            // Here fieldNumber holds the raw tag and tag the field number. Example: raw tag 26 is
            // field 3 with wire type 2 (length-delimited), and tag << 3 rebuilds the key with the
            // wire-type bits cleared.
            int tag = fieldNumber >>> 3;
            switch (fieldNumber & 0x7) {
                case 0:
                    long value = (long) objects[index];
                    int objectSize1 = i.a(tag<<3);
                    objectSize = objectSize1 + i.b(value) + objectSize;
                    break;
                case 1:
                    ((Long) this.objects[index]).getClass();
                    // Wire type 1 is a fixed 64-bit value, so eight bytes follow the key; the
                    // getClass call fails fast if the entry is not a Long.
                    objectSize += i.a(tag << 3) + 8;
                    break;
                case 2:
                    zzdf value1 = (zzdf) objects[index];
                    int objectSize2 = i.a(tag << 3);
                    int targetObjectSize = value1.k();
                    objectSize = TypeRegistry6.lengthDelimitedSize(targetObjectSize, targetObjectSize, objectSize2, objectSize);
                    break;
                case 3:
                    // a group is framed by a start tag and an end tag
                    objectSize = ((UnknownFieldSet2) objects[index]).getSerializedSize() + objectSize + i.a(tag << 3) * 2;
                    break;
                case 5:
                    ((Integer) this.objects[index]).getClass();
                    // Wire type 5 is a fixed 32-bit value, so four bytes follow the key.
                    objectSize += i.a(tag << 3) + 4;
                    break;
                default:
                    AnimationUtils2.reportInvalidWireType(new zzeq());
                    // Wire types 4, 6 and 7 are reported as invalid and yield 0 without being
                    // cached, so the next call computes again.
                    return 0;

            }

        }
        this.memoizedSerializedSize = objectSize;
       return objectSize;
    }

    /**
     * Appends in insertion order, and duplicate tags are kept as separate entries.
     */
    public final void storeField(int tag, Object value) {
        if (!this.mutable) {
            MultiTypeHandler.throwUnsupported();
        }else {
            this.ensureCapacity(this.count + 1);
            tags[count] = tag;
            objects[count] =value;
            count++;
        }
    }
    public final void writeTo(TypedHolder writer) {
        // An empty set writes nothing.
        if (this.count != 0) {
            for(int index = 0; index < this.count; ++index) {
        int tag = tags[index];
        Object value = objects[index];
                int wireType = tag&7;
                int fieldNumber = tag >>> 3;

                switch (wireType) {
                    case 0:
                        long longVal = (Long)value;
                        ((i)writer.value).p(fieldNumber, longVal);
                        break;
                    case 1:
                        long longValue = (long) value;
                        ((i)writer.value).h(fieldNumber, longValue);
                        break;
                    case 2:
                        zzdf obj = (zzdf) value;
                        ((i)writer.value).e(fieldNumber, obj);
                        break;
                    // Group values are written with the field number and markers 3 and 4 (the
                    // start- and end-group wire types) around the nested set's own entries.
                    case 3:
                        ((i)writer.value).m(fieldNumber, 3);
                        ((UnknownFieldSet2) value).writeTo(writer);
                        ((i)writer.value).m(fieldNumber, 4);
                        break;
                    case 5:
                        int intValue = (int) value;
                        ((i)writer.value).f(fieldNumber, intValue);
                        break;
                    default:
                        // An invalid wire type stops the write, so later entries are not written.
                        KmsKeyProtoSerializer.wrapInRuntimeException(new zzeq());
                        return;
                }

            }

        }
    }
    public final void ensureCapacity(int minCapacity) {
        int[] tags = this.tags;
        if (minCapacity > tags.length) {
            int count = this.count;
            // grow by half of the current count, but never below the requested or minimal size
            int grownCapacity = count / 2 + count;
            // Example: count 8 with minCapacity 9 grows to 12. On EMPTY, count 0 with minCapacity
            // 1 gives 0, so the floor of 8 applies.
            if (grownCapacity >= minCapacity) {
                minCapacity = grownCapacity;
            }
            if (minCapacity < 8) {
                minCapacity = 8;
            }

            this.tags = Arrays.copyOf(tags, minCapacity);
            this.objects = Arrays.copyOf(this.objects, minCapacity);
        }

    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            UnknownFieldSet2 that;
            if (other != null && other instanceof UnknownFieldSet2) {
                // Counts must match first. Tags are then compared before values, and only entries
                // below count take part, so spare capacity never affects equality.
                if (this.count == (that = (UnknownFieldSet2)other).count) {
                    int[] thisTags = this.tags;
                    int[] otherTags = that.tags;

                    int index;
                    for(index = 0; index < this.count; ++index) {
                        if (thisTags[index] != otherTags[index]) {
                            return false;
                        }
                    }

                    Object[] thisObjects = this.objects;
                    Object[] otherObjects = that.objects;
                    index = this.count;

                    for(int objectIndex = 0; objectIndex < index; ++objectIndex) {
                        if (!thisObjects[objectIndex].equals(otherObjects[objectIndex])) {
                            return false;
                        }
                    }

                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int count = this.count;
        // Built from count, then tags, then values, over the same range that equals uses; an empty
        // set hashes to (527*31 + 17)*31 + 17 = 506991.
        int result = count + 527;
        int[] tags = this.tags;

        int tagsHash = 17;
        for(int index = 0; index < count; ++index) {
            tagsHash = tagsHash * 31 + tags[index];
        }

        result = (result * 31 + tagsHash) * 31;

        Object[] objects = this.objects;
        int objectsHash = 17;
        for(int index = 0; index < this.count; ++index) {
            objectsHash = objectsHash * 31 + objects[index].hashCode();
        }

        return result + objectsHash;
    }
}
