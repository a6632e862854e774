package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyFormat extends com.google.crypto.tink.shaded.protobuf.f {
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private int bitField0_;
    private int keySize_;
    private KeyParams params_;
    private static final KeyFormat DEFAULT_INSTANCE = new KeyFormat();
    private static volatile MessageParser PARSER = null;

    public static void setParams(final KeyFormat keyFormat, final KeyParams params) {
        keyFormat.params_ = params;
        keyFormat.bitField0_ |= 0x1;
    }

    public static KeyFormatBuilder newBuilder() {
        return (KeyFormatBuilder)KeyFormat.DEFAULT_INSTANCE.i();
    }

    static {
        com.google.crypto.tink.shaded.protobuf.f.w(KeyFormat.class, KeyFormat.DEFAULT_INSTANCE);
    }

    public static KeyFormat parseFrom(final ByteString byteString, final ExtensionLookup extensionLookup) throws InvalidProtocolBufferException {
        return (KeyFormat)com.google.crypto.tink.shaded.protobuf.f.t(KeyFormat.DEFAULT_INSTANCE, byteString, extensionLookup);
    }

    public static void setKeySize(final KeyFormat keyFormat, final int keySize) {
        keyFormat.keySize_ = keySize;
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public final KeyParams getParams() {
        final KeyParams params = this.params_;
        return (params == null) ? KeyParams.getDefaultInstance() : params;
    }

    // Dispatches on the ordinal of the requested message operation
    @Override
    public final Object j(final GeneratedMessageLite$MethodToInvoke generatedMessageLite$MethodToInvoke) {
        switch (generatedMessageLite$MethodToInvoke.ordinal()) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new SchemaInfo(KeyFormat.DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "keySize_", "params_" });
            }
            case 3: {
                return new KeyFormat();
            }
            case 4: {
                return new KeyFormatBuilder(KeyFormat.DEFAULT_INSTANCE);
            }
            case 5: {
                return KeyFormat.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser = KeyFormat.PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = KeyFormat.PARSER;
                        if (parser == null) {
                            parser = new InstanceParser();
                            KeyFormat.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
}
