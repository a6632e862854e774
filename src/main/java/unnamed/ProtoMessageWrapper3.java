/*
 * Builder wrapper around a protobuf default instance; it returns that instance when asked and
 * clones itself by copying the builder.
 */
package unnamed;

public final class ProtoMessageWrapper3 extends AbstractProtoBuilder implements ByteStringProvider
{
    public ProtoMessageWrapper3(com.google.crypto.tink.shaded.protobuf.f defaultInstance) {
        super(defaultInstance);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.f getDefaultInstance() {
        return this.defaultInstance;
    }

	@Override
	public final Object clone() {
		return this.copyBuilder();
	}
}
