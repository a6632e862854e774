/*
 * Holds a set of protobuf field values in a FieldMap, with equality and hashing delegated to that
 * map. makeImmutable freezes each stored message value and then the map. While the map is still
 * unfrozen, any stored entry sends it to FailFast.fail and leaves the set marked mutable. The
 * static writeField encodes one value, tag first, and picks the encoding from the field type's
 * ordinal. clone returns a new empty set only when the source map has no entries.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.AbstractMessageLite;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.GeneratedMessageLite;
import androidx.datastore.preferences.protobuf.WireFormat$FieldType;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ProtoFieldSet {

    /**
     * Set to zero in the static initializer.
     */
    public static final int DEFAULT_FLAGS;

    public final FieldMap fields;
    /**
     * Set only when makeImmutable completes; any later call returns at once.
     */
    public boolean immutable;

    public ProtoFieldSet() {
        this.fields = FieldMap.create();
    }

    /**
     * The int argument is not read. The second makeImmutable call returns immediately, because the
     * first one has already set the flag on an empty map.
     */
    public ProtoFieldSet(int i) {
        FieldMap fields = FieldMap.create();
        this.fields = fields;
        makeImmutable();
        makeImmutable();
    }

    static {
        DEFAULT_FLAGS = 0;
        // Builds an immutable instance while the class initializes, then discards it.
        new ProtoFieldSet(0);
    }

    /**
     * Freezes the stored message values and the backing map.
     */
    public final void makeImmutable() {
        if (this.immutable) {
            return;
        }
        FieldMap fieldMap = this.fields;
        int size = fieldMap.entryList.size();
        // Each GeneratedMessageLite value is frozen first through the schema looked up for its
        // class, then through the message's own makeImmutable.
        for (int i = 0; i < size; i++) {
            Map.Entry entry = fieldMap.entryAt(i);
            if (entry.getValue() instanceof GeneratedMessageLite) {
                GeneratedMessageLite value = (GeneratedMessageLite) entry.getValue();
                SchemaRegistry registry = SchemaRegistry.INSTANCE;
                registry.schemaFor(value.getClass()).makeImmutable(value);
                value.makeImmutable();
            }
        }
        // If the map is not yet frozen, an entry in either the list or the overflow map calls
        // FailFast.fail and returns before any flag is set.
        if (!fieldMap.isImmutable) {
            if (fieldMap.entryList.size() > 0) {
                FailFast.fail();
                return;
            }
            Iterator iterator = fieldMap.getOverflowEntries().iterator();
            if (iterator.hasNext()) {
                iterator.next();
                FailFast.fail();
                return;
            }
        }
        if (!fieldMap.isImmutable) {
            // Empty overflow maps are replaced by the shared empty map and the others are wrapped
            // read-only, so later writes through these fields throw UnsupportedOperationException.
            fieldMap.overflowEntries = fieldMap.overflowEntries.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.overflowEntries);
            fieldMap.overflowEntriesDescending = fieldMap.overflowEntriesDescending.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap.overflowEntriesDescending);
            fieldMap.isImmutable = true;
        }
        this.immutable = true;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof ProtoFieldSet)) {
            return false;
        }
        // The immutable flag plays no part, so a frozen set and an unfrozen set with equal maps
        // are equal.
        return this.fields.equals(((ProtoFieldSet) object).fields);
    }

    @Override
    public int hashCode() {
        return this.fields.hashCode();
    }

    /**
     * The boxed class of fieldValue must match the type, or the cast in the chosen case throws
     * ClassCastException.
     */
    public static void writeField(CodedOutputStream output, WireFormat$FieldType type, int fieldNumber, Object fieldValue) {
        // Groups carry no length prefix; the message body sits between a start-group tag with wire
        // type 3 and an end-group tag with wire type 4.
        if (type == WireFormat$FieldType.GROUP) {
            AbstractMessageLite value = (AbstractMessageLite) fieldValue;
            output.writeTag(fieldNumber, 3);
            value.writeTo(output);
            output.writeTag(fieldNumber, 4);
            return;
        }
        output.writeTag(fieldNumber, type.wireType);
        // Cases follow the declaration order of the field type enum; an ordinal outside 0 to 17
        // writes only the tag.
        switch (type.ordinal()) {
            case 0:
                // Floating-point values are written as their raw IEEE bit patterns in fixed width.
                output.writeFixed64NoTag(Double.doubleToRawLongBits(((Double) fieldValue).doubleValue()));
                return;
            case 1:
                output.writeFixed32NoTag(Float.floatToRawIntBits(((Float) fieldValue).floatValue()));
                return;
            case 2:
                output.writeUInt64NoTag(((Long) fieldValue).longValue());
                return;
            case 3:
                output.writeUInt64NoTag(((Long) fieldValue).longValue());
                return;
            case 4:
                // writeInt32NoTag sign-extends, so a negative value takes the full ten-byte
                // varint.
                output.writeInt32NoTag(((Integer) fieldValue).intValue());
                return;
            case 5:
                output.writeFixed64NoTag(((Long) fieldValue).longValue());
                return;
            case 6:
                output.writeFixed32NoTag(((Integer) fieldValue).intValue());
                return;
            case 7:
                // A boolean takes exactly one byte, 1 for true and 0 for false.
                output.write((byte) (((Boolean) fieldValue).booleanValue() ? 1 : 0));
                return;
            case 8:
                // A string field may already hold a ByteString, which is written as
                // length-prefixed bytes and not re-encoded.
                if (fieldValue instanceof ByteString) {
                    output.writeBytesNoTag((ByteString) fieldValue);
                    return;
                }
                output.writeStringNoTag((String) fieldValue);
                return;
            case 9:
                ((AbstractMessageLite) fieldValue).writeTo(output);
                return;
            case 10: {
                AbstractMessageLite message = (AbstractMessageLite) fieldValue;
                // The length prefix is the message's serialized size, written before the body so a
                // reader knows where the message ends.
                output.writeUInt32NoTag(((GeneratedMessageLite) message).getSerializedSize(null));
                message.writeTo(output);
                return;
            }
            case 11: {
                if (fieldValue instanceof ByteString) {
                    output.writeBytesNoTag((ByteString) fieldValue);
                    return;
                }
                byte[] byteArray = (byte[]) fieldValue;
                int length = byteArray.length;
                // A raw byte array gets the same length-then-bytes layout as a ByteString.
                output.writeUInt32NoTag(length);
                output.write(byteArray, 0, length);
                return;
            }
            case 12:
                output.writeUInt32NoTag(((Integer) fieldValue).intValue());
                return;
            case 13:
                output.writeInt32NoTag(((Integer) fieldValue).intValue());
                return;
            case 14:
                output.writeFixed32NoTag(((Integer) fieldValue).intValue());
                return;
            case 15:
                output.writeFixed64NoTag(((Long) fieldValue).longValue());
                return;
            case 16: {
                // zig-zag encoding of a signed 32-bit value
                int intValue = ((Integer) fieldValue).intValue();
                // Example: -1 gives (-1 >> 31) ^ (-1 << 1) = -1 ^ -2 = 1, and 1 gives 0 ^ 2 = 2,
                // so small magnitudes of either sign stay short.
                output.writeUInt32NoTag((intValue >> 31) ^ (intValue << 1));
                return;
            }
            case 17: {
                // zig-zag encoding of a signed 64-bit value
                long longValue = ((Long) fieldValue).longValue();
                // The same mapping at 64 bits, where the arithmetic shift by 63 copies the sign
                // bit into every bit position.
                output.writeUInt64NoTag((longValue >> 63) ^ (longValue << 1));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public Object clone() {
        ProtoFieldSet clone = new ProtoFieldSet();
        FieldMap fieldMap = this.fields;
        // With no entries at all, the new empty set is returned. Any first entry throws
        // NullPointerException for a null key, or otherwise calls FailFast.fail and returns null.
        if (fieldMap.entryList.size() <= 0) {
            Iterator iterator = fieldMap.getOverflowEntries().iterator();
            if (!iterator.hasNext()) {
                return clone;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                entry.getValue();
                throw null;
            }
            FailFast.fail();
            return null;
        }
        Map.Entry entry = fieldMap.entryAt(0);
        if (entry.getKey() == null) {
            entry.getValue();
            throw null;
        }
        FailFast.fail();
        return null;
    }
}
