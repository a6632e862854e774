/*
 * Singleton Acceptor whose static block runs once at class load. It builds a ru8 builder from
 * ConstArg(1), passes it through TypeRegistry6.wrap with 2, builds a second ru8 builder around the
 * result and registers that with TypeRegistry6.
 */
package unnamed;

public final class TypeRegistrar implements Acceptor {
  public static final TypeRegistrar INSTANCE = new TypeRegistrar();
  
  static {
    final Class<ru8> type = ru8.class;
    TypeRegistry6.register(TypeBuilder.forType(ru8.class, TypeRegistry6.wrap(TypeBuilder.forType(type, new ConstArg(1)), 2)));
  }
  
  @Override
  public final void accept(Object paramObject1, Object paramObject2) {
    if (paramObject1 == null) {
      FieldValueWriter writer = (FieldValueWriter)paramObject2;
      throw null;
    } 
    throw new ClassCastException();
  }
}
