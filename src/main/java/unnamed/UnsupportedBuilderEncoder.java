package unnamed;

/**
 * accept always throws, like the other unsupported encoder. Class loading registers nested
 * EncodedMessage entries with indices 1, 2 and 3.
 */
public final class UnsupportedBuilderEncoder implements Acceptor {
  public static final UnsupportedBuilderEncoder INSTANCE = new UnsupportedBuilderEncoder();

  static {
    // Both locals name the same class.
    Class<EncodedMessage> first = EncodedMessage.class;
    Class<EncodedMessage> second = EncodedMessage.class;
    TypeRegistry6.register(
        TypeRegistry6.forClass(EncodedMessage.class, TypeRegistry6.withIndex(
                TypeRegistry6.forClass(second, TypeRegistry6.withIndex(
                        TypeRegistry6.forClass(first, new ClassTag(1)), 2)), 3)));
  }

  @Override
  public final void accept(Object obj, Object obj2) {
    if (obj == null) {
      FieldValueWriter writer = (FieldValueWriter) obj2;
      throw null;
    }
    throw new ClassCastException();
  }
}
