package com.evvitia.roboform.secure;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DelayKt;

/**
 * The timer of LockOnExitController.startLockAppTimer: waits timeoutMs, then locks the app.
 * Cancelling the job (onRoboFormResumed, or a newer timer) ends the wait without locking.
 */
final class LockOnExitController$startLockAppTimer$1 extends SuspendLambda implements Function2<Object, Object, Object> {
   private final long timeoutMs;
   private int label;

   LockOnExitController$startLockAppTimer$1(long timeoutMs, Continuation completion) {
      super(2, completion);
      this.timeoutMs = timeoutMs;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new LockOnExitController$startLockAppTimer$1(this.timeoutMs, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((LockOnExitController$startLockAppTimer$1) create(scope, (Continuation) completion))
              .invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      switch (this.label) {
         case 0:
            ResultKt.throwOnFailure(result);
            this.label = 1;
            if (DelayKt.delay(this.timeoutMs, this) == suspended) {
               return suspended;
            }
            break;
         case 1:
            ResultKt.throwOnFailure(result);
            break;
         default:
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }
      LockOnExitController.lockApp();
      return Unit.INSTANCE;
   }
}
