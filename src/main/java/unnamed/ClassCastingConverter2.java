/*
 * Defines a singleton Acceptor whose accept method never returns normally, and a static
 * initializer that registers a nested chain of FieldTag type descriptions with TypeRegistry6 when
 * the class loads. A null target makes accept cast value to FieldValueWriter and then throw a
 * NullPointerException. Any other target gets a ClassCastException. The registration is built from
 * the inside out: ConstArg(1) is wrapped six times, with field numbers 2 through 7 applied from
 * innermost to outermost.
 */
package unnamed;

public final class ClassCastingConverter2 implements Acceptor {
   public static final ClassCastingConverter2 INSTANCE = new ClassCastingConverter2();

   @Override
   public final void accept(Object target, Object value) {
      if (target == null) {
         // The cast comes first, so a value that is not a FieldValueWriter fails with
         // ClassCastException before the NullPointerException is reached.
         FieldValueWriter writer = (FieldValueWriter) value;
         // Throwing null makes the JVM raise a NullPointerException.
         throw null;
      } else {
         throw new ClassCastException();
      }
   }

   static {
      // Runs once, at class initialization, so the registration happens as soon as INSTANCE is
      // first touched.
      TypeRegistry6.register(
              TypeBuilder.of(FieldTag.class,
                      TypeRegistry6.field(
                              TypeBuilder.of(FieldTag.class,
                                      TypeRegistry6.field(
                                              TypeBuilder.of(FieldTag.class,
                                                      TypeRegistry6.field(
                                                              TypeBuilder.of(FieldTag.class,
                                                                      TypeRegistry6.field(
                                                                              TypeBuilder.of(FieldTag.class,
                                                                                      TypeRegistry6.field(
                                                                                              TypeBuilder.of(FieldTag.class,
                                                                                                      TypeRegistry6.field(
                                                                                                              TypeBuilder.of(FieldTag.class, new ConstArg(1)),
                                                                                                              2)),
                                                                                              3)),
                                                                              4)),
                                                              5)),
                                              6)),
                              7)));
   }
}
