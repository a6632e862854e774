/*
 * Singleton ValueEncoder tied to VisionAnnotation. Loading the class assigns INSTANCE and
 * registers VisionAnnotation with TypeRegistry6 through three nested Build entries, with
 * ClassTag(1) innermost, wrapped under tag 2 and then under tag 3.
 */
package unnamed;

public final class ModelEncoder implements ValueEncoder {
   public static final ModelEncoder INSTANCE;

   static {
      ModelEncoder encoder = new ModelEncoder();
      INSTANCE = encoder;
      Class<VisionAnnotation> firstClass = VisionAnnotation.class;
      Class<VisionAnnotation> secondClass = VisionAnnotation.class;
      TypeRegistry6.register(Build.entry(VisionAnnotation.class, Build.withTag(Build.entry(secondClass, Build.withTag(Build.entry(firstClass, new ClassTag(1)), 2)), 3)));
   }

   @Override
   public void encode(Object value, Object writer) {
      if (value == null) {
         FieldValueWriter fieldWriter = (FieldValueWriter)writer;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
}
