package unnamed;

import android.content.Context;
import android.os.Build;

import com.evvitia.roboform.restorebackup.restore.RestoreFileData;
import com.evvitia.roboform.restorebackup.restore.RestoreFileDataStatus;
import com.evvitia.roboform.restorebackup.restore.RestoreFolderData;

import java.security.Provider;
import java.security.Security;
import java.util.List;

import org.conscrypt.Conscrypt;

/**
 * Installs security providers once per process, plus helpers that count restore items.
 */
public abstract class ProviderTools {
   public static final Object lock = new Object();
   public static volatile boolean initAttempted;

   public static void initProviders(Context context) {
      // From API 37 up nothing is installed, and initAttempted stays false.
      if (Build.VERSION.SDK_INT >= 37) {
         return;
      }

      // A fast check of the volatile flag avoids the lock. It is checked again inside the lock so
      // that racing callers install only once.
      if (initAttempted) {
         LocalLogger.log("ProviderTools", "Providers init already attempted");
         return;
      }

      synchronized (lock) {
         if (!initAttempted) {
            installGoogleProvider(context);

            try {
               Provider provider = Conscrypt.newProvider();
               installProvider(provider);
            } catch (Throwable e) {
               zj0.t("ProviderTools", e);
            } finally {
               // Set in finally, so a failed attempt is also never retried.
               initAttempted = true;
            }

            return;
         }

         LocalLogger.log("ProviderTools", "Providers init already attempted");
      }
   }

   /**
    * A folder counts its deleted plus modified files. A file counts 1 unless already RESTORED. Any
    * other type counts 0.
    */
   public static int getRestoreCount(StabilityMarker item) {
      if (item instanceof RestoreFolderData) {
         return ((RestoreFolderData) item).getDeletedFilesCount() + ((RestoreFolderData) item).getModifiedFilesCount();
      } else {
         if (item instanceof RestoreFileData) {
            if (((RestoreFileData) item).getStatus() == RestoreFileDataStatus.RESTORED) {
               return 0;
            }
         } else {
            xa.k();
            return 0;
         }

         return 1;
      }
   }

   /**
    * A null list gives counts of 0 and both flags false. For example, a selected folder (2
    * deleted, 1 modified) and an unselected file give selected 3 and total 4, so not all are
    * selected. An unknown item type returns null.
    */
   public static RestoreSelectionState getSelectionState(List items) {
      int selectedCount;
      if (items != null) {
         selectedCount = 0;
         for (StabilityMarker item : (List<StabilityMarker>) items) {
            boolean selected;
            if (item instanceof RestoreFolderData) {
               selected = ((RestoreFolderData) item).isSelected();
            } else {
               if (!(item instanceof RestoreFileData)) {
                  xa.k();
                  return null;
               }
               selected = ((RestoreFileData) item).isSelected();
            }
            selectedCount += selected ? getRestoreCount(item) : 0;
         }
      } else {
         selectedCount = 0;
      }

      int totalCount;
      if (items != null) {
         totalCount = 0;
         for (StabilityMarker item : (List<StabilityMarker>) items) {
            totalCount += getRestoreCount(item);
         }
      } else {
         totalCount = 0;
      }

      return new RestoreSelectionState(selectedCount, totalCount > 0 && selectedCount == totalCount, totalCount > 0);
   }

   public static void installGoogleProvider(Context context) {
      if (!PlayServicesChecker.INSTANCE.isAvailable(context)) {
         LocalLogger.log("ProviderTools", "Google Play services are unavailable; skipping Google provider");
         return;
      }

      try {
         dh5.a(context.getApplicationContext());
         LocalLogger.log("ProviderTools", "Google's provider installed");
      } catch (Throwable e) {
         zj0.t("ProviderTools", e);
      }
   }

   public static void installProvider(Provider provider) {
      String name = provider.getName();
      Provider existing = Security.getProvider(name);
      // Versions are compared as doubles. An equal or newer version replaces the registered one;
      // an older one leaves it in place.
      if (existing != null && !(provider.getVersion() >= existing.getVersion())) {
         LocalLogger.log("ProviderTools", "Do not need to update the provider: " + provider.getName() + "/" + provider.getVersion() + "/" + provider.getInfo());
      } else if (existing == null) {
         LocalLogger.log("ProviderTools", "Installed provider: " + provider.getName() + "/" + provider.getVersion() + "/" + provider.getInfo());

         try {
            Security.removeProvider(provider.getName());
         } catch (Throwable e) {
            try {
               zj0.t("ProviderTools", e);
            } catch (Throwable logError) {
               // If logging the removal failure itself throws, the provider is still inserted
               // before the error propagates.
               Security.insertProviderAt(provider, 1);
               throw logError;
            }
         }

         // Position 1 puts this provider ahead of all others for lookups by algorithm.
         Security.insertProviderAt(provider, 1);
      } else {
         LocalLogger.log("ProviderTools", "Update provider: " + provider.getName() + "/" + provider.getVersion() + "/" + provider.getInfo() + " (old version " + existing.getName() + "/" + existing.getVersion() + "/" + existing.getInfo() + ")");

         try {
            Security.removeProvider(provider.getName());
         } catch (Throwable e) {
            try {
               zj0.t("ProviderTools", e);
            } catch (Throwable logError) {
               Security.insertProviderAt(provider, 1);
               throw logError;
            }
         }

         Security.insertProviderAt(provider, 1);
      }

      LocalLogger.log("ProviderTools", "Registered provider: " + Security.getProvider(name).getName() + "/" + Security.getProvider(name).getVersion() + "/" + Security.getProvider(name).getInfo());
   }
}
