/*
 * Holds one shared Acceptor whose accept never returns normally, and on class load registers a
 * type built from ModelOptions and a CallbackFactory.
 */
package unnamed;

public final class ConsumerSingleton implements Acceptor {
   public static final ConsumerSingleton INSTANCE;

   @Override
   public final void accept(Object target, Object writer) {
      // A null target ends in a NullPointerException from throw null; any other target gets a
      // ClassCastException.
      if (target == null) {
         FieldValueWriter fieldWriter = (FieldValueWriter) writer;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }

   static {
      INSTANCE = new ConsumerSingleton();
      Class modelClass = ModelOptions.class;
      TypeRegistry6.register(TypeBuilder.of(ModelOptions.class, TypeRegistry6.project(TypeBuilder.of(modelClass, new CallbackFactory(1)), 2)));
   }
}
