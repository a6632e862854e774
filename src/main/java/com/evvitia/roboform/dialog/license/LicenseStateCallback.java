/*
 * A single Function1 class that serves four dialog callbacks, chosen by the callbackKind given at
 * construction. Kind 0 reacts to a Resource: status ordinal 0 starts IO work in the dialog's
 * lifecycle scope, ordinal 2 toasts the error and clears the host activity's secure-lock flag, and
 * any other status is ignored. Kinds 1 and 2, and any other value, each start a different
 * main-thread coroutine in that scope. Kind 2 also clears the lock flag, and every kind returns
 * Unit.
 */
package com.evvitia.roboform.dialog.license;

import android.content.Context;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import kotlin.jvm.functions.Function1;
import unnamed.Resource;
import unnamed.ToastHelper;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;

public final class LicenseStateCallback implements Function1 {
   /**
    * Selects the branch in invoke, and any value other than 0, 1 or 2 falls to the default branch.
    */
   public final int callbackKind;
   public final ExpiredAccountDialog dialog;

   public LicenseStateCallback(ExpiredAccountDialog dialog, int callbackKind) {
      this.callbackKind = callbackKind;
      this.dialog = dialog;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      ExpiredAccountDialog dialog = this.dialog;
      switch(this.callbackKind) {
      case 0: {
         Resource resource = (Resource)value;
         // For example, status ordinal 0 leads to the IO launch, 2 leads to the error path, and 1
         // does nothing.
         int ordinal = resource.status.ordinal();
         if (ordinal != 0) {
            if (ordinal == 2) {
               Context context = dialog.requireContext();
               // The message stays null when the resource carries no error, so the toast helper is
               // then given null.
               String message = null;
               Throwable error = resource.error;
               if (error != null) {
                  message = error.getMessage();
               }

               ToastHelper.showError(context, message);
               ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity)dialog.getActivity();
               if (activity != null) {
                  // Sets the secure-lock flag that LicenseButtonClickListener raises back to false
                  // after the error.
                  activity.secureLockLiveData.setValue(Boolean.FALSE);
               }
            }
         } else {
            CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(dialog.getLifecycle());
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new ExpiredAccountDialog$onViewCreated$2$1(dialog, null));
         }

         return unit;
      }
      case 1: {
         CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(dialog.getLifecycle());
         CoroutineDispatcher dispatcher = Dispatchers.getDefault();
         BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                 new ExpiredAccountDialog$PurchaseDoneReceiver$onReceive$1$1$1$1(dialog, null));
         return unit;
      }
      case 2: {
         CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(dialog.getLifecycle());
         CoroutineDispatcher dispatcher = Dispatchers.getDefault();
         BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                 new ExpiredAccountDialog$onViewCreated$2$1$1$1$1(dialog, null));
         // The coroutine is only launched here, not awaited, so the lock is cleared right after
         // the launch call returns.
         ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity)dialog.getActivity();
         if (activity != null) {
            activity.secureLockLiveData.setValue(Boolean.FALSE);
         }

         return unit;
      }
      // Any callbackKind outside 0 to 2 ends up here.
      default: {
         CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(dialog.getLifecycle());
         CoroutineDispatcher dispatcher = Dispatchers.getDefault();
         BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                 new ExpiredAccountDialog$startForResult$1$1$1$1$1(dialog, null));
         return unit;
      }
      }
   }
}
