package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyValueMessage extends com.google.crypto.tink.shaded.protobuf.f {
    private static final KeyValueMessage DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_;
    private int version_;

    static {
        KeyValueMessage defaultInstance = new KeyValueMessage();
        com.google.crypto.tink.shaded.protobuf.f.w(KeyValueMessage.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static KeyValueMessageBuilder newBuilder() {
        return (KeyValueMessageBuilder) DEFAULT_INSTANCE.i();
    }

    public static KeyValueMessage parseFrom(ByteString data, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyValueMessage) com.google.crypto.tink.shaded.protobuf.f.t(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageParser getParser() {
        return DEFAULT_INSTANCE.m();
    }

    public KeyValueMessage() {
        this.keyValue_ = ByteString.s;
    }

    public static void setKeyValue(KeyValueMessage message, ByteString value) {
        message.keyValue_ = value;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object j(GeneratedMessageLite$MethodToInvoke method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new KeyValueMessage();
            case 4:
                return new KeyValueMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser pars = PARSER;
                if (pars == null) {
                    synchronized (KeyValueMessage.class) {
                        pars = PARSER;
                        if (pars == null) {
                            pars = new DefaultMessageParser();
                            PARSER = pars;
                        }
                    }
                }
                return pars;
            default:
                throw null;
        }
    }
}
