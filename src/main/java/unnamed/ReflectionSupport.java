/*
 * Picks a reflection factory once, when the class loads: the full Kotlin reflection implementation
 * if it can be loaded and cast, and otherwise a basic one. The helpers build class and type
 * references directly; the factory.getClass() calls only act as null checks on the field.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class ReflectionSupport {
   public static final ReflectionFactoryBase factory;

   static {
      ReflectionFactoryBase loaded = null;
      try {
         loaded = (ReflectionFactoryBase)Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
         // Full reflection is optional; the default factory is used instead.
      }
      // Any of the caught failures leaves loaded null, so the field always ends up non-null.
      factory = loaded == null ? new ReflectionFactoryBase() : loaded;
   }

   public static ClassRef createKotlinClass(Class type) {
      factory.getClass();
      return new ClassRef(type);
   }

   public static KotlinTypeRef typeOf(Class type) {
      ClassRef classRef = createKotlinClass(type);
      List arguments = Collections.EMPTY_LIST;
      factory.getClass();
      return new KotlinTypeRef(classRef);
   }
}
