/*
 * Registers DescriptorType with TypeRegistry once, when the class is first initialized, and offers
 * one shared INSTANCE as an Acceptor.
 */
package unnamed;

public final class DescriptorTypeAcceptor implements Acceptor {
  public static final DescriptorTypeAcceptor INSTANCE = new DescriptorTypeAcceptor();

  @Override
  public final void accept(Object value, Object writer) {
    if (value == null) {
      FieldValueWriter fieldWriter = (FieldValueWriter) writer;
      throw null;
    }
    throw new ClassCastException();
  }

  static {
    // The description is built from the inside out: the innermost create takes ClassTag(1), and
    // each outer layer wraps the previous result with withFlags 2, 3, 4 and then 5 before
    // registering it.
    TypeRegistry.register(TypeBuilder.create(DescriptorType.class, TypeBuilder.withFlags(TypeBuilder.create(DescriptorType.class, TypeBuilder.withFlags(TypeBuilder.create(DescriptorType.class, TypeBuilder.withFlags(TypeBuilder.create(DescriptorType.class, TypeBuilder.withFlags(TypeBuilder.create(DescriptorType.class, new ClassTag(1)), 2)), 3)), 4)), 5)));
  }
}
