/*
 * Registers a type description for ProtoMessage with TypeRegistry6 at class initialization. The
 * innermost forType takes ClassTagB(1), and two outer forType layers wrap it with withTag 2 and
 * then 3.
 */
package unnamed;

public final class ProtoMessageRegistrar implements Acceptor {
  public static final ProtoMessageRegistrar INSTANCE = new ProtoMessageRegistrar();

  static {
    TypeRegistry6.register(TypeRegistry6.forType(ProtoMessage.class,
        TypeRegistry6.withTag(TypeRegistry6.forType(ProtoMessage.class,
        TypeRegistry6.withTag(TypeRegistry6.forType(ProtoMessage.class, new ClassTagB(1)), 2)), 3)));
  }

  @Override
  public final void accept(Object value, Object writer) {
    if (value == null) {
      FieldValueWriter fieldWriter = (FieldValueWriter) writer;
      throw null;
    }
    throw new ClassCastException();
  }
}
