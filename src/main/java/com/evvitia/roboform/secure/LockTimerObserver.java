/*
 * Reacts to each call by reading the holder's password state and starting or stopping the shared
 * LockTimer's logoff check; the argument passed in is ignored. On a SUCCESS whose data is TRUE, it
 * binds LockTimer.INSTANCE to the holder on first use. It then launches a logoff check job on the
 * timer's own scope, using the restriction manager's enroll period, subject to a check on the
 * current job. On a SUCCESS with any other data, it stops that job and unbinds the timer. States
 * that are not SUCCESS change nothing.
 */
package com.evvitia.roboform.secure;

import com.evvitia.lib_util.model.Status;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.restriction.RestrictionManager;

import unnamed.AuthLog;
import unnamed.CoroutineLauncher;
import unnamed.Resource;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.lifecycle.LiveData;

public final class LockTimerObserver implements Function1 {
   public final SecureProtectionState holder;

   public LockTimerObserver(SecureProtectionState holder) {
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object value) {
      SecureProtectionState holder = this.holder;
      LiveData passwordState = holder.passwordState;
      Resource current = (Resource) passwordState.d();
      if ((current != null ? current.status : null) == Status.SUCCESS) {
         Resource latest = (Resource) passwordState.d();
         if (latest != null ? Intrinsics.areEqual(latest.data, Boolean.TRUE) : false) {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AuthLog.logVerbose("LockTimer", "onHoldPassword");
            // holder.lockTimer stays null until a hold, so the singleton gets its login holder
            // once per hold cycle.
            if (holder.lockTimer == null) {
               holder.lockTimer = LockTimer.INSTANCE;
               LockTimer.INSTANCE.setLoginHolder(holder);
            }

            if (holder.lockTimer != null) {
               RestrictionManager restrictionManager = holder.restrictionManager;
               if (restrictionManager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
                  throw null;
               }
               // Read before any job is touched, so a missing restriction manager throws without
               // cancelling the running check.
               long enrollPeriod = restrictionManager.getEnrollPeriod();
               AuthLog.logVerbose("LockTimer", "start  " + System.currentTimeMillis() / 1000L);
               kotlinx.coroutines.Job logoffJob = LockTimer.INSTANCE.getLogoffJob();
               // A new check starts only when no logoff job exists or logoffJob.U() holds; any old
               // job is cancelled before it is replaced.
               if (logoffJob == null || logoffJob.U()) {
                  kotlinx.coroutines.Job previousJob = LockTimer.INSTANCE.getLogoffJob();
                  if (previousJob != null) {
                     previousJob.cancel(null);
                  }

                  LockTimer.INSTANCE.setLogoffJob(CoroutineLauncher.launch(LockTimer.INSTANCE.getLogoffTimerScope(), Dispatchers.getDefault(), null,
                        new LockTimer$startLogOffCheckJob$1(enrollPeriod, null), 2));
               }
            }
         } else {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AuthLog.logVerbose("LockTimer", "onLogoffPassword");
            if (holder.lockTimer != null) {
               kotlinx.coroutines.Job logoffJob = LockTimer.INSTANCE.getLogoffJob();
               if (logoffJob != null) {
                  logoffJob.e(null);
               }

               // Clearing the reference lets the next hold launch a fresh check.
               LockTimer.INSTANCE.setLogoffJob(null);
            }

            // Set to null even when no timer was bound, so the next hold binds the singleton
            // again.
            holder.lockTimer = null;
         }
      }
      return Unit.INSTANCE;
   }
}
