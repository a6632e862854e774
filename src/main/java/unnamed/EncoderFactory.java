/*
 * Creates an Encoder2 for a transport context only when the requested encoding is in the set given
 * at construction. Every encoder it creates shares the factory's pool and options.
 */
package unnamed;

import java.util.Set;

public final class EncoderFactory implements EncoderFactoryBase{
    public final Set supportedEncodings;
    public final BufferPool encoderPool;
    public final TransportRuntime options;

    public EncoderFactory(Set supportedEncodings, BufferPool encoderPool, TransportRuntime options){
        this.supportedEncodings = supportedEncodings;
        this.encoderPool = encoderPool;
        this.options = options;

    }

    public final Encoder2 createEncoder(String transportContext, Encoding encoding, ObjectTransformer objectTransform) {
        if(!this.supportedEncodings.contains(encoding)) {
            // An unsupported encoding goes to the formatting helper along with the whole supported
            // set; null is returned only if that helper returns normally.
            ThrowHelpers2.throwFormattedIllegalArgument("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, this.supportedEncodings});
            return null;
        } else {
            // Each call builds a fresh encoder; nothing is cached per encoding.
            return new Encoder2(this.encoderPool, transportContext, encoding, objectTransform, this.options);
        }
    }

}
