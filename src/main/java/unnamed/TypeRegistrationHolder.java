/*
 * Singleton Acceptor whose class initialization registers with TypeRegistry6 a VisionAnnotation
 * descriptor. DescriptorBuilder builds it from AnnotationField(1), wrapped three times with
 * indexes 2 and 3. accept throws a NullPointerException for a null value and a ClassCastException
 * otherwise.
 */
package unnamed;

public final class TypeRegistrationHolder implements Acceptor {
   public static final TypeRegistrationHolder INSTANCE;

   static {
      TypeRegistrationHolder instance = new TypeRegistrationHolder();
      INSTANCE = instance;
      TypeRegistry6.register(DescriptorBuilder.wrap(VisionAnnotation.class, DescriptorBuilder.withIndex(DescriptorBuilder.wrap(VisionAnnotation.class, DescriptorBuilder.withIndex(DescriptorBuilder.wrap(VisionAnnotation.class, new AnnotationField(1)), 2)), 3)));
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
