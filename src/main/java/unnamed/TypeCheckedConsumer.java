package unnamed;

public final class TypeCheckedConsumer implements Acceptor {
   public static final TypeCheckedConsumer INSTANCE = new TypeCheckedConsumer();

   static {
      TypeRegistry6.register(TypeBuilder.create(FieldTag.class, TypeRegistry6.wrap(TypeBuilder.create(FieldTag.class, TypeRegistry6.wrap(TypeBuilder.create(FieldTag.class, new ConstArg(1)), 2)), 3)));
   }

   @Override
   public final void accept(Object value, Object visitor) {
      if (value == null) {
         FieldValueWriter writer = (FieldValueWriter) visitor;
         throw null;
      }
      throw new ClassCastException();
   }
}
