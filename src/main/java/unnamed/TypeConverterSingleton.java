/*
 * A stateless singleton Acceptor. Loading the class registers a KeyRecord type description built
 * from three nested wraps.
 */
package unnamed;

public final class TypeConverterSingleton implements Acceptor {
   public static final TypeConverterSingleton INSTANCE = new TypeConverterSingleton();

   static {
      Class<KeyRecord> keyClass = KeyRecord.class;
      Class<KeyRecord> innerKeyClass = KeyRecord.class;
      // Built inside out: the innermost wrap gets ConstArg(1), and each outer wrap nests the
      // previous result with 2 and then 3.
      TypeRegistry6.register(TypeBuilder.wrap(KeyRecord.class, TypeRegistry6.nest(TypeBuilder.wrap(innerKeyClass, TypeRegistry6.nest(TypeBuilder.wrap(keyClass, new ConstArg(1)), 2)), 3)));
   }

   @Override
   public final void accept(Object value, Object target) {
      // Every input fails: null ends in a NullPointerException, anything else in a ClassCastException.
      if (value == null) {
         FieldValueWriter writer = (FieldValueWriter)target;
         throw null;
      }

      throw new ClassCastException();
   }
}
