/*
 * Observer that, on each new Resource, first removes the dialog's purchase callback and then
 * launches a coroutine in the dialog's lifecycle scope with that resource.
 */
package com.evvitia.roboform.dialog.license;

import unnamed.Observer;
import unnamed.Resource;
import kotlinx.coroutines.BuildersKt;

public final class SubscriptionsObserver implements Observer {
   public final ExpiredAccountDialog dialog;

   public SubscriptionsObserver(ExpiredAccountDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onChanged(Object value) {
      Resource resource = (Resource)value;
      ExpiredAccountDialog dialog = this.dialog;
      dialog.removePurchaseCallback();
      // EmptyCoroutineContext adds no dispatcher, so the coroutine runs on the lifecycle scope's
      // own dispatcher.
      BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(dialog.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ExpiredAccountDialog$subscriptionsDialog$1$1(dialog, resource, null));
   }
}
