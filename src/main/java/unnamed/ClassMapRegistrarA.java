/*
 * Provides one shared instance and, at class load, registers a VisionAnnotation binding with
 * TypeRegistry6. The binding is built by nesting TypeBuilder.bind calls around ClassTag(1), with
 * withIndex tagging each level from 2 up to 7.
 */
package unnamed;

public final class ClassMapRegistrarA implements Consumer2 {
   public static final ClassMapRegistrarA INSTANCE = new ClassMapRegistrarA();

   static {
      TypeRegistry6.register(TypeBuilder.bind(VisionAnnotation.class,
            TypeBuilder.withIndex(TypeBuilder.bind(VisionAnnotation.class,
            TypeBuilder.withIndex(TypeBuilder.bind(VisionAnnotation.class,
            TypeBuilder.withIndex(TypeBuilder.bind(VisionAnnotation.class,
            TypeBuilder.withIndex(TypeBuilder.bind(VisionAnnotation.class,
            TypeBuilder.withIndex(TypeBuilder.bind(VisionAnnotation.class,
            TypeBuilder.withIndex(TypeBuilder.bind(VisionAnnotation.class, new ClassTag(1)), 2)), 3)), 4)), 5)), 6)), 7)));
   }

   public ClassMapRegistrarA() {}

   @Override
   public final void accept(Object target, Object value) {
      // accept never returns normally. A null target reaches throw null, and any other target
      // throws ClassCastException.
      if (target == null) {
         FieldValueWriter writer = (FieldValueWriter) value;
         throw null;
      }
      throw new ClassCastException();
   }
}
