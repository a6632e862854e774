/*
 * Returns the current extension version reported by SdkCompat.
 */
package unnamed;

public final class ApiLevelProvider {
   public static final ApiLevelProvider INSTANCE = new ApiLevelProvider();

   public final int getSdkVersion() {
      return SdkCompat.getCurrentExtensionVersion();
   }
}
