/*
 * Holds one static androidx.compose.foundation.h instance, created at class initialization and
 * shared by every reader.
 */
package unnamed;

public abstract class DefaultIndicationHolder {
  public static final androidx.compose.foundation.h defaultIndication = new androidx.compose.foundation.h();
}
