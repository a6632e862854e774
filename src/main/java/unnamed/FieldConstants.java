package unnamed;

import com.google.protobuf.WireFormat;

public abstract class FieldConstants {
    public static final ProtoFieldInfo EMPTY_STRING_FIELD;

    static {
        WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
        EMPTY_STRING_FIELD = new ProtoFieldInfo(fieldType, fieldType, "");
    }
}
