/*
 * Resolves the public getGroupId, getDeviceId and biometric id methods of the given class by
 * reflection and keeps them for later calls, having each return type checked by
 * ReflectionCache.validateReturnType against int or long.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public final class BiometricMethodCache {
   public final Method biometricIdMethod;
   public final Method deviceIdMethod;
   public final Method groupIdMethod;

   public BiometricMethodCache(Class type) throws NoSuchMethodException {
      ConcurrentHashMap cache = ReflectionCache.cache;
      Method groupId = type.getMethod("getGroupId");
      Class intType = Integer.TYPE;
      ReflectionCache.validateReturnType(groupId, intType);
      this.groupIdMethod = groupId;
      Method deviceId = type.getMethod("getDeviceId");
      Class longType = Long.TYPE;
      ReflectionCache.validateReturnType(deviceId, longType);
      this.deviceIdMethod = deviceId;

      // fall back to getFingerId when getBiometricId is absent
      Method biometricId;
      try {
         biometricId = type.getMethod("getBiometricId");
      } catch (NoSuchMethodException e) {
         // If getFingerId is absent too, this NoSuchMethodException leaves the constructor and no
         // cache object is built.
         biometricId = type.getMethod("getFingerId");
      }

      ReflectionCache.validateReturnType(biometricId, intType);
      this.biometricIdMethod = biometricId;
   }
}
