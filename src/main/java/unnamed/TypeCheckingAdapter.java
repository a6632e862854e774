/*
 * Acceptor singleton. Its class initialiser registers RegisteredMessage with TypeRegistry6 through
 * three nested forClass and withTag calls, tagged 1, 2 and 3. Its accept method returns in no
 * case: it always throws.
 */
package unnamed;

public final class TypeCheckingAdapter implements Acceptor {
   public static final TypeCheckingAdapter INSTANCE = new TypeCheckingAdapter();

   static {
      Class<RegisteredMessage> type = RegisteredMessage.class;
      Class<RegisteredMessage> sameType = RegisteredMessage.class;
      TypeRegistry6.register(TypeRegistry6.forClass(RegisteredMessage.class, TypeRegistry6.withTag(TypeRegistry6.forClass(sameType, TypeRegistry6.withTag(TypeRegistry6.forClass(type, new ClassTagB(1)), 2)), 3)));
   }

   @Override
   public final void accept(Object value, Object context) {
      // A null value reaches throw null, which the JVM raises as a NullPointerException; any other
      // value raises ClassCastException.
      if (value == null) {
         FieldValueWriter writer = (FieldValueWriter) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
