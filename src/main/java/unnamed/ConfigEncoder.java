/*
 * Acceptor singleton whose static initializer registers a type built from ModelOptions.
 */
package unnamed;

public final class ConfigEncoder implements Acceptor {
   public static final ConfigEncoder INSTANCE;

   static {
      ConfigEncoder instance = new ConfigEncoder();
      INSTANCE = instance;
      Class<ModelOptions> optionsClass = ModelOptions.class;
      Class<ModelOptions> nestedOptionsClass = ModelOptions.class;
      // The innermost build uses CallbackFactory(1); its result is wrapped with withIndex 2, built
      // again, wrapped with withIndex 3 and built a final time before TypeRegistry6.register.
      TypeRegistry6.register(TypeBuilder.build(ModelOptions.class,
            TypeRegistry6.withIndex(TypeBuilder.build(nestedOptionsClass,
                  TypeRegistry6.withIndex(TypeBuilder.build(optionsClass, new CallbackFactory(1)), 2)), 3)));
   }

   @Override
   public final void accept(Object value, Object writer) {
      // accept never returns normally: null throws a NullPointerException, and any other value a
      // ClassCastException.
      if (value == null) {
         FieldValueWriter fieldWriter = (FieldValueWriter)writer;
         throw null;
      }

      throw new ClassCastException();
   }
}
