/*
 * Handles two start-page host actions, chosen by callbackId. Id 0 ignores its argument and
 * launches a job in the fragment's view lifecycle scope. Any other id treats the argument as an
 * Intent and launches a job with it in the fragment's own lifecycle scope.
 */
package com.evvitia.roboform.main.ui;

import android.content.Intent;

import unnamed.CoroutineLauncher;
import unnamed.FragmentViewOwner;
import unnamed.SingleArgFunction;

public final class StartPageHostCallback implements SingleArgFunction {
   public final int callbackId;
   public final StartPageHostFragment fragment;

   public StartPageHostCallback(StartPageHostFragment fragment, int callbackId) {
      this.callbackId = callbackId;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      StartPageHostFragment fragment = this.fragment;
      // one class serves several callbacks, told apart by callbackId
      switch (this.callbackId) {
         case 0: {
            FragmentViewOwner viewOwner = fragment.getViewLifecycleOwner();
            // initialize is called before lifecycleRegistry is read, so the registry can be used
            // to get the scope.
            viewOwner.initialize();
            CoroutineLauncher.launchJobWithContext(androidx.lifecycle.LifecycleKt
                    .getCoroutineScope(viewOwner.lifecycleRegistry), null, null,
                  new StartPageHostFragment$onViewCreated$2$7$1(fragment, null), 3);
            return unit;
         }
         default: {
            // If a value that is not an Intent arrives for any id other than 0, this cast throws
            // ClassCastException.
            Intent intent = (Intent) value;
            // The fragment's lifecycle scope outlives its view, so this job is not cancelled when
            // the view is destroyed, unlike the job in case 0.
            CoroutineLauncher.launchJobWithContext(androidx.lifecycle.LifecycleKt
                    .getCoroutineScope(fragment.getLifecycle()), null, null,
                  new StartPageHostFragment$onViewCreated$9$2$1(fragment, intent, null), 3);
            return unit;
         }
      }
   }
}
