/*
 * Consumer2 singleton for ModelOptions whose static initializer builds descriptors from eleven
 * nested annotation layers when the class is first loaded.
 */
package unnamed;

public final class ModelOptionsSerializerRegistry implements Consumer2 {
   public static final ModelOptionsSerializerRegistry INSTANCE = new ModelOptionsSerializerRegistry();

   static {
      // The nesting reads from the inside out: the innermost wrap holds TagValue(1), and each
      // enclosing withTag adds the next tag, so the outermost layer carries tag 11. Adding a field
      // means adding one more wrap and withTag pair with the next number.
      FieldDescriptors.build(
            AnnotationBuilders.wrap(ModelOptions.class, FieldDescriptors.withTag(
            AnnotationBuilders.wrap(ModelOptions.class, FieldDescriptors.withTag(
            AnnotationBuilders.wrap(ModelOptions.class, FieldDescriptors.withTag(
            AnnotationBuilders.wrap(ModelOptions.class, FieldDescriptors.withTag(
            AnnotationBuilders.wrap(ModelOptions.class, FieldDescriptors.withTag(
            AnnotationBuilders.wrap(ModelOptions.class, FieldDescriptors.withTag(
            AnnotationBuilders.wrap(ModelOptions.class, FieldDescriptors.withTag(
            AnnotationBuilders.wrap(ModelOptions.class, FieldDescriptors.withTag(
            AnnotationBuilders.wrap(ModelOptions.class, FieldDescriptors.withTag(
            AnnotationBuilders.wrap(ModelOptions.class, FieldDescriptors.withTag(
            AnnotationBuilders.wrap(ModelOptions.class, new TagValue(1)),
            2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)));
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
