/*
 * Builds a field descriptor for EncodedMessage with tag 1 when the class loads; encode throws a
 * NullPointerException for null input and a ClassCastException for anything else.
 */
package unnamed;

public final class EncoderConfigV2 implements ValueEncoder {
	public static final EncoderConfigV2 INSTANCE = new EncoderConfigV2();

	static {
		FieldDescriptors.build(FieldDescriptors.of(EncodedMessage.class, new FieldTag(1)));
	}

	@Override
	public final void encode(Object value, Object context) {
		if (value == null) {
			throw null;
		}
		throw new ClassCastException();
	}
}
