/*
 * A singleton acceptor that registers one nested VisionAnnotation binding with TypeRegistry6 when
 * the class loads. Starting from ClassTag(1), it wraps alternately with bind and withIndex, with
 * indexes rising from 2 to 7, and ends with an outer bind, for seven binds in all. accept never
 * returns normally: a null value raises NullPointerException and any other value raises
 * ClassCastException.
 */
package unnamed;

public final class TypeMappingConfig implements Acceptor {
   public static final TypeMappingConfig INSTANCE = new TypeMappingConfig();

   static {
      Class<VisionAnnotation> type0 = VisionAnnotation.class;
      Class<VisionAnnotation> type1 = VisionAnnotation.class;
      Class<VisionAnnotation> type2 = VisionAnnotation.class;
      Class<VisionAnnotation> type3 = VisionAnnotation.class;
      Class<VisionAnnotation> type4 = VisionAnnotation.class;
      Class<VisionAnnotation> type5 = VisionAnnotation.class;
      TypeRegistry6.register(TypeBuilder.bind(VisionAnnotation.class,
            TypeBuilder.withIndex(TypeBuilder.bind(type5,
            TypeBuilder.withIndex(TypeBuilder.bind(type4,
            TypeBuilder.withIndex(TypeBuilder.bind(type3, TypeBuilder.withIndex(TypeBuilder.bind(type2, TypeBuilder.withIndex(TypeBuilder.bind(type1, TypeBuilder.withIndex(TypeBuilder.bind(type0, new ClassTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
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
