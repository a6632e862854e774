/*
 * Routes log entries to AuthLog and, when the RfLogger type asks for it, to Firebase Crashlytics,
 * and stores the lock-on-exit choice in shared preferences. The public logging entry points lead
 * into logToCloud, which adds a Crashlytics breadcrumb with stack text but records no exception,
 * or into logWithCrashlytics, which adds the breadcrumb and records the throwable.
 * logExceptionToCloud writes to Crashlytics whatever the type. Every Crashlytics call is wrapped
 * so its failure never reaches the caller, and throwables that are or directly wrap a
 * CancellationException skip Crashlytics. setLockOnExitAction and resetLockOnExitAction call each
 * other to fall back from an unknown action to the default.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;


import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.settings.LockOnExitAction;
import com.evvitia.roboform.settings.LockOnExitActionSetting;
import com.evvitia.roboform.settings.TimeoutLockOnExitAction;

import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.CancellationException;


/**
 * The app's logging to the local log and Crashlytics, and the lock-on-exit setting.
 */
public final class AppHelper {
   public final int kind;

   public AppHelper(int kind) {
      this.kind = kind;
   }

   /**
    * Uses the throwable's own message; a null error gives a null message, which the Crashlytics
    * line prints as the text "null".
    */
   public static void logThrowable(String tag, Throwable error, RfLogger.Type type) {
      // Calling getClass on tag acts as a null check, so a null tag throws NullPointerException
      // before anything is logged; the same pattern guards the other parameters below.
      tag.getClass();
      logWithCrashlytics(tag, error != null ? error.getMessage() : null, error, type);
   }

   /**
    * Always writes the local error entry; with DUPLICATE_TO_CLOUD it also adds a Crashlytics log
    * line carrying the stack trace, but never records the exception as a non-fatal.
    */
   public static void logToCloud(String tag, String message, RfLogger.Type type, Throwable error) {
      tag.getClass();
      type.getClass();
      AuthLog.logError(tag, message, error);
      // Cancellation errors stop here, so cancelled work reaches only the local log.
      if (!isCancellation(error)) {
         try {
            if (type == RfLogger.Type.DUPLICATE_TO_CLOUD) {
               FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
               StackTraceElement[] stackTrace;
               String stackText;
               if (error != null && (stackTrace = error.getStackTrace()) != null) {
                  // Joins every frame with newlines, with no prefix or postfix, no limit (-1) and
                  // each frame's toString; a null error leaves stackText null, which the line
                  // below prints as "null".
                  stackText = kotlin.collections.ArraysKt.joinToString(stackTrace, "\n", "", "", -1, "...", null);
               } else {
                  stackText = null;
               }

               crashlytics.log("6 " + tag + " " + message + " " + stackText);
            }
         } catch (Throwable ignored) {
         }
      }
   }

   public static void logDebug(String tag, String message) {
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      tag.getClass();
      AuthLog.logVerbose(tag, message);
   }

   /**
    * Unlike logToCloud, sends only the message to the Crashlytics log, but also records the
    * throwable itself so Crashlytics keeps it with its own stack.
    */
   public static void logWithCrashlytics(String tag, String message, Throwable error, RfLogger.Type type) {
      tag.getClass();
      AuthLog.logError(tag, message, error);
      if (!isCancellation(error)) {
         try {
            if (type == RfLogger.Type.DUPLICATE_TO_CLOUD) {
               FirebaseCrashlytics.getInstance().log("6 " + tag + " " + message);
               if (error != null) {
                  FirebaseCrashlytics.getInstance().recordException(error);
               }
            }
         } catch (Throwable ignored) {
         }
      }
   }

   /**
    * Looks only one level deep: a CancellationException wrapped directly in an ExecutionException
    * counts, but one wrapped twice does not, and a null error gives false.
    */
   public static boolean isCancellation(Throwable error) {
      boolean cancelled;
      if (error != null && (error instanceof CancellationException || error.getCause() instanceof CancellationException)) {
         cancelled = true;
      } else {
         cancelled = false;
      }

      return cancelled;
   }

   // Bit 4 of flags selects duplication of the entry to the cloud log.
   public static void logWithFlags(int flags, String tag, String message) {
      RfLogger.Type type;
      if ((flags & 4) != 0) {
         type = RfLogger.Type.DUPLICATE_TO_CLOUD;
      } else {
         type = RfLogger.Type.LOCAL_ONLY;
      }

      // No throwable is passed, so the cancellation check always lets the entry through.
      logToCloud(tag, message, type, null);
   }

   public static void logNativeMethodStart(String methodName) {
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      // areEqual tolerates a null myLooper, so a thread without a looper reports false; on the
      // main thread the line reads, for example, "NativeMethod: sync mainThread = true >>".
      String line = "NativeMethod: " + methodName + " mainThread = " + kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper()) + " >>";
      AuthLog.logVerbose("NativeMethod", line);

      try {
         // The start line goes to Crashlytics with no type check, so Crashlytics breadcrumbs
         // include each native method entry.
         FirebaseCrashlytics.getInstance().log(line);
      } catch (Throwable ignored) {
      }
   }

   public static void logNativeMethodEnd(String methodName) {
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      AuthLog.logVerbose("NativeMethod", "NativeMethod: " + methodName + " <<");

      try {
         RfLogger.Type cloudType = RfLogger.Type.LOCAL_ONLY;
      } catch (Throwable ignored) {
      }
   }

   public static void logErrorDetail(String tag, Throwable error) {
      logThrowable(tag, error, RfLogger.Type.DUPLICATE_TO_CLOUD);
   }

   public static void logErrorToCloud(String tag, String message, Throwable error) {
      logWithCrashlytics(tag, message, error, RfLogger.Type.DUPLICATE_TO_CLOUD);
   }

   /**
    * Ignores RfLogger.Type: the exception goes to Crashlytics unless it is a cancellation, while
    * logcat gets a Log.e entry only when AuthLog.debugEnabled is set and both tag and message are
    * non-empty.
    */
   public static void logExceptionToCloud(String tag, Exception exception) {
      tag.getClass();
      String message = exception.getMessage();
      if (AuthLog.debugEnabled) {
         boolean skip;
         // For example, tag "Sync" with message "   " is blank, so skip is true and nothing
         // reaches logcat.
         if (tag.length() != 0 && message != null && !StringsKt.isBlank(message)) {
            skip = false;
         } else {
            skip = true;
         }

         if (!skip) {
            if (message == null) {
               message = "";
            }

            Log.e(tag, message);
         }
      }

      if (!isCancellation(exception)) {
         try {
            // A null exception message appears as the text "null" in this line.
            FirebaseCrashlytics.getInstance().log("6 " + tag + " " + exception.getMessage());
            FirebaseCrashlytics.getInstance().recordException(exception);
         } catch (Throwable ignored) {
         }
      }
   }

   /**
    * Reports the unknown action, then falls back to a 60000 ms (one minute) timeout. That fallback
    * must be in LockOnExitActionSetting.allActions(), or this method and setLockOnExitAction keep
    * calling each other until the stack overflows.
    */
   public static void resetLockOnExitAction(LockOnExitAction action) {
      logErrorDetail("LockOnExitActionSetting", new IllegalArgumentException("Lock on exit action " + action + " not found"));
      setLockOnExitAction(LockOnExitActionSetting.Companion.defaultTimeoutAction());
   }

   public static void setLockOnExitAction(LockOnExitAction action) {
      action.getClass();
      String line = "setLockOnExitAction " + action;
      RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
      AuthLog.logVerbose("LockOnExitActionSetting", line);

      try {
         RfLogger.Type cloudType = RfLogger.Type.LOCAL_ONLY;
      } catch (Throwable ignored) {
      }

      // An action outside allActions is never stored; resetLockOnExitAction reports it and
      // re-enters this method with the default.
      if (!LockOnExitActionSetting.Companion.allActions().contains(action)) {
         resetLockOnExitAction(action);
         return;
      }

      SharedPreferences preferences = Preferences.sharedPreferences;
      // The id is always written; apply updates the in-memory preferences at once and writes to
      // disk in the background.
      preferences.edit().putInt("lock_on_exit_action_id_pref", action.getId()).apply();
      // Only timeout actions write the timeout, so switching to another action leaves the previous
      // timeout value in preferences.
      if (action instanceof TimeoutLockOnExitAction) {
         preferences.edit().putLong("lock_on_exit_timeout_pref", ((TimeoutLockOnExitAction) action).getTimeoutMillis()).apply();
      }
   }
}
