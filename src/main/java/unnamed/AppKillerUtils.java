/*
 * Static helpers that ask the PackageManager about installed apps. They build a bare intent, read
 * this app's label, resolve a full activity name inside a package, check whether an intent reaches
 * any exported activity, and tell user apps from system apps. findActivityName calls isUserApp
 * first, so a system package skips the lookup and gets the given name back. Each method catches
 * its own failures and falls back to a default value instead of throwing. All but isUserApp also
 * log the failure through AppLogger.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class AppKillerUtils {
   static {
      kotlin.LazyKt.lazy(new LazyInitializer(15));
   }

   public static Intent createLauncherIntent()
   {
      // The intent gets a category and flags but no action or component.
      return new Intent().addCategory("android.intent.category.DEFAULT").addFlags(0x10000000);
   }

   public static String getAppLabel(Context context)
   {
      final PackageManager pm = context.getPackageManager();
      ApplicationInfo appInfo = null;
      try
      {
         appInfo = pm.getApplicationInfo(context.getApplicationInfo().packageName, 0);
      }
      catch (PackageManager.NameNotFoundException exception)
      {
         AppLogger.logErrorToCloud("AppKillerUtils", exception.getMessage(), exception);
      }
      // If the package lookup failed, the label falls back to the literal "Unknown".
      return appInfo != null ? pm.getApplicationLabel(appInfo).toString() : "Unknown";
   }

   public static String findActivityName(Context context, String packageName, String activityName)
   {
      if (!isUserApp(context, packageName))
         return activityName;
      try
      {
         // Only the last dot-separated segment is compared, e.g. "a.b.ui.MainActivity" gives
         // "MainActivity". StringMatcher then checks each declared activity name against it, and
         // the first one it accepts is returned.
         String[] nameParts = StringUtils.split(activityName, ".");
         String activityClassName = nameParts[nameParts.length - 1];
         PackageManager pm = context.getPackageManager();
         ActivityInfo[] activityInfos = pm.getPackageInfo(packageName, 1).activities;
         // A package that declares no activities yields a null array, which is treated as empty so
         // the loop simply finds no match.
         if (activityInfos == null) {
            activityInfos = new ActivityInfo[] {};
         }

         for (ActivityInfo info : activityInfos)
         {
            String name = info.name;
            if (StringMatcher.matches(name, activityClassName, false))
               return info.name;
         }
      }
      catch (Throwable exception)
      {
         AppLogger.logErrorToCloud("AppKillerUtils", exception.getMessage(), exception);
      }
      // No match, or any failure during the lookup, returns the input name unchanged.
      return activityName;
   }

   public static boolean hasExportedActivity(Context context, Intent intent)
   {
      int exportedActivities;
      try
      {
         PackageManager pm = context.getPackageManager();
         ArrayList exportedActivitiesList = new ArrayList<>();
         List<ResolveInfo> validActivityList = pm.queryIntentActivities(intent, 0);
         for (ResolveInfo ri : validActivityList)
         {
            ActivityInfo activityInfo = ri.activityInfo;
            if ((activityInfo != null) && (activityInfo.exported))
               exportedActivitiesList.add(ri);
         }
         exportedActivities = exportedActivitiesList.size();
      }
      catch (Throwable exception)
      {
         AppLogger.logErrorToCloud("AppKillerUtils", exception.getMessage(), exception);
         return false;
      }
      // True when at least one resolved activity is exported. A failed query counts as false.
      return exportedActivities > 0;
   }

   public static boolean isUserApp(Context context, String packageName)
   {
      try
      {
         PackageManager packageManager = context.getPackageManager();
         // Flag 1 marks a system app.
         if ((packageManager.getApplicationInfo(packageName, 0).flags & 1) != 1)
         {
            return true;
         }
      }
      catch (Throwable ignored)
      {
      }
      // A failed lookup, such as an unknown package, counts as not a user app.
      return false;
   }
}
