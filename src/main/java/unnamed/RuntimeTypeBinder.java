/*
 * A singleton acceptor whose class load registers one nested MessageAnnotation binding with
 * TypeRegistry6. ConstArg(1) is bound, indexed 2, bound again, indexed 3, then bound a final time.
 * accept never returns normally: a null value raises NullPointerException and any other value
 * raises ClassCastException.
 */
package unnamed;

public final class RuntimeTypeBinder implements Acceptor {
   public static final RuntimeTypeBinder INSTANCE = new RuntimeTypeBinder();

   static {
      Class<MessageAnnotation> type0 = MessageAnnotation.class;
      Class<MessageAnnotation> type1 = MessageAnnotation.class;
      TypeRegistry6.register(TypeBuilder.bindKey(MessageAnnotation.class, TypeRegistry6.indexed(TypeBuilder.bindKey(type1, TypeRegistry6.indexed(TypeBuilder.bindKey(type0, new ConstArg(1)), 2)), 3)));
   }

   @Override
   public void accept(Object value, Object writer) {
      if (value == null) {
         FieldValueWriter fieldWriter = (FieldValueWriter) writer;
         throw null;
      }
      throw new ClassCastException();
   }
}
