package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyFormatProto extends com.google.crypto.tink.shaded.protobuf.f
{
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static final KeyFormatProto DEFAULT_INSTANCE;
    private static volatile m35 PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int bitField0_;
    private jd8 params_;
    private int version_;

    static {
        final KeyFormatProto keyFormatProto = new KeyFormatProto();
        com.google.crypto.tink.shaded.protobuf.f.w(KeyFormatProto.class, keyFormatProto);
        DEFAULT_INSTANCE = keyFormatProto;
    }

    public static fd8 newBuilder() {
        return (fd8)KeyFormatProto.DEFAULT_INSTANCE.i();
    }

    public static KeyFormatProto parseFrom(final ByteString byteString, final mc2 registry) throws InvalidProtocolBufferException {
        return (KeyFormatProto) com.google.crypto.tink.shaded.protobuf.f.t(KeyFormatProto.DEFAULT_INSTANCE, byteString, registry);
    }

    public static void setParams(final KeyFormatProto objects, final jd8 params) {
        objects.getClass();
        objects.params_ = params;
        objects.bitField0_ |= 0x1;
    }

    public final jd8 getParams() {
        final jd8 params = this.params_;
        jd8 result;
        if (params == null) {
            result = jd8.A();
        }
        else {
            result = params;
        }
        return result;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object j(final GeneratedMessageLite$MethodToInvoke generatedMessageLite$MethodToInvoke) {
        switch (generatedMessageLite$MethodToInvoke.ordinal()) {
            default: {
                throw null;
            }
            case 6: {
                m35 parser;
                if ((parser = KeyFormatProto.PARSER) == null) {
                    synchronized (KeyFormatProto.class) {
                        if ((parser = KeyFormatProto.PARSER) == null) {
                            parser = new c23();
                            KeyFormatProto.PARSER = parser;
                        }
                        return parser;
                    }
                }
                return parser;
            }
            case 5: {
                return KeyFormatProto.DEFAULT_INSTANCE;
            }
            case 4: {
                return new fd8(KeyFormatProto.DEFAULT_INSTANCE);
            }
            case 3: {
                return new KeyFormatProto();
            }
            case 2: {
                return new lr5(KeyFormatProto.DEFAULT_INSTANCE, "", new Object[] { "bitField0_", "version_", "params_" });
            }
            case 0: {
                return (byte)1;
            }
        }
    }
}
