/*
 * Loads classes from another installed package. It builds a PathClassLoader over that package's
 * source path, with the system class loader as parent, and caches it by package name. loadClass
 * wraps any failure in a ClassNotFoundException and rethrows it without a checked declaration.
 */
package unnamed;

import android.content.pm.PackageManager;

import dalvik.system.PathClassLoader;

import java.util.WeakHashMap;

/** Gives ClassLoaders for the given Package. */
public abstract class PackageClassLoaders {

  /**
   * A WeakHashMap holds its keys weakly, so an entry can vanish once the package-name string is
   * otherwise unreachable; the loader is then built again. Access is not synchronized.
   */
  public static final WeakHashMap<String, PathClassLoader> packageLoaders = new WeakHashMap<>();

  /**
   * Passing true to Class.forName runs the class's static initializers. The outer catch receives
   * the wrapping ClassNotFoundException and throws it on unchanged.
   */
  public static Class loadClass(String packageName, String className) {
    try {
      try {
        return Class.forName(className, true, getPackageClassLoader(packageName));
      } catch (Throwable e) {
        throw new ClassNotFoundException("Class '" + packageName + "/" + className + "' not found", e);
      }
    } catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  public static PathClassLoader getPackageClassLoader(String packageName)
      throws PackageManager.NameNotFoundException {
    // On a miss, the package's sourceDir is looked up through the application context's
    // PackageManager. If the first lookup throws, a second lookup with different flags runs, and
    // an error from that one propagates.
    PathClassLoader packageLoader = packageLoaders.get(packageName);
    if (packageLoader == null) {
      String path;
      try {
        path =
            dev.tornelor.common.contextprovider.a.b()
                .getPackageManager()
                .getApplicationInfo(packageName, 0)
                .sourceDir;
      } catch (Throwable e) {
        // Retry the lookup with extra match flags
        path =
            dev.tornelor.common.contextprovider.a.b()
                .getPackageManager()
                .getApplicationInfo(packageName, 1048576)
                .sourceDir;
      }
      packageLoader = new PathClassLoader(path, ClassLoader.getSystemClassLoader());
      packageLoaders.put(packageName, packageLoader);
    }

    return packageLoader;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
