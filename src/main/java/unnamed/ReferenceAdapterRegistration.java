/*
 * Singleton Acceptor whose static block registers a nested chain of FieldTag attachments, with
 * ordinals 2 and 3, around a ClassTagB. Its accept never returns normally: a null first argument
 * throws NullPointerException, any other value ClassCastException.
 */
package unnamed;

public final class ReferenceAdapterRegistration implements Acceptor {
  public static final ReferenceAdapterRegistration INSTANCE = new ReferenceAdapterRegistration();

  static {
    FunctionCache.register(
        FunctionCache.attach(
            FieldTag.class,
            FunctionCache.withOrdinal(
                FunctionCache.attach(
                    FieldTag.class,
                    FunctionCache.withOrdinal(
                        FunctionCache.attach(
                            FieldTag.class, new ClassTagB(1)),
                        2)),
                3)));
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
