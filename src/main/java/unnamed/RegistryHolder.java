package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Gives the registry obtained reflectively through "getEmptyRegistry", or an empty
 * instance if that is not available.
 */
public final class RegistryHolder {

  public static volatile RegistryHolder instance;
  public static final RegistryHolder emptyRegistry;

  static {
    RegistryHolder holder = new RegistryHolder();
    Map map = Collections.EMPTY_MAP;
    emptyRegistry = holder;
  }

  public static RegistryHolder getInstance() {
    RuntimeInfo runtime = RuntimeInfo.current;
    RegistryHolder current = RegistryHolder.instance;
    if (current == null) {
      RegistryHolder loaded;
      synchronized (RegistryHolder.class) {
        loaded = RegistryHolder.instance;
        if (loaded == null) {
          Class registryClass = RegistryClassLookup.registryClass;
          loaded = null;
          if (registryClass != null) {
            try {
              loaded = (RegistryHolder) registryClass.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
            } catch (Exception e) {
            }
          }
          if (loaded == null) {
            loaded = emptyRegistry;
          }
          RegistryHolder.instance = loaded;
        }
      }
      return loaded;
    }
    return current;
  }
}
