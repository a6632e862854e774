/*
 * Runnable that carries one step of a biometric prompt flow for owner, tagged with the request
 * timestamp it was created for. kind 0 asks PermissionRequester for the permissions of the
 * configured biometric type and passes it a state callback and a follow-up start task. Any other
 * kind clears the engine state and restarts authentication, but only if timestamp still names the
 * owner's current request.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import dev.tornelor.biometric.compat.BiometricType;

import java.util.HashMap;

public final class BiometricAuthTask2 implements Runnable {
   public final int kind;
   public final BiometricPromptCompat owner;
   public final long timestamp;
   public final ActionTarget callback;
   public final Function0 onDone;

   public BiometricAuthTask2(BiometricPromptCompat owner, long timestamp, ActionTarget callback, Function0 onDone, int tokenType) {
      super();
      this.kind = tokenType;
      this.owner = owner;
      this.timestamp = timestamp;
      this.callback = callback;
      this.onDone = onDone;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         BiometricPromptCompat owner = this.owner;
         long timestamp = this.timestamp;
         ActionTarget callback = this.callback;
         Function0 onDone = this.onDone;
         BiometricType biometricType = owner.engineState.request.biometricType;
         LazyValue contextHolder = dev.tornelor.common.contextprovider.a.a_2;
         PermissionRequester.request(biometricType, dev.tornelor.common.contextprovider.a.b(), new PromptStateCallback(owner, timestamp, 3),
               new PromptStartTask(owner, timestamp, callback, onDone, 1));
         break;
      }
      default: {
         BiometricPromptCompat owner = this.owner;
         long timestamp = this.timestamp;
         ActionTarget callback = this.callback;
         Function0 onDone = this.onDone;
         // A task whose timestamp belongs to an older request does nothing, so a late run cannot
         // disturb a newer prompt.
         if (owner.isCurrentRequest(timestamp)) {
            BiometricEngineState engineState = owner.engineState;
            EngineLock lock = engineState.lock;
            // The map is cleared while holding lock's monitor, so the clear is serialized with any
            // other code that synchronizes on the same lock.
            synchronized (lock) {
               ((HashMap) lock.entries).clear();
            }
            engineState.pendingAuth = null;
            engineState.reset();

            BiometricPromptCompat.restartAuthentication(owner, callback, timestamp, onDone, false, 16);
         }
         break;
      }
      }

   }
}
