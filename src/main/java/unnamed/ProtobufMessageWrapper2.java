/*
 * Thin AbstractProtoMessage subclass that passes the given message straight to its superclass.
 */
package unnamed;

public final class ProtobufMessageWrapper2 extends AbstractProtoMessage {
    public ProtobufMessageWrapper2(com.google.protobuf.c message) {
        super(message);
    }
}
