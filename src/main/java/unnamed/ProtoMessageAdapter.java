/*
 * Adds nothing to AbstractProtoMessage; its constructor only forwards its argument to the
 * superclass.
 */
package unnamed;

public final class ProtoMessageAdapter extends AbstractProtoMessage {
    public ProtoMessageAdapter(com.google.protobuf.c builder) {
        super(builder);
    }
}
