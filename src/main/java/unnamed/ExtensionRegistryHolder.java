package unnamed;

public final class ExtensionRegistryHolder implements ExtensionRegistrySource {
   // Creates the shared instance once, falling back to the placeholder when no registry class is available
   static {
      if (InstanceHolder.instance == null) {
         synchronized (InstanceHolder.class) {
            // Checked again under the lock so threads that both passed the first check create the
            // instance only once
            if (InstanceHolder.instance == null) {
               Class registryClass = ExtensionRegistryLoader.EXTENSION_REGISTRY_CLASS;
               InstanceHolder holder = null;
               if (registryClass != null) {
                  try {
                     // Any reflection failure, including a result of another type, leaves holder
                     // null
                     holder = (InstanceHolder) registryClass.getDeclaredMethod("getEmptyRegistry", null).invoke(null, null);
                  } catch (Exception e) {
                     // the placeholder is used instead
                  }
               }

               InstanceHolder.instance = holder == null ? InstanceHolder.placeholder : holder;
            }
         }
      }
   }
}
