/*
 * Creates instances by reflectively calling a stored factory method with the target class and a
 * fixed int code, but only after checking that the class can be instantiated.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodAllocator extends ObjectInstantiator {
   public final Method factory;
   public final int typeCode;

   @Override
   public final Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException {
      // A non-null result names why the type cannot be built; in that case the factory is never
      // invoked.
      String error = CameraController2.checkInstantiable(type);
      if (error != null) {
         ThrowHelpers2.throwAssertion("UnsafeAllocator is used for non-instantiable type: ".concat(error));
         return null;
      } else {
         Object[] args = new Object[]{type, this.typeCode};
         // The null receiver requires factory to be static; reflective failures surface as
         // IllegalAccessException or InvocationTargetException.
         return this.factory.invoke(null, args);
      }
   }

   public MethodAllocator(Method factory, int typeCode) {
      this.factory = factory;
      this.typeCode = typeCode;
   }
}
