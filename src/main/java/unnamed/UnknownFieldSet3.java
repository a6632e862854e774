/*
 * Holds protocol buffer fields as parallel tag and value arrays, where a tag is the field number
 * shifted left three bits plus the wire type. storeField appends to a mutable set, growing the
 * arrays through ensureCapacity. getSerializedSize sums per-field sizes and caches the total in
 * memoizedSize, and writeTo walks the fields in insertion order, recursing into nested sets for
 * groups. equals and hashCode look only at the first count entries.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.j;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zztu;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzua;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzvd;

import java.util.Arrays;

public final class UnknownFieldSet3 {
    /**
     * Shared empty set: it is immutable with zero-length arrays, so storeField on it goes to
     * MultiTypeHandler.throwUnsupported.
     */
    public static final UnknownFieldSet3 EMPTY = new UnknownFieldSet3(0, new int[0], new Object[0], false);

    /**
     * -1 means not yet computed; getSerializedSize stores its result here and returns it on later
     * calls.
     */
    public int memoizedSize = -1;

    public int count;

    public int[] tags;

    public Object[] values;

    public boolean mutable;

    public UnknownFieldSet3(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSet3 newInstance() {
        return new UnknownFieldSet3(0, new int[8], new Object[8], true);
    }

    public final int getSerializedSize() {
        int size;
        int n;
        int n2 = this.memoizedSize;
        if (n2 != -1) {
            return n2;
        }
        int sz = 0;

        for (int i = 0; i < this.count; ++i) {
            int tag = this.tags[i];
            // For example, tag 10 has field number 1 and wire type 2.
            int fieldNumber = tag >>> 3;
            // Values per wire type: 0 and 1 hold Long, 2 a zztu, 3 a nested set and 5 an Integer.
            // The fixed-width types add 4 or 8 to j.p of the shifted field number.
            switch (tag & 7) {
                default:
                    // Any other wire type, including 4, goes to ThrowHelper.raise; if that
                    // returns, 0 is returned and nothing is cached.
                    ThrowHelper.raise(new zzvd());
                    return 0;
                case 5:
                    ((Integer) this.values[i]).intValue();
                    sz += j.p(fieldNumber << 3) + 4;
                    continue;
                case 3:
                    // j.p of the shifted field number is added twice, once for the start marker
                    // and once for the end marker, plus the nested set's own size.
                    int tagSize = j.p(fieldNumber << 3);
                    sz += tagSize + tagSize + ((UnknownFieldSet3) this.values[i]).getSerializedSize();
                    continue;
                case 2:
                    zztu zztu = (zztu) this.values[i];
                    n = j.p(fieldNumber << 3);
                    size = zztu.j();
                    sz = TypeRegistry6.accumulateSize(size, size, n, sz);
                    break;
                case 1:
                    ((Long) this.values[i]).longValue();
                    sz += j.p(fieldNumber << 3) + 8;
                    continue;
                case 0:
                    long longValue = (Long) this.values[i];
                    sz += j.p(fieldNumber << 3) + j.a(longValue);
            }
        }

        this.memoizedSize = sz;
        return sz;
    }

    /**
     * Appends in order with no de-duplication, so a repeated tag is stored twice. ensureCapacity
     * runs first so that slot count exists.
     */
    public final void storeField(int tag, Object value) {
        if (this.mutable) {
            this.ensureCapacity(this.count + 1);
            this.tags[this.count] = tag;
            this.values[this.count] = value;
            ++this.count;
        } else {
            MultiTypeHandler.throwUnsupported();
        }
    }

    public final void writeTo(ComponentProvider output) throws zzua {
        if (this.count != 0) {
            for (int i = 0; i < this.count; ++i) {
                int tag = this.tags[i];
                Object value = this.values[i];
                // Each field is written by wire type through the j held in output.target, in the
                // order it was stored.
                int wireType = tag & 0x7;
                int fieldNumber = tag >>> 3;
                switch (wireType) {
                    case 0: {
                        long l = (Long) value;
                        ((j) output.target).m(fieldNumber, l);
                        break;
                    }
                    case 1: {
                        long l = (Long) value;
                        ((j) output.target).g(fieldNumber, l);
                        break;
                    }
                    case 2: {
                        zztu zztu = (zztu) value;
                        ((j) output.target).d(fieldNumber, zztu);
                        break;
                    }
                    // The nested set's fields are written between two calls passing wire types 3
                    // and 4, which bracket the group.
                    case 3: {
                        ((j) output.target).j(fieldNumber, 3);
                        ((UnknownFieldSet3) value).writeTo((ComponentProvider) output);
                        ((j) output.target).j(fieldNumber, 4);
                        break;
                    }
                    case 5: {
                        int n = (Integer) value;
                        ((j) output.target).e(fieldNumber, n);
                        break;
                    }
                    default: {
                        // An unknown wire type is passed to
                        // KmsKeyProtoSerializer.wrapInRuntimeException; if that returns, the
                        // method returns and later fields are not written.
                        KmsKeyProtoSerializer.wrapInRuntimeException(new zzvd());
                        return;
                    }
                }
            }
        }
    }

    /**
     * Grows to the larger of the requested size and one and a half times the current count, and
     * never below 8. A count of 8 needing 9 grows to 12; an empty array needing 1 grows to 8.
     */
    public final void ensureCapacity(int count) {
        if (count > this.tags.length) {
            int i = this.count;
            int i2 = i + (i / 2);
            if (i2 >= count) {
                count = i2;
            }
            if (count < 8) {
                count = 8;
            }
            this.tags = Arrays.copyOf(this.tags, count);
            this.values = Arrays.copyOf(this.values, count);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && other instanceof UnknownFieldSet3) {
            UnknownFieldSet3 another = (UnknownFieldSet3) other;
            int i = this.count;
            // Sets match only with the same count and the same tags and values in the same order.
            // Spare capacity is ignored, and values are compared with equals.
            if (i == another.count) {
                int[] tags = this.tags;
                int[] otherTags = another.tags;
                int k;
                for (k = 0; k < i; ++k) {
                    if (tags[k] != otherTags[k]) {
                        return false;
                    }
                }
                Object[] objects = this.values;
                Object[] otherObjects = another.values;
                i = this.count;
                for (k = 0; k < i; ++k) {
                    if (!objects[k].equals(otherObjects[k])) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i2 = this.count;
        int i = i2 + 527;
        int tagsHash = 17;
        for (int k = 0; k < i2; k++) {
            tagsHash = (tagsHash * 31) + this.tags[k];
        }
        // Mixes count, a tag hash and a value hash over the first count entries, consistent with
        // equals. An empty set hashes to (527·31 + 17)·31 + 17 = 506991.
        int n = (i * 31 + tagsHash) * 31;
        int valuesHash = 17;
        for (int i3 = 0; i3 < this.count; i3++) {
            valuesHash = (valuesHash * 31) + this.values[i3].hashCode();
        }
        return n + valuesHash;
    }
}
