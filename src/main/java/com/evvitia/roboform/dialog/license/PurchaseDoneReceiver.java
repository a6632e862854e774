package com.evvitia.roboform.dialog.license;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppHelper;
import unnamed.Intrinsics;
import unnamed.e14;
import unnamed.gw1;
import unnamed.iq1;
import unnamed.wp1;
import unnamed.yz9;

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
      AppHelper.logWithFlags(12, "ExpiredAccountDialog", message.toString());
      if (Intrinsics.areEqual(intent.getAction(), "PurchaseService.PURCHASE_VERIFIED")) {
         ExpiredAccountDialog dialog = this.dialog;
         e14 scope = androidx.lifecycle.c.c(dialog.getLifecycle());
         iq1 dispatcher = gw1.a;
         yz9.e(scope, wp1.s, null, new ExpiredAccountDialog$PurchaseDoneReceiver$onReceive$1(dialog, null), 2);
      }

   }
}
