/*
 * Acceptor singleton whose static initializer registers a BoundRecord binding with TypeRegistry6
 * once, during class initialization; accept never returns normally.
 */
package unnamed;

public final class ClassBinding implements Acceptor {
   public static final ClassBinding INSTANCE = new ClassBinding();

   @Override
   public final void accept(Object value, Object sink) {
      // A null value first casts sink to FieldValueWriter, so a sink of another type fails with
      // ClassCastException before the null throw.
      if (value == null) {
         FieldValueWriter writer = (FieldValueWriter)sink;
         // a null value ends in a NullPointerException
         throw null;
      }
      throw new ClassCastException();
   }

   static {
      // Five nested bindClass calls for BoundRecord, each inner one wrapped by withIndex from 2 at
      // the innermost up to 5, with ClassTagB(1) at the core.
      TypeRegistry6.register(
         TypeRegistry6.bindClass(
            BoundRecord.class,
            TypeRegistry6.withIndex(
               TypeRegistry6.bindClass(
                  BoundRecord.class,
                  TypeRegistry6.withIndex(
                     TypeRegistry6.bindClass(
                        BoundRecord.class,
                        TypeRegistry6.withIndex(
                           TypeRegistry6.bindClass(
                              BoundRecord.class, TypeRegistry6.withIndex(TypeRegistry6.bindClass(BoundRecord.class, new ClassTagB(1)), 2)
                           ),
                           3
                        )
                     ),
                     4
                  )
               ),
               5
            )
         )
      );
   }
}
