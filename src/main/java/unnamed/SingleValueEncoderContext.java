/*
 * Value context that encodes exactly one string or boolean into a field through one of five writer
 * types, picked by variant. Each add checks hasValue, sets it, casts encoder to that variant's
 * writer and writes with the current field and omitDefault. A second add of either kind throws
 * EncodingException. field and omitDefault are not set by the constructor.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class SingleValueEncoderContext implements ValueContext {
    /**
     * 0 to 3 pick ProtoFieldWriter, ProtoStreamWriter, ProtoOutputWriter and ProtobufWriter in
     * turn, and any other value picks ProtoBufferWriter; the encoder must be of that type or the
     * cast throws ClassCastException.
     */
    public final int variant;
    public final FieldValueWriter encoder;
    /**
     * Passed unchanged to each write and starts as null; outside code assigns it.
     */
    public FieldInfo field;
    /**
     * Set by the first add of either kind, and nothing in this class resets it, so an instance
     * accepts exactly one value.
     */
    public boolean hasValue;
    /**
     * Starts false and is passed unchanged to the writer, which decides how to use it.
     */
    public boolean omitDefault;

    public SingleValueEncoderContext(FieldValueWriter encoder, int variant) {
        this.variant = variant;
        this.hasValue = false;
        this.omitDefault = false;
        this.encoder = encoder;
    }

    @Override
    public final ValueContext add(String value) throws IOException {
        switch (this.variant) {
            case 0:
                if (this.hasValue) {
                    // Throws before writing, so the first value stands and the writer sees no
                    // second call.
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                // Set before the write, so if the write throws the context still counts as used.
                this.hasValue = true;
                ((ProtoFieldWriter) this.encoder).writeString(this.field, value, this.omitDefault);
                break;
            case 1:
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((ProtoStreamWriter) this.encoder).writeString(this.field, value, this.omitDefault);
                break;
            case 2:
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((ProtoOutputWriter) this.encoder).writeString(this.field, value, this.omitDefault);
                break;
            case 3:
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((ProtobufWriter) this.encoder).writeString(this.field, value, this.omitDefault);
                break;
            default:
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((ProtoBufferWriter) this.encoder).writeString(this.field, value, this.omitDefault);
                break;
        }
        // Returns itself for chaining, though any chained second add throws.
        return this;
    }

    @Override
    public final ValueContext add(boolean value) throws IOException {
        // Shares hasValue with add(String), so adding a string and then a boolean also throws.
        switch (this.variant) {
            case 0:
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                // The boolean is written through writeInt, with true as 1 and false as 0.
                this.hasValue = true;
                ((ProtoFieldWriter) this.encoder).writeInt(this.field, value ? 1 : 0, this.omitDefault);
                break;
            case 1:
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((ProtoStreamWriter) this.encoder).writeInt(this.field, value ? 1 : 0, this.omitDefault);
                break;
            case 2:
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((ProtoOutputWriter) this.encoder).writeInt(this.field, value ? 1 : 0, this.omitDefault);
                break;
            case 3:
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((ProtobufWriter) this.encoder).writeInt(this.field, value ? 1 : 0, this.omitDefault);
                break;
            default:
                if (this.hasValue) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }
                this.hasValue = true;
                ((ProtoBufferWriter) this.encoder).writeInt(this.field, value ? 1 : 0, this.omitDefault);
                break;
        }
        return this;
    }
}
