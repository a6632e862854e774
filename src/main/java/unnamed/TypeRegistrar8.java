/*
 * Singleton whose class initialization registers ModelOptions with TypeRegistry6 as four nested
 * forClass entries. The entries are tagged 4, 3 and 2 from the outside in, around a
 * CallbackFactory(1). Its accept rejects every call: ClassCastException for a non-null target,
 * NullPointerException for null.
 */
package unnamed;

public final class TypeRegistrar8
  implements Acceptor
{
  public static final TypeRegistrar8 INSTANCE;
  
  static
  {
    final TypeRegistrar8 instance = new TypeRegistrar8();
    INSTANCE = instance;
    TypeRegistry6.register(TypeBuilder.forClass(ModelOptions.class,
        TypeRegistry6.tagged(TypeBuilder.forClass(ModelOptions.class,
            TypeRegistry6.tagged(TypeBuilder.forClass(ModelOptions.class,
                TypeRegistry6.tagged(TypeBuilder.forClass(ModelOptions.class, new CallbackFactory(1)), 2)), 3)), 4)));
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
    throw new ClassCastException();
  }
}
