/*
 * Runnable that, when run, launches the dialog's dismissFragment coroutine body on the main
 * dispatcher in the dialog's lifecycle scope, so that work is cancelled if that lifecycle is
 * destroyed first.
 */
package com.evvitia.roboform.dialog.license;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;

public final class DismissFragmentRunnable implements Runnable {
   public final ExpiredAccountDialog dialog;

   public DismissFragmentRunnable(ExpiredAccountDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void run() {
      ExpiredAccountDialog dialog = this.dialog;
      CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(dialog.getLifecycle());
      CoroutineDispatcher dispatcher = Dispatchers.getDefault();
      BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
              new ExpiredAccountDialog$dismissFragment$2$1$1(dialog, null));
   }
}
