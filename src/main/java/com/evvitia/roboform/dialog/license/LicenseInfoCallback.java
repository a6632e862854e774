/*
 * Callback that receives freshly loaded account license info and compares it with the copy
 * captured when the callback was built. When the info differs and its state is OK, the dialog's
 * restriction manager helps resolve a dialog mode. Modes 0, 4 and 7 start a main-thread coroutine
 * in the dialog's lifecycle scope, and any other mode posts binding action 2 on the refresh
 * layout. When the info is unchanged or its state is not OK, binding action 3 is posted instead.
 */
package com.evvitia.roboform.dialog.license;

import com.evvitia.roboform.AccountLicenseInfo;
import com.evvitia.roboform.LicenseInfoState;
import com.evvitia.roboform.restriction.RestrictionManager;

import unnamed.BindingAction;
import unnamed.DuplicateTabBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import unnamed.ViewUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;

public final class LicenseInfoCallback implements Function1 {
   public final AccountLicenseInfo cachedLicenseInfo;
   public final ExpiredAccountDialog dialog;

   public LicenseInfoCallback(AccountLicenseInfo cachedLicenseInfo, ExpiredAccountDialog dialog) {
      this.cachedLicenseInfo = cachedLicenseInfo;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object value) {
      AccountLicenseInfo info = (AccountLicenseInfo)value;
      // Only a change counts. For example, new info equal to the cached copy goes to the else
      // branch even when its state is OK.
      if (!Intrinsics.areEqual(this.cachedLicenseInfo, info) && info.getLicenseInfoState() == LicenseInfoState.OK) {
         RestrictionManager restrictionManager = this.dialog.restrictionManager;
         if (restrictionManager != null) {
            // These are the same mode ordinals, 0, 4 and 7, that LicenseButtonClickListener
            // handles with a lifecycle-scope launch.
            int ordinal = ViewUtils.resolveDialogMode(info, restrictionManager).ordinal();
            if (ordinal == 0 || ordinal == 4 || ordinal == 7) {
               CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(this.dialog.getLifecycle());
               CoroutineDispatcher dispatcher = Dispatchers.getDefault();
               BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                       new ExpiredAccountDialog$refreshLicense$2$1$1$1(this.dialog, null));
               return Unit.INSTANCE;
            }

            DuplicateTabBinding binding = this.dialog.binding;
            if (binding != null) {
               // Posting on the refresh layout queues the binding action to run on the UI thread
               // after the current work.
               binding.refreshLayout.post(new BindingAction(binding, 2));
               return Unit.INSTANCE;
            }

            // Both binding and restrictionManager must be initialised; if either is missing, this
            // throws instead of returning, and the following throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
         throw null;
      } else {
         DuplicateTabBinding binding = this.dialog.binding;
         if (binding != null) {
            binding.refreshLayout.post(new BindingAction(binding, 3));
            return Unit.INSTANCE;
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
      }
   }
}
