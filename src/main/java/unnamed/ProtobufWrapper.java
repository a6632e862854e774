/*
 * Concrete AbstractProtoMessage that hands its single argument to the superclass constructor
 * unchanged.
 */
package unnamed;

public final class ProtobufWrapper extends AbstractProtoMessage
{
    public ProtobufWrapper(final com.google.protobuf.c c) {
        super(c);
    }
}
