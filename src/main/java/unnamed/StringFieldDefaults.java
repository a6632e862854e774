/*
 * Holds one shared field info, built once when the class loads, with STRING as both of its field
 * types.
 */
package unnamed;

import com.google.protobuf.WireFormat;

public abstract class StringFieldDefaults {
    public static final ProtoFieldInfo2 defaultStringField;

    static {
        WireFormat.FieldType type = WireFormat.FieldType.STRING;
        defaultStringField = new ProtoFieldInfo2(type, type, "");
    }
}
