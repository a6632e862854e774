/*
 * Wraps a single KSerializer and reports it as its only child. Descriptor lookup, encoding and
 * decoding each throw IllegalStateException("unsupported").
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DelegatingSerializer implements f23{
    public final KSerializer elementSerializer;

    public DelegatingSerializer(KSerializer elementSerializer){
        this.elementSerializer = elementSerializer;
    }
    @Override
    public final KSerializer[] childSerializers(){
        // Builds a new one-element array on every call, so changing a returned array does not
        // affect later results.
        return new KSerializer[]{this.elementSerializer};
    }
    @Override
    public final Object deserialize(Decoder decoder){
        throw new IllegalStateException("unsupported");
    }
    @Override
    public final SerialDescriptor getDescriptor(){
        throw new IllegalStateException("unsupported");
    }
    @Override
    public final void serialize(Encoder encoder, Object obj){
        // A null encoder raises NullPointerException here, before the IllegalStateException below.
        encoder.getClass();
        throw new IllegalStateException("unsupported");
    }
}
