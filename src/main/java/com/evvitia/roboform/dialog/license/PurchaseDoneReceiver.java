/*
 * Broadcast receiver tied to one dialog; it logs every intent it receives. Only for the
 * PurchaseService.PURCHASE_VERIFIED action does it start the dialog's post-purchase coroutine on
 * the IO dispatcher in the dialog's lifecycle scope, so that work is cancelled with the dialog's
 * lifecycle. An intent with any other action is logged and otherwise ignored.
 */
package com.evvitia.roboform.dialog.license;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;

public final class PurchaseDoneReceiver extends BroadcastReceiver {
   public final ExpiredAccountDialog dialog;

   public PurchaseDoneReceiver(ExpiredAccountDialog dialog) {
      super();
      this.dialog = dialog;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      StringBuilder message = new StringBuilder("PurchaseService - ");
      message.append(intent);
      // The intent's string form is logged with flag value 12 under the dialog's tag, before the
      // action is checked.
      RfLogger.logWithFlags(12, "ExpiredAccountDialog", message.toString());
      // areEqual also accepts a null action, which just fails the match.
      if (Intrinsics.areEqual(intent.getAction(), "PurchaseService.PURCHASE_VERIFIED")) {
         ExpiredAccountDialog dialog = this.dialog;
         CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(dialog.getLifecycle());
         CoroutineDispatcher dispatcher = Dispatchers.getDefault();
         BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                 new ExpiredAccountDialog$PurchaseDoneReceiver$onReceive$1(dialog, null));
      }

   }
}
