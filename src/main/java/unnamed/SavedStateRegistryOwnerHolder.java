/*
 * Exposes one static value that is fixed when the class initializes and never reassigned
 * afterwards.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public abstract class SavedStateRegistryOwnerHolder {
  public static final androidx.compose.runtime.g savedStateRegistryOwner;

  static {
    // Reuses Compose UI's LocalSavedStateRegistryOwner when it can be found, otherwise falls back to a local one.
    androidx.compose.runtime.g local;
    try {
      ClassLoader classLoader = ClassLoaderAnchor.class.getClassLoader();
      Method method = classLoader.loadClass(
              "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
          .getMethod("getLocalSavedStateRegistryOwner");
      local = null;
      boolean marked = false;
      Annotation[] annotations = method.getAnnotations();
      for (int i = 0; i < annotations.length; ++i) {
        // A getter that carries ComposeUiMarker is never invoked, which leaves local null so that
        // the fallback is used.
        if (annotations[i] instanceof ComposeUiMarker) {
          marked = true;
          break;
        }
      }

      if (!marked) {
        // The getter is static and is invoked with a null receiver. A result of any other type is
        // discarded.
        Object value = method.invoke(null);
        if (value instanceof androidx.compose.runtime.g) {
          local = (androidx.compose.runtime.g) value;
        }
      }
    } catch (Throwable e) {
      local = null;
    }

    if (local == null) {
      ThunkSupplier defaultFactory = new ThunkSupplier(25);
      local = new StateFactory(defaultFactory);
    }

    savedStateRegistryOwner = local;
  }
}
