/*
 * Consumer2 singleton for MessageOptions whose static initializer builds a descriptor set from
 * five nested annotation layers once, when the class loads.
 */
package unnamed;

public final class MessageOptionsSerializerRegistry implements Consumer2 {
   public static final MessageOptionsSerializerRegistry INSTANCE = new MessageOptionsSerializerRegistry();

   static {
      // The nesting reads inside out: the innermost layer carries IdValue(1), and each enclosing
      // withId adds the next id, giving ids 1 to 5.
      FieldDescriptors.build(
            FieldDescriptors.ofAnnotation(MessageOptions.class, FieldDescriptors.withId(
            FieldDescriptors.ofAnnotation(MessageOptions.class, FieldDescriptors.withId(
            FieldDescriptors.ofAnnotation(MessageOptions.class, FieldDescriptors.withId(
            FieldDescriptors.ofAnnotation(MessageOptions.class, FieldDescriptors.withId(
            FieldDescriptors.ofAnnotation(MessageOptions.class, new IdValue(1)),
            2)), 3)), 4)), 5)));
   }

   @Override
   public final void accept(Object value, Object context) {
      if (value == null) {
         EncoderContext encoderContext = (EncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
