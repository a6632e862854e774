/*
 * Registers cryptographic providers with java.security. initProviders first asks Play services to
 * install its provider, then builds a Conscrypt provider and hands it to installProvider, which
 * places it at position 1. A volatile flag checked before and inside the lock keeps later calls
 * from repeating the work once a run has finished. On SDK 37 or later it installs nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.google.android.gms.security.ProviderInstaller;

import java.security.Provider;
import java.security.Security;

import org.conscrypt.Conscrypt;

/**
 * Installs security providers once per process. (Its restore-item counts are RestoreSelections.)
 */
public abstract class ProviderTools {
   public static final Object lock = new Object();
   public static volatile boolean initAttempted;

   public static void initProviders(Context context) {
      if (Build.VERSION.SDK_INT >= 37) {
         return;
      }

      if (initAttempted) {
         LocalLogger.log("ProviderTools", "Providers init already attempted");
         return;
      }

      // The flag is checked again under the lock because another thread may have finished the work
      // between the first check and taking the lock.
      synchronized (lock) {
         if (!initAttempted) {
            installGoogleProvider(context);

            try {
               Provider provider = Conscrypt.newProvider();
               installProvider(provider);
            } catch (Throwable e) {
               RfLogger.logErrorDetail("ProviderTools", e);
            } finally {
               // Set in finally, so a Conscrypt failure still marks the attempt, and later calls
               // only log and return.
               initAttempted = true;
            }

            return;
         }

         LocalLogger.log("ProviderTools", "Providers init already attempted");
      }
   }

   public static void installGoogleProvider(Context context) {
      if (!PlayServicesChecker.INSTANCE.isAvailable(context)) {
         LocalLogger.log("ProviderTools", "Google Play services are unavailable; skipping Google provider");
         return;
      }

      try {
         ProviderInstaller.installIfNeeded(context.getApplicationContext());
         LocalLogger.log("ProviderTools", "Google's provider installed");
      } catch (Throwable e) {
         RfLogger.logErrorDetail("ProviderTools", e);
      }
   }

   public static void installProvider(Provider provider) {
      String name = provider.getName();
      Provider existing = Security.getProvider(name);
      // Three branches. If an existing provider has a higher version than the new one, nothing
      // changes. If none exists, the new one is inserted. If the existing version is equal or
      // lower, it is replaced. Example: existing 2.0 with new 2.5 takes the replace branch; new
      // 1.0 takes the first branch.
      if (existing != null && !(provider.getVersion() >= existing.getVersion())) {
         LocalLogger.log("ProviderTools", "Do not need to update the provider: " + provider.getName() + "/" + provider.getVersion() + "/" + provider.getInfo());
      } else if (existing == null) {
         LocalLogger.log("ProviderTools", "Installed provider: " + provider.getName() + "/" + provider.getVersion() + "/" + provider.getInfo());

         try {
            // If removal throws, the error is logged and insertion still happens. If logging
            // itself throws, the provider is inserted before that error is rethrown.
            Security.removeProvider(provider.getName());
         } catch (Throwable e) {
            try {
               RfLogger.logErrorDetail("ProviderTools", e);
            } catch (Throwable logError) {
               Security.insertProviderAt(provider, 1);
               throw logError;
            }
         }

         Security.insertProviderAt(provider, 1);
      } else {
         LocalLogger.log("ProviderTools", "Update provider: " + provider.getName() + "/" + provider.getVersion() + "/" + provider.getInfo() + " (old version " + existing.getName() + "/" + existing.getVersion() + "/" + existing.getInfo() + ")");

         try {
            Security.removeProvider(provider.getName());
         } catch (Throwable e) {
            try {
               RfLogger.logErrorDetail("ProviderTools", e);
            } catch (Throwable logError) {
               Security.insertProviderAt(provider, 1);
               throw logError;
            }
         }

         Security.insertProviderAt(provider, 1);
      }

      // Reads whatever is registered under the name, which in the first branch is the older
      // provider.
      LocalLogger.log("ProviderTools", "Registered provider: " + Security.getProvider(name).getName() + "/" + Security.getProvider(name).getVersion() + "/" + Security.getProvider(name).getInfo());
   }
}
