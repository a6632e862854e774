/*
 * Turns authentication events into calls on the manager given at construction. Help text and typed
 * help statuses go to its m method, and a success first passes the result type to d.c and then
 * reports SUCCESS through e. Errors and failures either end in a FATAL_ERROR report or, for the
 * two recoverable failure reasons, keep the session open by updating the y0 dialog and showing any
 * help text.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.BiometricConfirmation;
import dev.tornelor.biometric.compat.BiometricType;
import dev.tornelor.biometric.compat.impl.AuthResult$AuthResultState;

public final class BiometricAuthCallback3 implements AuthenticationCallback {
   public final dev.tornelor.biometric.compat.impl.c authManager;

   public BiometricAuthCallback3(dev.tornelor.biometric.compat.impl.c authManager) {
      this.authManager = authManager;
   }

   @Override
   public final void onHelp(CharSequence message) {
      // Null or empty help text is dropped; otherwise it is wrapped in a status and sent to m with
      // a null type, while onHelpWithType passes its own type along.
      if (message != null && message.length() != 0) {
         SoftwarePromptStatus status = new SoftwarePromptStatus(message, false, 6);
         this.authManager.m(status, null);
      }
   }

   @Override
   public final void onAuthError(AuthenticationResult result) {
      dev.tornelor.biometric.compat.impl.c manager = this.authManager;
      // The error is acted on only when X.g returns true for Y and this result and l0.get() is
      // true; in any other case it is ignored.
      if (manager.X.g(manager.Y, result) && this.authManager.l0.get()) {
         manager = this.authManager;
         // When the confirmation mode is ALL, k runs in place of the fatal-error report.
         if (manager.b_2.a_2.X == BiometricConfirmation.ALL) {
            manager.k();
         } else {
            manager.e(AuthResult$AuthResultState.FATAL_ERROR, result, false);
         }
      }
   }

   @Override
   public final void onAuthSucceeded(AuthenticationResult result) {
      dev.tornelor.biometric.compat.utils.activityView.c indicator = dev.tornelor.biometric.compat.utils.activityView.d.a_2;
      dev.tornelor.biometric.compat.utils.activityView.d.c(result.type);
      AuthResult$AuthResultState state = AuthResult$AuthResultState.SUCCESS;
      this.authManager.e(state, result, false);
   }

   @Override
   public final void onHelpWithType(SoftwarePromptStatus status, BiometricType type) {
      this.authManager.m(status, type);
   }

   @Override
   public final void onAuthFailed(AuthenticationResult result) {
      AuthenticationFailureReason reason = result.failureReason;
      BiometricType type = result.type;
      dev.tornelor.biometric.compat.impl.c manager = this.authManager;
      // Checks run in order: if b_2.a returns true, the notification for the result type is
      // cancelled and the failure is fatal. Otherwise LOCKED_OUT, a null reason, or any reason
      // other than SENSOR_FAILED and AUTHENTICATION_FAILED is also fatal.
      if (manager.b_2.a(result)) {
         BiometricNotifier.cancelNotification(type);
         manager.e(AuthResult$AuthResultState.FATAL_ERROR, result, false);
      } else if (reason == AuthenticationFailureReason.LOCKED_OUT
         || !kotlin.collections.CollectionsKt.contains((Iterable<? extends AuthenticationFailureReason>)ArraysKt.toList(new AuthenticationFailureReason[]{
            AuthenticationFailureReason.SENSOR_FAILED, AuthenticationFailureReason.AUTHENTICATION_FAILED
         }), reason)) {
         manager.e(AuthResult$AuthResultState.FATAL_ERROR, result, false);
      } else {
         // Only SENSOR_FAILED and AUTHENTICATION_FAILED reach this branch, and help text of zero
         // length is turned into null so it is not shown.
         dev.tornelor.biometric.compat.utils.activityView.d.a(type);
         dev.tornelor.biometric.compat.impl.dialogs.c dialog = manager.y0;
         if (dialog != null) {
            dialog.h(false);
         }

         CharSequence helpMessage = result.helpMessage;
         if (helpMessage != null) {
            CharSequence shown = helpMessage;
            if (helpMessage.length() <= 0) {
               shown = null;
            }

            if (shown != null) {
               manager.m(new SoftwarePromptStatus(shown, false, 6), type);
            }
         }

         if (manager.y0 == null) {
            AuthFailureHooks.onDialogMissing();
         }
      }
   }
}
