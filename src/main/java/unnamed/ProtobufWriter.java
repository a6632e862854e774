package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtobufWriter implements FieldValueWriter {
    public static final Charset utf8Charset = Charset.forName("UTF-8");
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final Acceptor fallbackEncoder;
    public OutputStream output;
    public final ValueContextAdapter valueEncoderAdapter;
    public static final ok2 keyDescriptor;
    public static final ok2 valueDescriptor;
    public static final MapEntryEncoder defaultEncoding;

    public ProtobufWriter(ByteArrayOutputStream output, HashMap objectEncoders, HashMap valueEncoders, Acceptor fallbackEncoder) {

        this.valueEncoderAdapter = new ValueContextAdapter(this, 3);
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    public final FieldValueWriter add(ok2 field, Object value) throws IOException {
        this.encodeObject(field, value, true);
        return this;
    }

    @Override
    public final FieldValueWriter addDouble(ok2 field, double value) throws IOException {
        this.encodeDouble(field, value, true);
        return this;
    }

    @Override
    public final FieldValueWriter addInt(ok2 field, int value) throws IOException {
        this.encodeInt(field, value, true);
        return this;
    }

    @Override
    public final FieldValueWriter addLong(ok2 field, long value) throws IOException {
        this.encodeLong(field, value, true);
        return this;
    }

    @Override
    public final FieldValueWriter addBoolean(ok2 field, boolean value) throws IOException {
        this.encodeInt(field, value ? 1 : 0, true);
        return this;
    }

    public final void writeVarInt32(int value) throws IOException {
        int remaining;
        for (remaining = value; (remaining & -128) != 0; remaining >>>= 7) {
            this.output.write(remaining & 127 | 128);
        }

        this.output.write(remaining & 127);
    }

    public final void writeVarInt64(long value) throws IOException {
        long remaining;
        for (remaining = value; (remaining & -128L) != 0L; remaining >>>= 7) {
            this.output.write((int) remaining & 127 | 128);
        }

        this.output.write((int) remaining & 127);
    }

    public final void encodeDouble(ok2 field, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0.0) {
            return;
        } else {
            int fieldNumber = fieldNumber(field);
            this.writeVarInt32(fieldNumber << 3 | 1);
            this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
        }
    }

    public final void encodeLong(ok2 field, long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0L) {
            return;
        }
        ru8 annotation = (ru8) field.b(ru8.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        int ordinal = annotation.zzb().ordinal();
        if (ordinal == 0) {
            this.writeVarInt32(annotation.zza() << 3);
            this.writeVarInt64(value);
        } else if (ordinal == 1) {
            // zigzag encoding for signed values
            this.writeVarInt32(annotation.zza() << 3);
            this.writeVarInt64(value >> 63 ^ value + value);
        } else if (ordinal == 2) {
            this.writeVarInt32(annotation.zza() << 3 | 1);
            this.output.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
        }
    }

    public final void encodeInt(ok2 field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return;
        }
        ru8 annotation = (ru8) field.b(ru8.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        int ordinal = annotation.zzb().ordinal();
        if (ordinal == 0) {
            this.writeVarInt32(annotation.zza() << 3);
            this.writeVarInt32(value);
        } else if (ordinal == 1) {
            // zigzag encoding for signed values
            this.writeVarInt32(annotation.zza() << 3);
            this.writeVarInt32(value + value ^ value >> 31);
        } else if (ordinal == 2) {
            this.writeVarInt32(annotation.zza() << 3 | 5);
            this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
        }
    }

    public final void encodeObject(ok2 field, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return;
        } else if (value instanceof CharSequence) {
            CharSequence str = (CharSequence) value;
            if (!skipDefault || str.length() != 0) {
                int fieldNumber = fieldNumber(field);
                this.writeVarInt32(fieldNumber << 3 | 2);
                byte[] byteArray = str.toString().getBytes(utf8Charset);
                this.writeVarInt32(byteArray.length);
                this.output.write(byteArray);
            }
        } else if (value instanceof Collection) {
            for (Object item : (Collection) value) {
                this.encodeObject(field, item, false);
            }
        } else if (value instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                this.encodeNested(defaultEncoding, field, entry, false);
            }
        } else if (value instanceof Double) {
            this.encodeDouble(field, (Double) value, skipDefault);
        } else if (value instanceof Float) {
            float f = (Float) value;
            if (!skipDefault || f != 0.0F) {
                int fieldNumber = fieldNumber(field);
                this.writeVarInt32(fieldNumber << 3 | 5);
                this.output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(f).array());
            }
        } else if (value instanceof Number) {
            this.encodeLong(field, ((Number) value).longValue(), skipDefault);
        } else if (value instanceof Boolean) {
            this.encodeInt(field, ((Boolean) value).booleanValue() ? 1 : 0, skipDefault);
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (!skipDefault || bytes.length != 0) {
                int tag = fieldNumber(field);
                this.writeVarInt32(tag << 3 | 2);
                this.writeVarInt32(bytes.length);
                this.output.write(bytes);
            }
        } else {
            Acceptor encoder = (Acceptor) this.objectEncoders.get(value.getClass());
            if (encoder != null) {
                this.encodeNested(encoder, field, value, skipDefault);
                return;
            }
            v72 valueEncoder = (ez7) this.valueEncoders.get(value.getClass());
            if (valueEncoder != null) {
                ValueContextAdapter adapter = this.valueEncoderAdapter;
                adapter.hasValue = false;
                adapter.field = field;
                adapter.omitDefault = skipDefault;
                valueEncoder.a(value, adapter);
                return;
            }
            if (value instanceof Sized) {
                this.encodeInt(field, ((Sized) value).getSize(), true);
                return;
            }
            if (value instanceof Enum) {
                this.encodeInt(field, ((Enum) value).ordinal(), true);
                return;
            }
            this.encodeNested(this.fallbackEncoder, field, value, skipDefault);
        }
    }

    public final void encodeNested(Acceptor encoder, ok2 field, Object value, boolean skipDefault) throws IOException {
        // Encode once into a counter to learn the length, then write the length and encode for real
        long size;
        try (SizeCountingStream counter = new SizeCountingStream(3)) {
            counter.size = 0L;
            OutputStream outputStream = this.output;
            this.output = counter;
            try {
                encoder.accept(value, this);
            } finally {
                this.output = outputStream;
            }
            size = counter.size;
        }

        if (skipDefault && size == 0L) {
            return;
        }

        int fieldNumber = fieldNumber(field);
        this.writeVarInt32(fieldNumber << 3 | 2);
        this.writeVarInt64(size);
        encoder.accept(value, this);
    }

    public static int fieldNumber(ok2 field) {
        ru8 annotation = (ru8) field.b(ru8.class);
        if (annotation == null) {
            throw new EncodingException("Field has no @Protobuf config");
        } else {
            return annotation.zza();
        }
    }

    static {
        HashMap keyArg = TypeBuilder.mapOf(ru8.class, new Arg(1));
        keyDescriptor = new ok2("key", Logger2.immutable(keyArg));

        HashMap valueArg = TypeBuilder.mapOf(ru8.class, new Arg(2));
        valueDescriptor = new ok2("value", Logger2.immutable(valueArg));

        defaultEncoding = MapEntryEncoder.INSTANCE;
    }
}
