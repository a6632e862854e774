/*
 * Decides what happens to the unlocked session when RoboForm is closed or resumed.
 * onRoboFormClosed reads the configured lock-on-exit action from the provider in settingsHolder.
 * An immediate action locks at once, or after a 700 ms timer when allowGrace is set. A timeout
 * action starts a timer of its configured length. startLockAppTimer keeps one pending job in the
 * shared lockJob and its due time in deadlineLock. Resuming, or closing while initial setup is
 * pending, cancels that job and clears the deadline. lockApp marks the session as no longer
 * unlocked.
 */
package com.evvitia.roboform.secure;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.App;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.settings.ImmediatelyLockOnExitAction;
import com.evvitia.roboform.settings.LockOnExitAction;
import com.evvitia.roboform.settings.TimeoutLockOnExitAction;

import android.os.SystemClock;

import unnamed.AppComponents2;
import unnamed.AppLogger;
import unnamed.AuthLog;
import unnamed.CoroutineLauncher;
import unnamed.HashUtils2;
import unnamed.LockOnExitActionProvider;
import unnamed.SerializableHolder;
import unnamed.SessionManager;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

public final class LockOnExitController {
   /**
    * Latest job launched by startLockAppTimer; null until the first timer is started.
    */
   public static Job lockJob;
   public static final SettingsHolder settingsHolder = new SettingsHolder();

   /**
    * Holds the lock-on-exit settings provider (resolved from the app component at class load).
    */
   public static final class SettingsHolder {
      public Object target;
   }

   /**
    * Guarded by its own monitor. value is the elapsedRealtime at which the app is due to lock, or
    * null when no lock is pending.
    */
   public static final SerializableHolder deadlineLock;

   static {
      deadlineLock = new SerializableHolder();
      // Set once when the class is initialised; onRoboFormClosed depends on it being non-null.
      settingsHolder.target = (LockOnExitActionProvider) AppComponents2.getComponent().getLockOnExitActionProviderProvider().get();
   }

   public static void lockApp() {
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      AuthLog.logVerbose("LockOnExitController", "lockApp");

      try {
         RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
      } catch (Throwable ignored) {
      }

      // The lock step ends the unlocked session.
      SessionManager.getInstance().setUnlocked(false);
   }

   public static void onRoboFormClosed(boolean allowGrace) {
      AppLogger.logDebug("LockOnExitController", "onRoboFormClosed allowGrace=" + allowGrace);
      // While initial setup waits for the main activity, closing must not lock. Any pending lock
      // job is cancelled, and the deadline is cleared instead.
      if (Preferences.roboFormPreferences.getBoolean("pref_initial_setup_auto_lock_pending", false)) {
         AppLogger.logDebug("LockOnExitController", "skip lock on exit while initial setup is waiting for main activity");
         kotlinx.coroutines.Job lockJobRef = lockJob;
         if (lockJobRef != null) {
            lockJobRef.cancel(null);
         }

         SerializableHolder holder = deadlineLock;
         synchronized (holder) {
            holder.value = null;
         }
         return;
      }

      LockOnExitActionProvider provider = (LockOnExitActionProvider) settingsHolder.target;
      if (provider == null) {
         // Kotlin's lateinit check: a null provider throws rather than leaving the app unlocked
         // without notice.
         Intrinsics.throwUninitializedPropertyAccessException("settingsProvider");
         throw null;
      }

      LockOnExitAction action = provider.getLockOnExitAction();
      AppLogger.logDebug("LockOnExitController", "lock on exit action " + action);
      // Example: closing with allowGrace=true under the immediate action arms a 700 ms timer
      // instead of locking now.
      if (action instanceof ImmediatelyLockOnExitAction) {
         if (allowGrace) {
            startLockAppTimer(700L);
            return;
         }
         lockApp();
         return;
      }
      // Any other action type, or a null action, leaves the session unlocked and any existing
      // timer running.
      if (action instanceof TimeoutLockOnExitAction) {
         startLockAppTimer(((TimeoutLockOnExitAction) action).getTimeoutMillis());
      }
   }

   public static void onRoboFormResumed() {
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      AuthLog.logVerbose("LockOnExitController", "onRoboFormResumed");

      try {
         RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
      } catch (Throwable ignored) {
      }

      // Returning to the app cancels any pending lock job and clears its deadline.
      kotlinx.coroutines.Job lockJobRef = lockJob;
      if (lockJobRef != null) {
         lockJobRef.cancel(null);
      }

      SerializableHolder holder = deadlineLock;
      synchronized (holder) {
         holder.value = null;
      }
   }

   /**
    * timeoutMs is measured against elapsedRealtime, so time the device spends asleep counts toward
    * it and wall-clock changes do not.
    */
   public static void startLockAppTimer(long timeoutMs) {
      String message = HashUtils2.concat("startLockAppTimer ", timeoutMs);
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      AuthLog.logVerbose("LockOnExitController", message);

      try {
         RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
      } catch (Throwable ignored) {
      }

      // The previous job is cancelled before a new one is stored, so lockJob only ever tracks the
      // latest timer.
      kotlinx.coroutines.Job lockJobRef = lockJob;
      if (lockJobRef != null) {
         lockJobRef.cancel(null);
      }

      SerializableHolder holder = deadlineLock;
      synchronized (holder) {
         // Remember when the app is due to lock; no deadline for a non-positive timeout
         if (timeoutMs <= 0L) {
            holder.value = null;
         } else {
            // Example: timeoutMs 30000 at elapsedRealtime 1000000 stores 1030000.
            holder.value = SystemClock.elapsedRealtime() + timeoutMs;
         }
      }

      CoroutineScope appScope = App.appScope;
      // Uses the immediate main dispatcher, so a call made on the main thread starts the job
      // without a re-dispatch; the timeout is handed to the job body.
      lockJob = CoroutineLauncher.launch(appScope, Dispatchers.getMain().getImmediate(), null, new LockOnExitController$startLockAppTimer$1(timeoutMs, null), 2);
   }
}
