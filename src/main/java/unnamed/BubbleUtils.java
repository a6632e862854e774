/*
 * Answers whether an activity was launched from a bubble, either through the direct API on SDK 31
 * and later or by reflection, and reads a long generation value from an intent's extras; every
 * failure or absent value yields null.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import kotlin.Result;

public abstract class BubbleUtils {
   public static final Boolean isLaunchedFromBubbleApi31(Activity activity) {
      if (Build.VERSION.SDK_INT >= 31) {
         Object result;
         try {
            result = activity.isLaunchedFromBubble();
         } catch (Throwable e) {
            // Any Throwable is kept as a Result.Failure marker so the check below turns it into
            // null, the same answer given below SDK 31.
            result = new Result.Failure(e);
         }

         if (!(result instanceof Result.Failure)) {
            return (Boolean)result;
         }
      }

      return null;
   }

   public static final Boolean isLaunchedFromBubbleReflective(Activity activity) {
      Object result;
      try {
         Object value = Activity.class.getMethod("isLaunchedFromBubble").invoke(activity);
         // A return value that is not a Boolean also gives null.
         if (value instanceof Boolean) {
            result = (Boolean)value;
         } else {
            result = null;
         }
      } catch (Throwable e) {
         result = new Result.Failure(e);
      }

      return result instanceof Result.Failure ? null : (Boolean)result;
   }

   public static final Long getBubbleGeneration(Intent intent) {
      if (intent != null) {
         BaseBundle extras = intent.getExtras();
         if (extras != null) {
            // Extras without the generation key yield null rather than getLong's default of 0.
            if (!extras.containsKey("com.evvitia.roboform.extra.APP_BUBBLE_PUBLICATION_GENERATION")) {
               extras = null;
            }

            if (extras != null) {
               return extras.getLong("com.evvitia.roboform.extra.APP_BUBBLE_PUBLICATION_GENERATION");
            }
         }
      }

      return null;
   }
}
