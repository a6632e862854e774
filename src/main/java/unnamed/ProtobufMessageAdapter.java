/*
 * AbstractProtoMessage subclass that hands a protobuf builder to its superclass constructor.
 */
package unnamed;

public final class ProtobufMessageAdapter extends AbstractProtoMessage {

    public ProtobufMessageAdapter(com.google.protobuf.c builder) {
        super(builder);
    }
}
