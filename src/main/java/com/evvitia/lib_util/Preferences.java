/*
 * Static accessors over the default shared preferences for the saved crash-dump list and the
 * rate-dialog flag.
 */
package com.evvitia.lib_util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

	/**
	 * Stores the "@"-separated dump list that hasNewCrashDumps compares against.
	 */
	public static void saveCrashDumps(Context ctx, String crashDumps){
		Tracer.logDebug("CrashDump testing", "settings = "+ crashDumps);
		SharedPreferences.Editor editor = getEditor(ctx);
		editor.putString("crashDumps", crashDumps);
		Compatibility.applyEditor(editor);
	}
	
	public static String getCrashDumps(Context ctx){
		return getPreferences(ctx).getString("crashDumps", "");
	}
	
	private static SharedPreferences getPreferences(Context ctx){
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}
	
  /**
   * Turning the flag on also resets run_app_counter to zero; commit writes the change before
   * returning.
   */
  public static void setRateDialogAllowed(Context context, boolean value) {
    SharedPreferences.Editor editor = getEditor(context);
    editor.putBoolean("rate_dialog_allowed", value);
    
    if (value) {
    	editor.putInt("run_app_counter", 0);
    }
    editor.commit();
  }
  
  /**
   * Defaults to true until something clears it, as ExceptionsCatcher does on a crash.
   */
  public static boolean isRateDialogAllowed(Context context) {
    return getPreferences(context).getBoolean("rate_dialog_allowed", true);
  }
	
	private static SharedPreferences.Editor getEditor(Context ctx){
	  return getPreferences(ctx).edit();
	}
	
}
