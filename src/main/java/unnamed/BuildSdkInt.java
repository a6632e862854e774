package unnamed;

public abstract class BuildSdkInt {
   public static final Integer sdkVersion;

   // Reads the SDK level reflectively; null when unavailable or not positive
   static {
      Integer version;
      try {
         // Reflection lets this class load where android.os.Build is absent. Any failure ends as
         // null.
         Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
         if (value instanceof Integer) {
            version = (Integer)value;
         } else {
            version = null;
         }
      } catch (Throwable e) {
         version = null;
      }

      // Zero or a negative level becomes null.
      sdkVersion = version != null && version.intValue() > 0 ? version : null;
   }
}
