/*
 * Receives the result of a purchase activity started from the dialog and logs it. When field b
 * equals -1, a follow-up coroutine starts on the IO dispatcher in the dialog's lifecycle scope.
 * Otherwise it shows a short error toast, asks the purchase manager to check for unprocessed
 * purchases and refreshes the license.
 */
package com.evvitia.roboform.dialog.license;

import com.evvitia.lib_util.util.logs.RfLogger;

import androidx.activity.result.ActivityResult;

import com.evvitia.roboform.license.purchase.PurchaseLicenseManager;

import unnamed.ActivityResultCallback;
import unnamed.StringIds;
import unnamed.ToastHelper;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;

public final class PurchaseResultCallback implements ActivityResultCallback {
   public final ExpiredAccountDialog dialog;

   public PurchaseResultCallback(ExpiredAccountDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onActivityResult(Object value) {
      ActivityResult result = (ActivityResult)value;
      StringBuilder message = new StringBuilder("PurchaseService - ");
      message.append(result);
      RfLogger.logWithFlags(12, "ExpiredAccountDialog", message.toString());
      // -1 is the value of Activity.RESULT_OK, and every other value takes the toast path below.
      if (result.b == -1) {
         CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(this.dialog.getLifecycle());
         CoroutineDispatcher dispatcher = Dispatchers.getDefault();
         BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                 new ExpiredAccountDialog$startForResult$1$1(this.dialog, null));
         return;
      }
      ToastHelper.showShortToast(this.dialog.getContext(), this.dialog.getString(StringIds.error_license_active));
      ((PurchaseLicenseManager)this.dialog.getPurchaseViewModel().getPurchaseManagerLazy().get()).checkUnprocessed();
      // The refresh is requested last, after the check for unprocessed purchases has been issued.
      this.dialog.refreshLicense();
   }
}
