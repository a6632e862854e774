package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedKeyValue2 extends GeneratedMessageLite {
    private static final VersionedKeyValue2 DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile ProtoParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    static {
        VersionedKeyValue2 versionedKeyValue2 = new VersionedKeyValue2();
        DEFAULT_INSTANCE = versionedKeyValue2;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue2.class, versionedKeyValue2);
    }

    public static VersionedKeyValue2Builder newBuilder() {
        return (VersionedKeyValue2Builder) DEFAULT_INSTANCE.i();
    }

    public static VersionedKeyValue2 parseFrom(ByteString data, ProtoExtensionRegistry extensionRegistry)
            throws InvalidProtocolBufferException {
        return (VersionedKeyValue2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static void setKeyValue(VersionedKeyValue2 instance, ByteString value) {
        instance.getClass();
        instance.keyValue_ = value;
    }

    @Override
    public final Object j(GeneratedMessageLite$MethodToInvoke method) {
        ProtoParser parser;
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue2();
            case 4:
                return new VersionedKeyValue2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (VersionedKeyValue2.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new ProtoDefaultParser();
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    public static ProtoParser getParser() {
        return DEFAULT_INSTANCE.m();
    }
}
