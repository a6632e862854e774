/*
 * Acceptor singleton that registers a ModelOptions binding with TypeRegistry6 once during class
 * initialization; its accept method never returns normally.
 */
package unnamed;

public final class ParameterizedClassBinding implements Acceptor {
   public static final ParameterizedClassBinding INSTANCE = new ParameterizedClassBinding();

   @Override
   public final void accept(Object value, Object sink) {
      // A null value casts sink to FieldValueWriter before the null throw, so a sink of another
      // type gives ClassCastException; any non-null value gives ClassCastException directly.
      if (value == null) {
         FieldValueWriter writer = (FieldValueWriter)sink;
         // a null value ends in a NullPointerException
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      // Seven nested TypeBuilder.bindClass calls for ModelOptions, each inner one wrapped by
      // TypeRegistry6.withPosition with position 2 at the innermost through 7 at the outermost,
      // with CallbackFactory(1) at the core; only the outermost result is registered.
      TypeRegistry6.register(
         TypeBuilder.bindClass(
            ModelOptions.class,
            TypeRegistry6.withPosition(
               TypeBuilder.bindClass(
                  ModelOptions.class,
                  TypeRegistry6.withPosition(
                     TypeBuilder.bindClass(
                        ModelOptions.class,
                        TypeRegistry6.withPosition(
                           TypeBuilder.bindClass(
                              ModelOptions.class,
                              TypeRegistry6.withPosition(
                                 TypeBuilder.bindClass(
                                    ModelOptions.class,
                                    TypeRegistry6.withPosition(
                                       TypeBuilder.bindClass(
                                          ModelOptions.class, TypeRegistry6.withPosition(TypeBuilder.bindClass(ModelOptions.class, new CallbackFactory(1)), 2)
                                       ),
                                       3
                                    )
                                 ),
                                 4
                              )
                           ),
                           5
                        )
                     ),
                     6
                  )
               ),
               7
            )
         )
      );
   }
}
