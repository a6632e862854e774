/*
 * Computes the encoded byte size of one map entry, a key at field number 1 plus a value at field
 * number 2, from the key and value field types held in the metadata. Each half starts from the e.h
 * result for its field number, counts it twice for GROUP, and then adds a size chosen by the
 * type's ordinal. The two switches are identical apart from the operand.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.WireFormat$FieldType;

public final class MapEntrySizer {
    /**
     * Built in the constructor from the key type, value type and request source; computeEntrySize
     * takes a holder as an argument instead of reading this field.
     */
    public final MultiHolder metadata;

    public MapEntrySizer(WireFormat$FieldType keyType, WireFormat$FieldType valueType, RequestSource requestSource) {
        this.metadata = new MultiHolder(keyType, valueType, requestSource, 16);
    }

    /**
     * Key and value must already have the boxed Java type that their field type's case casts to. A
     * null or mismatched object throws NullPointerException or ClassCastException instead of
     * returning a size.
     */
    public static int computeEntrySize(MultiHolder metadata, Object key, Object value) {
        WireFormat$FieldType keyType = (WireFormat$FieldType) metadata.first;
        int defaultFlags = ProtoFieldSet.DEFAULT_FLAGS;
        int entrySize = 0;
        int keySize = androidx.datastore.preferences.protobuf.e.h(1);
        WireFormat$FieldType fieldType = WireFormat$FieldType.GROUP;
        if (keyType == fieldType) {
            // For GROUP the e.h part is counted twice.
            keySize *= 2;
        }
        // Ordinals follow the protobuf field type order: 0 DOUBLE, 1 FLOAT, 2 INT64, 3 UINT64, 4
        // INT32, 5 FIXED64, 6 FIXED32, 7 BOOL, 8 STRING, 9 GROUP, 10 MESSAGE, 11 BYTES, 12 UINT32,
        // 13 ENUM, 14 SFIXED32, 15 SFIXED64, 16 SINT32, 17 SINT64.
        switch (keyType.ordinal()) {
            // Fixed-width types add a constant byte count whatever the value: 8 for double,
            // fixed64 and sfixed64, 4 for float, fixed32 and sfixed32, and 1 for bool. The
            // getClass() call only forces the cast and the null check.
            case 0: {
                ((Double) key).getClass();
                keySize += 8;
                break;
            }
            case 1: {
                ((Float) key).getClass();
                keySize += 4;
                break;
            }
            case 2: {
                long longValue = ((Long) key);
                keySize += androidx.datastore.preferences.protobuf.e.j(longValue);
                break;
            }
            case 3: {
                long longValue2 = ((Long) key);
                keySize += androidx.datastore.preferences.protobuf.e.j(longValue2);
                break;
            }
            case 4: {
                // INT32 and ENUM go through e.j like the 64-bit integers, while UINT32 in case 12
                // goes through e.i.
                int intValue = ((Integer) key);
                keySize += androidx.datastore.preferences.protobuf.e.j(intValue);
                break;
            }
            case 5: {
                ((Long) key).getClass();
                keySize += 8;
                break;
            }
            case 6: {
                ((Integer) key).getClass();
                keySize += 4;
                break;
            }
            case 7: {
                ((Boolean) key).getClass();
                keySize += 1;
                break;
            }
            case 8: {
                // A string key may arrive as a ByteString or a String. A ByteString adds e.i of
                // its length plus the length itself; a String is measured entirely by e.g.
                if (key instanceof ByteString) {
                    int size = ((ByteString) key).size();
                    keySize += androidx.datastore.preferences.protobuf.e.i(size) + size;
                } else {
                    keySize += androidx.datastore.preferences.protobuf.e.g((String) key);
                }
                break;
            }
            case 9: {
                // GROUP adds the message's own a(null) result with nothing more, while MESSAGE in
                // case 10 also adds e.i of that result.
                keySize += ((androidx.datastore.preferences.protobuf.f) ((androidx.datastore.preferences.protobuf.a) key)).a(null);
                break;
            }
            case 10: {
                int size3 = ((androidx.datastore.preferences.protobuf.f) ((androidx.datastore.preferences.protobuf.a) key)).a(null);
                keySize += androidx.datastore.preferences.protobuf.e.i(size3) + size3;
                break;
            }
            case 11: {
                int len = 0;
                // BYTES accepts a ByteString or a raw byte[]. Either way it adds e.i of the length
                // plus the length, so 300 bytes add e.i(300) + 300.
                if (key instanceof ByteString) {
                    len = ((ByteString) key).size();
                } else {
                    byte[] bytes2 = (byte[]) key;
                    len = bytes2.length;
                }
                keySize += androidx.datastore.preferences.protobuf.e.i(len) + len;
                break;
            }
            case 12: {
                keySize += androidx.datastore.preferences.protobuf.e.i(((Integer) key));
                break;
            }
            case 13: {
                int intValue2 = ((Integer) key);
                keySize += androidx.datastore.preferences.protobuf.e.j(intValue2);
                break;
            }
            case 14: {
                ((Integer) key).getClass();
                keySize += 4;
                break;
            }
            case 15: {
                ((Long) key).getClass();
                keySize += 8;
                break;
            }
            case 16: {
                int intValue3 = (Integer) key;
                // SINT32 maps the value before sizing: (n >> 31) ^ (n << 1) turns 0, -1, 1, -2
                // into 0, 1, 2, 3, so small negatives stay small.
                keySize += androidx.datastore.preferences.protobuf.e.i((intValue3 >> 31) ^ (intValue3 << 1));
                break;
            }
            case 17: {
                long longValue3 = (Long) key;
                // SINT64 applies the same mapping on 64 bits with a shift of 63, so -3 becomes 5.
                keySize += androidx.datastore.preferences.protobuf.e.j((longValue3 >> 63) ^ (longValue3 << 1));
                break;
            }
            default:
                // An ordinal outside 0 to 17 is handed to MultiTypeAdapter2.throwRuntime; the
                // return of 0 is reached only if that call returns.
                MultiTypeAdapter2.throwRuntime("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
        }
        entrySize += keySize;
        WireFormat$FieldType valueType = (WireFormat$FieldType) metadata.second;
        // The value half is built the same way from field number 2. Despite its name, valueTagSize
        // ends up holding the whole value half, not just its tag.
        int valueTagSize = androidx.datastore.preferences.protobuf.e.h(2);
        if (valueType == fieldType) {
            valueTagSize *= 2;
        }
        switch (valueType.ordinal()) {
            case 0: {
                ((Double) value).getClass();
                valueTagSize += 8;
                break;
            }
            case 1: {
                ((Float) value).getClass();
                valueTagSize += 4;
                break;
            }
            case 2: {
                long longValue4 = ((Long) value);
                valueTagSize += androidx.datastore.preferences.protobuf.e.j(longValue4);
                break;
            }
            case 3: {
                long longValue5 = ((Long) value);
                valueTagSize += androidx.datastore.preferences.protobuf.e.j(longValue5);
                break;
            }
            case 4: {
                int intValue4 = ((Integer) value);
                valueTagSize += androidx.datastore.preferences.protobuf.e.j(intValue4);
                break;
            }
            case 5: {
                ((Long) value).getClass();
                valueTagSize += 8;
                break;
            }
            case 6: {
                ((Integer) value).getClass();
                valueTagSize += 4;
                break;
            }
            case 7: {
                ((Boolean) value).getClass();
                valueTagSize += 1;
                break;
            }
            case 8: {
                if (value instanceof ByteString) {
                    int size4 = ((ByteString) value).size();
                    valueTagSize += androidx.datastore.preferences.protobuf.e.i(size4) + size4;
                } else {
                    valueTagSize += androidx.datastore.preferences.protobuf.e.g((String) value);
                }
                break;
            }
            case 9: {
                valueTagSize += ((androidx.datastore.preferences.protobuf.f) ((androidx.datastore.preferences.protobuf.a) value)).a(null);
                break;
            }
            case 10: {
                int size6 = ((androidx.datastore.preferences.protobuf.f) ((androidx.datastore.preferences.protobuf.a) value)).a(null);
                valueTagSize += androidx.datastore.preferences.protobuf.e.i(size6) + size6;
                break;
            }
            case 11: {
                int size7 = 0;
                if (value instanceof ByteString) {
                    size7 = ((ByteString) value).size();
                } else {
                    byte[] bytes4 = (byte[]) value;
                    size7 = bytes4.length;
                }
                valueTagSize += androidx.datastore.preferences.protobuf.e.i(size7) + size7;
                break;
            }
            case 12: {
                valueTagSize += androidx.datastore.preferences.protobuf.e.i(((Integer) value));
                break;
            }
            case 13: {
                int intValue5 = ((Integer) value);
                valueTagSize += androidx.datastore.preferences.protobuf.e.j(intValue5);
                break;
            }
            case 14: {
                ((Integer) value).getClass();
                valueTagSize += 4;
                break;
            }
            case 15: {
                ((Long) value).getClass();
                valueTagSize += 8;
                break;
            }
            case 16: {
                int intValue6 = ((Integer) value);
                valueTagSize += androidx.datastore.preferences.protobuf.e.i((intValue6 >> 31) ^ (intValue6 << 1));
                break;
            }
            case 17: {
                long longValue6 = ((Long) value);
                valueTagSize += androidx.datastore.preferences.protobuf.e.j((longValue6 >> 63) ^ (longValue6 << 1));
                break;
            }
            default:
                MultiTypeAdapter2.throwRuntime("There is no way to get here, but the compiler thinks otherwise.");
                return 0;
        }
        // The result is the key half plus the value half. For a BOOL key and a BOOL value that is
        // e.h(1) + 1 + e.h(2) + 1.
        return entrySize + valueTagSize;
    }
}
