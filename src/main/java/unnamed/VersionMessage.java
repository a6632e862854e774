package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionMessage extends com.google.crypto.tink.shaded.protobuf.f {
    private static volatile MessageParser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final VersionMessage DEFAULT_INSTANCE = new VersionMessage();
    private int version_;

    static {
        com.google.crypto.tink.shaded.protobuf.f.w(VersionMessage.class, DEFAULT_INSTANCE);
    }

    public static VersionMessage parseFrom(ByteString string, ExtensionLookup registry) throws InvalidProtocolBufferException {
        return (VersionMessage) com.google.crypto.tink.shaded.protobuf.f.t(DEFAULT_INSTANCE, string, registry);
    }

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object j(GeneratedMessageLite$MethodToInvoke invoke) {
        int ordinal = invoke.ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                throw null;
                            }
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                MessageParser created;
                                // lazily create the parser once across threads
                                synchronized (VersionMessage.class) {
                                    created = PARSER;
                                    if (created == null) {
                                        created = new DefaultMessageParser();
                                        PARSER = created;
                                    }
                                }
                                return created;
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE, 3);
                }
                return new VersionMessage();
            }
            Object[] objects = {"version_"};
            VersionMessage defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance, "", objects);
        }
        return (byte) 1;
    }
}
