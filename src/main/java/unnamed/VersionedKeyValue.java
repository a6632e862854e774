package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedKeyValue extends com.google.crypto.tink.shaded.protobuf.f {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static final VersionedKeyValue DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_ = ByteString.s;
    private int version_;

    static {
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        com.google.crypto.tink.shaded.protobuf.f.w(VersionedKeyValue.class, versionedKeyValue);
    }

    public static ProtoMessageWrapper2 newBuilder() {
        return (ProtoMessageWrapper2) DEFAULT_INSTANCE.i();
    }

    public static VersionedKeyValue parseFrom(ByteString byteString, ProtoExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return (VersionedKeyValue) com.google.crypto.tink.shaded.protobuf.f.t(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static ProtoParser parser() {
        return DEFAULT_INSTANCE.m();
    }

    public static void setKeyValue(VersionedKeyValue message, ByteString byteString) {
        message.keyValue_ = byteString;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override // com.google.crypto.tink.shaded.protobuf.f
    public final Object j(GeneratedMessageLite$MethodToInvoke method) {
        int ordinal = method.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new VersionedKeyValue();
            }
            if (ordinal != 4) {
                if (ordinal == 5) {
                    return DEFAULT_INSTANCE;
                }
                if (ordinal != 6) {
                    throw null;
                }
                ProtoParser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            return new ProtoMessageWrapper2(DEFAULT_INSTANCE);
        }
        return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
    }
}
