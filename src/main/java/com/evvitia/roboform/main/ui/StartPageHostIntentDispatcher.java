/*
 * Tries to start an intent through the fragment's activityLauncher. If the launch throws, it
 * launches a job in the fragment's lifecycle scope that receives the same intent.
 */
package com.evvitia.roboform.main.ui;

import android.content.Intent;

import kotlin.Result;

import kotlinx.coroutines.CoroutineScope;

import unnamed.AtomicCallbackForwarder;
import unnamed.CoroutineLauncher;
import unnamed.NoArgFunction;

public final class StartPageHostIntentDispatcher implements NoArgFunction {
   public final StartPageHostFragment fragment;
   public final Intent intent;

   public StartPageHostIntentDispatcher(CoroutineScope scope, StartPageHostFragment fragment, Intent intent) {
      this.fragment = fragment;
      this.intent = intent;
   }

   @Override
   public final Object invoke() {
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Intent intent = this.intent;
      StartPageHostFragment fragment = this.fragment;

      Object outcome;
      try {
         AtomicCallbackForwarder launcher = fragment.activityLauncher;
         launcher.launch(intent);
         outcome = unit;
      } catch (Throwable e) {
         outcome = new Result.Failure(e);
      }

      // launching failed, handle the intent another way
      if (Result.a(outcome) != null) {
         CoroutineLauncher.launchJobWithContext(
            androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()),
            null,
            null,
            new StartPageHostFragment$onViewCreated$9$2$1$1$2$1(fragment, intent, null),
            3
         );
      }

      // Unit is returned whether the launch succeeded or the fallback job was started.
      return unit;
   }
}
