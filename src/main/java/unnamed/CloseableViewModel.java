/*
 * Keeps registered resources in one CloseableStore, split into a map for keyed entries and a
 * collection for unkeyed ones. Every read or change of either is done while holding the store's
 * lock. Keyed entries can be read back with getCloseable and are replaced per key.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.Iterator;

/**
 * Base class for view models.
 *
 * Resources that need closing can be registered with {@link #addCloseable(AutoCloseable)}
 * or {@link #addCloseable(String, AutoCloseable)}. They are closed when
 * {@link #clear$lifecycle_viewmodel()} is invoked, after which {@link #onCleared()} is called.
 * <p>
 * Resources registered after the view model was cleared are closed right away.
 */
public abstract class CloseableViewModel {

   private final CloseableStore impl = new CloseableStore();


   public final void addCloseable(String key,
                                  AutoCloseable closeable) {
      // getClass() throws NullPointerException on a null key or resource before the store is
      // touched.
      key.getClass();
      closeable.getClass();
      CloseableStore impl = this.impl;
      if (impl != null) {
         if (impl.cleared) {
            CloseableStore.closeResource(closeable);
            return;
         }

         AutoCloseable closeablePut;
         Object o = impl.lock;
         synchronized (o) {
            closeablePut = (AutoCloseable) impl.keyedCloseables.put(key, closeable);
         }

         // Registering under an existing key displaces the old resource, which is handed to
         // closeResource outside the lock after the new one is stored.
         CloseableStore.closeResource(closeablePut);
      }

   }

   public final void clear$lifecycle_viewmodel() {
      CloseableStore impl = this.impl;
      // Only the first call closes resources; later calls go straight to onCleared, which runs on
      // every call.
      if (impl != null && !impl.cleared) {
         impl.cleared = true;
         Object o = impl.lock;
         synchronized (o) {
            for (AutoCloseable closeable : (Collection<AutoCloseable>) impl.keyedCloseables.values()) {
               CloseableStore.closeResource(closeable);
            }
            // Unkeyed resources are closed one by one, and their collection is emptied afterwards.
            final Iterator iterator = impl.closeables.iterator();
            while (iterator.hasNext()) {
               CloseableStore.closeResource((AutoCloseable) iterator.next());
            }
            impl.closeables.clear();
         }
      }
      onCleared();
   }

   public final <T extends AutoCloseable> T getCloseable(String key) {
      key.getClass();
      CloseableStore impl = this.impl;
      if (impl != null) {
         Object o = impl.lock;
         {
            synchronized (o) {
               // Returns null when nothing is stored under the key; the cast to T is unchecked, so
               // a wrong type fails only where the caller uses the result.
               return (T) impl.keyedCloseables.get(key);
            }
         }
      }
      return null;
   }

   public void onCleared() {
   }

   public void addCloseable(AutoCloseable closeable) {
      closeable.getClass();
      CloseableStore impl = this.impl;
      if (impl != null) {
         if (impl.cleared) {
            CloseableStore.closeResource(closeable);
            return;
         }
         {
            synchronized (impl.lock) {
               impl.closeables.add(closeable);
            }
         }
      }
   }

   /**
    * Behaves like the AutoCloseable overload for a Closeable registered without a key, including
    * the null check and closing at once after clear.
    */
   public @ComposeUiMarker void addCloseable(Closeable closeable) {
      closeable.getClass();
      CloseableStore impl = this.impl;
      if (impl != null) {
         if (impl.cleared) {
            CloseableStore.closeResource(closeable);
            return;
         }
         {
            synchronized (impl.lock) {
               impl.closeables.add(closeable);
            }
         }
      }
   }
}
