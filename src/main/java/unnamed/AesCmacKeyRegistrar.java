package unnamed;

public final class AesCmacKeyRegistrar implements Acceptor {
  public static final AesCmacKeyRegistrar INSTANCE = new AesCmacKeyRegistrar();

  static {
    // Runs once at class load; layers nest outward from ConstArg(1) through positions 2 to 6.
    TypeRegistry6.register(TypeBuilder.wrapType(AesCmacKey.class,
        TypeRegistry6.withPosition(TypeBuilder.wrapType(AesCmacKey.class,
        TypeRegistry6.withPosition(TypeBuilder.wrapType(AesCmacKey.class,
        TypeRegistry6.withPosition(TypeBuilder.wrapType(AesCmacKey.class,
        TypeRegistry6.withPosition(TypeBuilder.wrapType(AesCmacKey.class,
        TypeRegistry6.withPosition(TypeBuilder.wrapType(AesCmacKey.class, new ConstArg(1)), 2)), 3)), 4)), 5)), 6)));
  }

  /**
   * Never returns normally: null throws NullPointerException, and any other value throws
   * ClassCastException.
   */
  @Override
  public final void accept(Object value, Object writer) {
    if (value == null) {
      FieldValueWriter fieldWriter = (FieldValueWriter) writer;
      throw null;
    }
    throw new ClassCastException();
  }
}
