/*
 * A singleton Acceptor whose accept never returns: a null first argument ends in a
 * NullPointerException, and any other value ends in a ClassCastException. Loading the class
 * registers a CmacKeyType-based type with TypeRegistry6.
 */
package unnamed;

public final class NullOnlyConsumer implements Acceptor {
  public static final NullOnlyConsumer INSTANCE = new NullOnlyConsumer();

  @Override
  public final void accept(Object first, Object second) {
    if (first == null) {
      // Casting second can itself throw ClassCastException if it is not a FieldValueWriter; null
      // passes the cast.
      FieldValueWriter writer = (FieldValueWriter) second;
      // throws NullPointerException
      throw null;
    }
    throw new ClassCastException();
  }

  static {
      TypeRegistry6.register(
              TypeBuilder.build(
                      CmacKeyType.class,
                      TypeRegistry6.resolve(
                              TypeBuilder.build(
                                      CmacKeyType.class,
                                      new ConstArg(1)), 2)));
  }
}
