package unnamed;

import android.content.Context;

/**
 * Looks up integer values for a package name.
 */
public interface PackageResolver {
  int resolveType(Context res, String packageName);

  /**
   * Like resolveType, but the boolean is passed through to the implementation.
   */
  int resolveId(Context res, String packageName, boolean flag);
}
