/*
 * Reads once, at class load, whether the system property io.ktor.internal.disable.sfg equals
 * "true"; an unset property gives false.
 */
package unnamed;

public abstract class KtorInternalConfig {
   public static final boolean sfgDisabled = kotlin.jvm.internal.Intrinsics.areEqual(System.getProperty("io.ktor.internal.disable.sfg"), "true");
}
