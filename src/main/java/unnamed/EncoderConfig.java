/*
 * Builds a field descriptor from nested EncodedField annotations tagged 1, 2 and 3 when the class
 * loads; encode always ends by throwing, with a NullPointerException for null input and a
 * ClassCastException otherwise.
 */
package unnamed;

public final class EncoderConfig implements ValueEncoder {
	public static final EncoderConfig INSTANCE = new EncoderConfig();

	static {
		FieldDescriptors.build(CommonUtils.annotate(EncodedField.class,
				CommonUtils.withTag(CommonUtils.annotate(EncodedField.class,
						CommonUtils.withTag(CommonUtils.annotate(EncodedField.class, new PropertyTag(1)), 2)), 3)));
	}

	@Override
	public final void encode(Object value, Object context) {
		if (value == null) {
			throw null;
		}
		throw new ClassCastException();
	}
}
