/*
 * Responds to network changes for the given holder. When the network is lost and the restriction
 * manager forbids offline access, it launches the LoginHolder$lockOfflineAccess$1 job on the app
 * scope and stores it in holder.offlineAccessJob. Any other change passes the stored job, if there
 * is one, to e(null).
 */
package com.evvitia.roboform.secure;

import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.App;
import com.evvitia.roboform.restriction.RestrictionManager;

import unnamed.CoroutineLauncher;
import unnamed.NetworkChangeListener;
import kotlin.jvm.internal.Intrinsics;

public final class OfflineAccessListener implements NetworkChangeListener {
   public final SecureProtectionState holder;

   public OfflineAccessListener(SecureProtectionState holder) {
      this.holder = holder;
   }

   @Override
   public final void networkChanged(boolean available) {
      SecureProtectionState holder = this.holder;
      if (!available) {
         RestrictionManager restrictionManager = holder.restrictionManager;
         if (restrictionManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
            throw null;
         }
         if (!restrictionManager.isAllowOfflineAccess()) {
            AppCompanion companion = App.companion;
            // The new job overwrites the stored reference without touching an earlier one.
            holder.offlineAccessJob = CoroutineLauncher.launch(App.appScope, null, null, new LoginHolder$lockOfflineAccess$1(holder, null), 3);
            return;
         }
      }

      kotlinx.coroutines.Job offlineAccessJob = holder.offlineAccessJob;
      if (offlineAccessJob != null) {
         offlineAccessJob.e(null);
      }
   }
}
