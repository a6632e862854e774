package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyFormatProto2 extends com.google.crypto.tink.shaded.protobuf.f {
    private static volatile MessageParser PARSER = null;
    public final static int VERSION_FIELD_NUMBER = 3;
    private final static KeyFormatProto2 DEFAULT_INSTANCE;
    private int keySize_;
    private int version_;
    public final static int KEY_SIZE_FIELD_NUMBER = 2;

    public KeyFormatProto2() {
    }

    static {
        KeyFormatProto2 format = new KeyFormatProto2();
        DEFAULT_INSTANCE = format;
        com.google.crypto.tink.shaded.protobuf.f.w(KeyFormatProto2.class, format);
    }

    public static void setKeySize(KeyFormatProto2 format, int keySize) {
        format.keySize_ = keySize;
    }

    @Override
    public final Object j(GeneratedMessageLite$MethodToInvoke methodToInvoke) {
        switch(methodToInvoke.ordinal()) {
            case 0:
                return (byte)1;
            case 2:
                return new FieldLayoutInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            case 3:
                return new KeyFormatProto2();
            case 4:
                return new KeyFormatProto2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized(KeyFormatProto2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw null;
        }
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public final int getVersion() {
        return this.version_;
    }

    public static KeyFormatProto2Builder newBuilder() {
        return (KeyFormatProto2Builder)DEFAULT_INSTANCE.i();
    }

    public static KeyFormatProto2 parseFrom(ByteString byteString, ExtensionLookup extensions) throws InvalidProtocolBufferException {
        return (KeyFormatProto2)com.google.crypto.tink.shaded.protobuf.f.t(DEFAULT_INSTANCE, byteString, extensions);
    }

}
