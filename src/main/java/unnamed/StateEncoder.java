/*
 * Singleton Acceptor whose accept never returns normally. Its static initializer registers
 * EncodedMessage with TypeRegistry6.
 */
package unnamed;

public final class StateEncoder implements Acceptor {
   public static final StateEncoder INSTANCE = new StateEncoder();

   static {
      Class<EncodedMessage> messageClass = EncodedMessage.class;
      TypeRegistry6.register(TypeRegistry6.of(EncodedMessage.class, TypeRegistry6.withTag(TypeRegistry6.of(messageClass, new ClassTagB(1)), 2)));
   }

   @Override
   public final void accept(Object value, Object writer) {
      if (value == null) {
         // The cast runs first, so a writer of another type raises ClassCastException before the
         // throw null, which raises NullPointerException.
         FieldValueWriter fieldWriter = (FieldValueWriter)writer;
         throw null;
      }

      throw new ClassCastException();
   }
}
