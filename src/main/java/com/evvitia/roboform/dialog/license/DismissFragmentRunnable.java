package com.evvitia.roboform.dialog.license;

import unnamed.e14;
import unnamed.gw1;
import unnamed.iq1;
import unnamed.uc4;
import unnamed.yz9;

public final class DismissFragmentRunnable implements Runnable {
   public final ExpiredAccountDialog dialog;

   public DismissFragmentRunnable(ExpiredAccountDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      ExpiredAccountDialog dialog = this.dialog;
      e14 scope = androidx.lifecycle.c.c(dialog.getLifecycle());
      iq1 dispatcher = gw1.a;
      yz9.e(scope, uc4.a_2, null, new ExpiredAccountDialog$dismissFragment$2$1$1(dialog, null), 2);
   }
}
