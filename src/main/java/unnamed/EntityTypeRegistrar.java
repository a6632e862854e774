/*
 * Singleton whose class initialization registers EntityMessage with TypeRegistry6, as an entry
 * indexed 2 wrapped around a ClassTagB(1) entry. Its accept rejects every call.
 */
package unnamed;

public final class EntityTypeRegistrar
  implements Acceptor
{
  public static final EntityTypeRegistrar INSTANCE;
  
  static
  {
    final EntityTypeRegistrar instance = new EntityTypeRegistrar();
    INSTANCE = instance;
    TypeRegistry6.register(TypeRegistry6.forClass(EntityMessage.class,
        TypeRegistry6.indexed(TypeRegistry6.forClass(EntityMessage.class, new ClassTagB(1)), 2)));
  }
  
  @Override
  public final void accept(Object target, Object writer)
  {
    // No target type is supported.
    if (target == null)
    {
      FieldValueWriter fieldWriter = (FieldValueWriter)writer;
      throw null;
    }
    // Any non-null target ends here; a null target throws NullPointerException through throw null
    // above.
    throw new ClassCastException();
  }
}
