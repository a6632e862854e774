package unnamed;

/**
 * accept never completes: null input throws NullPointerException, anything else throws
 * ClassCastException.
 */
public final class UnsupportedEncoder implements Acceptor {
  public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

  static {
    TypeRegistry6.register(TypeBuilder.entry(ModuleHolder.class, new CallbackFactory(1)));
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
