package com.evvitia.roboform.uielements

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppSettings
import unnamed.BackgroundLaunchPrompt
import unnamed.MiuiBackgroundLaunchDialog
import unnamed.MiuiPermissionHelper
import unnamed.MiuiVersionLoader
import unnamed.PreferencesHelper

/**
 * Calculate if we should schedule a modal to open from the background.
 * If activity started from the background is blocked by MIUI, we need to open a dialog asking the
 * users to update the settings.
 * @param activity Active fragment activity.
 */
suspend fun scheduleBackgroundLaunchPrompt(activity: ProtectedFragmentsActivity) {
   // isMiui runs off the main thread. A null result means MIUI could not be determined, and then
   // no prompt of any kind is shown.
   val miui = withContext(Dispatchers.IO) {
      activity.isMiuiForBackgroundLaunch
   }

   // The activity may have stopped being active for UI while suspended, so this is checked only
   // after the IO call returns.
   if (miui != null && activity.isActiveForUi) {
      if (miui) {
         MiuiVersionLoader.load()
         val miuiVersion = MiuiPermissionHelper.version
         if (miuiVersion > 0 && AppSettings.getInstance().isMiuiPromptEnabled()) {
            val intent: Intent? = MiuiPermissionHelper.createPermissionIntent(activity, miuiVersion)
            val preferences = PreferencesHelper.getPreferences(activity, MiuiPermissionHelper::class.java.simpleName)
            // Until the flag is stored, it defaults to whether a permission intent exists. It is
            // set to false once the dialog has shown, so the MIUI dialog appears at most once.
            if (preferences.getBoolean("activityLaunchRestrictionDetected", intent != null)) {
               MiuiBackgroundLaunchDialog().show(activity.supportFragmentManager, "com.evvitia.roboform.miui_activity_from_bg_dialog")
               preferences.edit().putBoolean("activityLaunchRestrictionDetected", false).apply()
               // Returning skips the generic prompt, so the two are never shown together.
               return
            }
         }
      }
      BackgroundLaunchPrompt.show(activity)
   }
}
