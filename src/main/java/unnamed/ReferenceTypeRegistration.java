/*
 * Singleton Acceptor whose static block registers a nested chain of ModelOptions builds around a
 * CallbackFactory. Its accept never returns normally.
 */
package unnamed;

public final class ReferenceTypeRegistration implements Acceptor {
  public static final ReferenceTypeRegistration INSTANCE = new ReferenceTypeRegistration();

  static {
    // Built inside out: the innermost build wraps a CallbackFactory, then each outer level applies
    // withIndex with 2, 3 and finally 4 before building again.
    FunctionCache.register(
        TagHelper.build(
            ModelOptions.class,
            FunctionCache.withIndex(
                TagHelper.build(
                    ModelOptions.class,
                    FunctionCache.withIndex(
                        TagHelper.build(
                            ModelOptions.class,
                            FunctionCache.withIndex(
                                TagHelper.build(
                                    ModelOptions.class,
                                    new CallbackFactory(1)),
                                2)),
                        3)),
                4)));
  }

  @Override
  public final void accept(Object obj, Object fieldValueWriter) {
    // A null first argument ends in NullPointerException via throw null; any other value throws
    // ClassCastException.
    if (obj == null) {
      FieldValueWriter writer = (FieldValueWriter) fieldValueWriter;
      throw null;
    }
    throw new ClassCastException();
  }
}
