/*
 * Static methods read and write the app's settings in two SharedPreferences stores. One is the
 * default store, reached through getDefaultPreferences and getEditor; the other is reached through
 * getRoboformPrefs and getRoboformEditor, and both come from PreferencesBase. Each getter passes a
 * default for a missing key, and some defaults come from R.bool, R.integer or R.string resources.
 * Setters write their keys and either commit synchronously or apply in the background. Two pieces
 * of static state are shared across the process: a cached device name, and an exit-confirmation
 * flag that a Timer clears.
 */
package com.evvitia.roboform.preferences;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Almost every member is static and goes straight to the stores inherited from PreferencesBase. An
 * instance is needed only to register a change listener.
 */
public class Preferences extends PreferencesBase {

	/**
	 * Process-wide cache of the device name. The literal "UNSET" marks it as not yet loaded, and
	 * getOrCreateRobotDevice treats a stored "UNSET" the same way.
	 */
	private static String robotDevice = "UNSET";

	/**
	 * Key read by isFolderedEnabled. It is public and not final, so other code can read it, and
	 * reassigning it changes which key that method reads.
	 */
	public static String folderedPrefKey = "pref_foldered";
	/**
	 * True from the first prompt in confirmExit until its timer fires. It is static, so every
	 * caller in the process shares one window.
	 */
	private static boolean exitConfirmShown;

	/**
	 * Held only so registerPreferenceListener can reach the default store.
	 */
	private Context context;

	public Preferences(Context context) {
		this.context = context;
	}

	/**
	 * Registers on the default store only, so changes to keys in the second store
	 * (pref_not_connected, pref_web_last_run_paused and others) never reach this listener.
	 * SharedPreferences keeps listeners through weak references, so the caller must hold its own
	 * reference for callbacks to keep arriving.
	 */
	public void registerPreferenceListener(OnSharedPreferenceChangeListener listener) {
		SharedPreferences prefs = getDefaultPreferences(context);
		prefs.registerOnSharedPreferenceChangeListener(listener);
	}

	public static String getHomeDir(Context context) {
		// Returns null, not an empty string, when no home directory has been saved.
		return getDefaultPreferences(context).getString("pref_homedir", null);
	}

	public static void setHomeDir(Context context, String dir) {
		Editor editor = getEditor(context);
		editor.putString("pref_homedir", dir);
		editor.commit();
	}

	public static long getSyncPeriod(Context context) {
		// Appends four zeros to the stored text before parsing, which multiplies it by 10000: the
		// default "1814400" becomes 18144000000. If the stored string is not numeric,
		// Long.parseLong throws NumberFormatException.
		String val = getDefaultPreferences(context).getString("pref_sync_period", "1814400") + "0000";
		return Long.parseLong(val);
	}

	public static void setSyncPeriod(Context context, long period_seconds) {
		Editor editor = getEditor(context);
		// Stored as a string because getSyncPeriod reads it with getString. The number is written
		// as given, so getSyncPeriod returns period_seconds times 10000, for example 60 reads back
		// as 600000.
		editor.putString("pref_sync_period", String.valueOf(period_seconds));
		editor.commit();
	}

	public static void setSyncSkipped(Context context, long time) {
		Editor editor = getEditor(context);
		// The key is spelled "pref_sync_skiped", and any reader must use that exact spelling.
		editor.putLong("pref_sync_skiped", time);
		editor.commit();
	}

	// Clears both the default and the RoboForm preference stores
	public static void clearAll(Context context) {
		// Each store is cleared and committed on its own. The default store is written first, so
		// the two clears do not happen as one unit.
		Editor editor = getEditor(context);
		editor.clear();
		editor.commit();
		Editor roboformEditor = getRoboformEditor(context);
		roboformEditor.clear();
		roboformEditor.commit();
	}

	public static int getAppTheme(Context context) {
		int theme = R.style.Theme_Roboform_Light;
		// Only 0, or a missing key read as 0, picks the light theme. Any other stored value, such
		// as 1 or 2, picks Theme_Roboform_Dark.
		if (Preferences.getDefaultPreferences(context).getInt("color_theme", 0) == 0) {
			theme = R.style.Theme_Roboform_Light;
		} else {
			theme = R.style.Theme_Roboform_Dark;
		}
		return theme;
	}

	public static int getAlertDialogTheme(Context context) {
		int theme = R.style.AppAlertDialog_Light;
		// Applies the same color_theme test as getAppTheme, so the dialog theme always matches the
		// app theme.
		if (Preferences.getDefaultPreferences(context).getInt("color_theme", 0) == 0) {
			theme = R.style.AppAlertDialog_Light;
		} else {
			theme = R.style.AppAlertDialog_Dark;
		}
		return theme;
	}

	public static boolean isColorThemeLight(Context context) {
		// True only when color_theme is 0 or absent, the same condition that picks the light
		// styles above.
		return Preferences.getDefaultPreferences(context).getInt("color_theme", 0) == 0;
	}

	public static void setColorTheme(Context context, int theme) {
		Editor editor = getEditor(context);
		// Stored as given with no range check. Since every reader treats anything but 0 as dark,
		// passing 0 is the only way to get light.
		editor.putInt("color_theme", theme);
		editor.commit();
	}

	public static boolean isLoadBrowserByTap(Context context) {
		// Defaults to true when the key was never written.
		return Preferences.getDefaultPreferences(context).getBoolean("pref_load_browser_by_tap", true);

	}

	public static void setLoadBrowserByTap(Context context, boolean isLoadByTap) {
		Editor editor = getEditor(context);
		editor.putBoolean("pref_load_browser_by_tap", isLoadByTap);
		editor.commit();
	}

	public static String getUuid(Context context) {
		// Returns an empty string, not null, when no id has been saved.
		return getDefaultPreferences(context).getString("pref_uuid", "");
	}

	public static void setUuid(Context context, String uuid) {
		Editor editor = getEditor(context);
		editor.putString("pref_uuid", uuid);
		editor.commit();
	}

	public static int getTimeToExit(Context context) {
		// A duration in milliseconds that confirmExit adds to the current time. The default of
		// 3000 gives a three-second window for the second press.
		return getDefaultPreferences(context).getInt("pref_time_to_exit", 3000);
	}

	/**
	 * A two-press exit. The first call shows a toast, arms the flag and returns false, and a
	 * second call inside the window returns true. With the default 3000 ms, a press at t=0 returns
	 * false and one at t=2000 returns true. A press at t=4000 instead finds the flag cleared,
	 * returns false and starts a new window.
	 */
	public static boolean confirmExit(Context context) {
		if (exitConfirmShown) {
			return true;
		}

		Toster.showSuccess(context, R.string.exit_confirm);
		exitConfirmShown = true;
		// A new Timer is made for each prompt, and its task cancels it after running so that the
		// timer's thread ends.
		final Timer timer = new Timer();
		// An absolute due time, now plus getTimeToExit, because this schedule overload takes a
		// Date rather than a delay.
		Date date = new Date(new Date().getTime() + getTimeToExit(context));

		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Runs on the Timer's own thread, not on the thread that called confirmExit.
				exitConfirmShown = false;
				timer.cancel();
			}
		}, date);
		return false;
	}

	public static boolean isAccountOneFile(Context context) {
		return Preferences.getDefaultPreferences(context).getBoolean("pref_account_one_file", false);
	}

	public static void setAccountOneFile(Context context, boolean value) {
		Editor e = getEditor(context);
		e.putBoolean("pref_account_one_file", value);
		e.commit();
	}

	public static void setDontDropMp(Context context, boolean value) {
		Editor e = getEditor(context);
		e.putBoolean("pref_dont_drop_mp", value);
		e.commit();
	}

	public static boolean isDontDropMp(Context context) {
		return Preferences.getDefaultPreferences(context).getBoolean("pref_dont_drop_mp", false);
	}

	// Online Login file
	public static String getOnlineLogin(Context context) {
		// Also trimmed on read, so any stored value comes back without leading or trailing
		// whitespace.
		return getDefaultPreferences(context).getString("pref_online_login", "").trim();
	}

	public static void setOnlineLogin(Context context, String value) {
		// value must not be null, because trim() on null throws NullPointerException.
		value = value.trim();

		if(value.endsWith("\t"))
		{
			value = value.substring(0, value.length() - 1);
		}

		// Removes every whitespace character anywhere in the login, so "a b@c" is stored as
		// "ab@c".
		value = value.replaceAll("\\s", "");

		Editor e = getEditor(context);

		e.putString("pref_online_login", value);
		e.commit();
	}

	// Open last save folder
	public static String getLastSaveFolder(Context context) {
		// Returns an empty string when no folder has been saved.
		return getDefaultPreferences(context).getString("pref_last_save_folder", "");
	}

	public static void setLastSaveFolder(Context context, String folder) {
		Editor e = getEditor(context);
		e.putString("pref_last_save_folder", folder);
		e.commit();
	}

	// Last app version
	public static String getLastAppVersion(Context context) {
		// Returns the string "-1" when no version has been saved.
		return getDefaultPreferences(context).getString("pref_last_app_version", "-1");
	}

	public static void setLastAppVersion(Context context, String version) {
		Editor e = getEditor(context);
		e.putString("pref_last_app_version", version);
		e.commit();
	}

	// Not connected
	public static boolean isNotConnected(Context context) {
		// Kept in the second store and defaults to true, so the app counts as not connected until
		// the flag is written false.
		return getRoboformPrefs(context).getBoolean("pref_not_connected", true);
	}

	public static void setNotConnected(Context context, boolean value) {
		Editor e = getRoboformEditor(context);
		e.putBoolean("pref_not_connected", value);
		e.commit();
	}

	// Get robot device name
	public static String getOrCreateRobotDevice(Activity act) {
		// Loads at most once per process. After a successful load, robotDevice is no longer
		// "UNSET" and later calls skip the store. With a null act and nothing loaded, the method
		// returns "UNSET".
		if (act != null && robotDevice.equals("UNSET")) {
			robotDevice = PreferencesBase.getDefaultPreferences(act).getString("pref_robo_device", "UNSET");
			// A stored "UNSET" counts as missing, so the title comes from Compatibility and is
			// persisted for later runs.
			if ("UNSET".equals(robotDevice)) {
				robotDevice = Compatibility.getDeviceInfo(act).getTitle();
				// Also fills the static cache, so the next call returns without reading storage.
				setRobotDevice(act, robotDevice);
			}
			return robotDevice;
		}
		return robotDevice;
	}

	public static void setRobotDevice(Context c, String val) {
		// Updates the cache before writing, so getOrCreateRobotDevice returns the new name at
		// once, even when called with a null act.
		robotDevice = val;
		Editor e = PreferencesBase.getEditor(c);
		e.putString("pref_robo_device", robotDevice);
		e.commit();
	}

	public static boolean isUseLowercaseGeneratePassword(Context c) {
		// The default comes from an R.bool resource and is read again on every call while the key
		// is absent, so it can vary with the resource configuration.
		return Preferences.getDefaultPreferences(c).getBoolean("pref_use_lowercase_generate_password", c.getResources().getBoolean(R.bool.pg_default_lowercase));
	}

	public static void setUseLowercaseGeneratePassword(Context c, boolean value) {
		Editor editor = getEditor(c);
		editor.putBoolean("pref_use_lowercase_generate_password", value);
		editor.commit();
	}

	public static void resetLowercaseDefault(Context c) {
		// Writes the resource default explicitly, so the key exists afterwards and later changes
		// to the resource no longer affect it.
		Preferences.setUseLowercaseGeneratePassword(c, c.getResources().getBoolean(R.bool.pg_default_lowercase));
	}

	public static boolean isUseUppercaseGeneratePassword(Context c) {
		// Falls back to the R.bool uppercase default while the key is unset, like the lowercase
		// setting above.
		return Preferences.getDefaultPreferences(c).getBoolean("pref_use_uppercase_generate_password", c.getResources().getBoolean(R.bool.pg_default_uppercase));
	}

	public static void setUppercaseGeneratePassword(Context c, boolean value) {
		Editor editor = getEditor(c);
		editor.putBoolean("pref_use_uppercase_generate_password", value);
		editor.commit();
	}

	public static void resetUppercaseDefault(Context c) {
		Preferences.setUppercaseGeneratePassword(c, c.getResources().getBoolean(R.bool.pg_default_uppercase));
	}

	public static boolean isUseNumbersGeneratePassword(Context c) {
		// Falls back to the pg_default_have_digits resource while unset, and resetDigitsDefault
		// writes that same resource value back.
		return Preferences.getDefaultPreferences(c).getBoolean("pref_use_numbers_generate_password", c.getResources().getBoolean(R.bool.pg_default_have_digits));
	}

	public static void setUseNumbersGeneratePassword(Context c, boolean value) {
		Editor editor = getEditor(c);
		editor.putBoolean("pref_use_numbers_generate_password", value);
		editor.commit();
	}

	public static void resetDigitsDefault(Context c) {
		Preferences.setUseNumbersGeneratePassword(c, c.getResources().getBoolean(R.bool.pg_default_have_digits));
	}

	public static boolean isUseExtraAlphabet(Context c) {
		// Reads pref_use_extra_alphabet_generate_password, the key that
		// setUseExtraAlphabetGeneratePassword writes and resetSpecialSymbolsDefault resets.
		return Preferences.getDefaultPreferences(c).getBoolean("pref_use_extra_alphabet_generate_password", c.getResources().getBoolean(R.bool.pg_default_special_symbols));
	}

	public static String getGeneratePasswordSpecialSymbols(Context c) {
		// Falls back to the special_symbols_list string resource. resetSpecialSymbolsList writes
		// that same text back so the key exists.
		return Preferences.getDefaultPreferences(c).getString("pref_generate_password_special_symbols", c.getString(R.string.special_symbols_list));
	}

	public static void setGeneratePasswordSpecialSymbols(Context c, String specialSymbolsList) {
		Editor editor = getEditor(c);
		editor.putString("pref_generate_password_special_symbols", specialSymbolsList);
		editor.commit();
	}

	/**
	 * Resets only the symbol list text. The on/off switch is reset separately by
	 * resetSpecialSymbolsDefault.
	 */
	public static void resetSpecialSymbolsList(Context c) {
		Preferences.setGeneratePasswordSpecialSymbols(c, c.getString(R.string.special_symbols_list));
	}

	public static void setUseExtraAlphabetGeneratePassword(Context c, boolean value) {
		Editor editor = getEditor(c);
		editor.putBoolean("pref_use_extra_alphabet_generate_password", value);
		editor.commit();
	}

	/**
	 * Resets only the extra-alphabet on/off switch. The list itself is reset by
	 * resetSpecialSymbolsList.
	 */
	public static void resetSpecialSymbolsDefault(Context c) {
		Preferences.setUseExtraAlphabetGeneratePassword(c, c.getResources().getBoolean(R.bool.pg_default_special_symbols));
	}

	public static boolean isGeneratePasswordExcludeSimilar(Context c) {
		return Preferences.getDefaultPreferences(c).getBoolean("pref_generate_password_exclude_similar", c.getResources().getBoolean(R.bool.pg_default_exclude_similar));
	}

	public static void setGeneratePasswordExcludeSimilar(Context c, boolean exclude) {
		Editor editor = getEditor(c);
		editor.putBoolean("pref_generate_password_exclude_similar", exclude);
		editor.commit();
	}

	public static void resetExcludeSimilarDefault(Context c) {
		Preferences.setGeneratePasswordExcludeSimilar(c, c.getResources().getBoolean(R.bool.pg_default_exclude_similar));
	}

	public static int getPasswordLength(Context c) {
		// The default comes from R.integer.pg_default_password_length, and setPasswordLength
		// stores any int without range checks.
		return Preferences.getDefaultPreferences(c).getInt("password_length_gp_pref", c.getResources().getInteger(R.integer.pg_default_password_length));
	}

	public static void setPasswordLength(Context c, int passwordLength) {
		Editor editor = getEditor(c);
		editor.putInt("password_length_gp_pref", passwordLength);
		editor.commit();
	}

	public static void resetPasswordLengthDefault(Context c) {
		Preferences.setPasswordLength(c, c.getResources().getInteger(R.integer.pg_default_password_length));
	}

	public static int getNumberCountGp(Context c) {
		// Unlike the other generator settings, its default of 1 is written in code rather than
		// read from resources.
		return Preferences.getDefaultPreferences(c).getInt("number_count_gp_pref", 1);
	}

	/**
	 * Whatever its parameter name, the argument is stored as the count under number_count_gp_pref.
	 */
	public static void setNumberCountGp(Context c, int passwordLength) {
		Editor editor = getEditor(c);
		editor.putInt("number_count_gp_pref", passwordLength);
		editor.commit();
	}

	public static boolean isHexDigitsOnlyPassGen(Context c) {
		// Falls back to the pg_default_hex_digits_only resource while the key is unset.
		return Preferences.getDefaultPreferences(c).getBoolean("hex_digits_only_pass_gen_pref", c.getResources().getBoolean(R.bool.pg_default_hex_digits_only));
	}

	public static void setHexDigitsOnlyPassGen(Context c, boolean hexDigitsOnly) {
		Editor editor = getEditor(c);
		editor.putBoolean("hex_digits_only_pass_gen_pref", hexDigitsOnly);
		editor.commit();
	}

	public static void resetHexDigitsOnlyDefault(Context c) {
		Preferences.setHexDigitsOnlyPassGen(c, c.getResources().getBoolean(R.bool.pg_default_hex_digits_only));
	}

	public static boolean isBrowserUseDesktopUa(Context c) {
		// Defaults to true, so the desktop agent is used until the key is written false.
		return Preferences.getDefaultPreferences(c).getBoolean("pref_browser_use_desktop_ua", true);
	}

	public static void setBrowserUseDesktopUa(Context c, boolean value) {
		Editor editor = getEditor(c);
		editor.putBoolean("pref_browser_use_desktop_ua", value);
		editor.commit();
	}

	public static boolean isFormsAutosave(Context c) {
		// Defaults to true while unset.
		return Preferences.getDefaultPreferences(c).getBoolean("pref_forms_autosave", true);
	}

	public static void setFormsAutosave(Context c, boolean value) {
		Editor editor = getEditor(c);
		editor.putBoolean("pref_forms_autosave", value);
		editor.commit();
	}

	public static boolean isFolderedEnabled(Context context) {
		// Reads whichever key folderedPrefKey holds at the time of the call, and a missing key
		// means enabled.
		return getDefaultPreferences(context).getBoolean(folderedPrefKey, true);
	}

	public static void setSyncLastTime(Context context, long time) {
		Editor editor = getEditor(context);
		// Stored as a long in the default store, unlike the web-recovery time, which lives in the
		// second store.
		editor.putLong("pref_sync_lasttime", time);
		editor.commit();
	}

	public static boolean isWebLastRunPaused(Context context) {
		// Kept in the second store and defaults to true when never written.
		return Preferences.getRoboformPrefs(context).getBoolean("pref_web_last_run_paused", true);
	}

	public static void setWebLastRunPaused(Context context, boolean webLastRunPaused) {
		Editor editor = getRoboformEditor(context);
		editor.putBoolean("pref_web_last_run_paused", webLastRunPaused);
		editor.commit();
	}

	public static boolean isLockOnExit(Context context) {
		// Defaults to true, so locking on exit stays on until the key is written false.
		return Preferences.getDefaultPreferences(context).getBoolean("lock_on_exit", true);
	}

	public static boolean isShowPasswordAsStars(Context context) {
		return Preferences.getDefaultPreferences(context).getBoolean("show_password_as_stars_pref", false);
	}

	public static void setShowPasswordAsStars(Context context, boolean showPasswordAsStars) {
		// apply() updates memory at once and writes to disk in the background. Most setters here
		// use commit() instead, which blocks until written and returns a success flag that these
		// setters ignore.
		getEditor(context).putBoolean("show_password_as_stars_pref", showPasswordAsStars).apply();
	}

	public static boolean isFillEmptyFieldsOnly(Context context) {
		return Preferences.getDefaultPreferences(context).getBoolean("pref_fill_empty_fields_only", false);
	}

	public static void setFillEmptyFieldsOnly(Context context, boolean isEmptyFieldsOnly) {
		Editor editor = getEditor(context);
		editor.putBoolean("pref_fill_empty_fields_only", isEmptyFieldsOnly);
		editor.commit();
	}

	public static boolean isSubmitAfterFill(Context context) {
		// Defaults to true while unset.
		return Preferences.getDefaultPreferences(context).getBoolean("pref_submit_after_fill", true);
	}

	public static void setSubmitAfterFill(Context context, boolean isSubmitAfterFill) {
		Editor editor = getEditor(context);
		editor.putBoolean("pref_submit_after_fill", isSubmitAfterFill);
		editor.commit();
	}

	public static boolean isSaveBasicAfterFill(Context context) {
		// Defaults to true while unset.
		return Preferences.getDefaultPreferences(context).getBoolean("pref_save_basic_after_fill", true);
	}

	public static void setSaveBasicAfterFill(Context context, boolean isSaveBasic) {
		Editor editor = getEditor(context);
		editor.putBoolean("pref_save_basic_after_fill", isSaveBasic);
		editor.commit();
	}

	public static String getWebDefaultHomePage(Context context) {
		// Returns the literal "home" when unset.
		return Preferences.getDefaultPreferences(context).getString("pref_web_default_home_page", "home");
	}

	public static String getLastSyncErrorMessage(Context context) {
		return Preferences.getDefaultPreferences(context).getString("pref_last_sync_error_message", "");
	}

	/**
	 * Private, so only resetSyncState and setSyncErrorNotification write this key, keeping it in
	 * step with the two sync flags.
	 */
	private static void setLastSyncErrorMessage(Context context, String error) {
		Editor editor = getEditor(context);
		editor.putString("pref_last_sync_error_message", error).apply();
	}

	public static boolean isNeedShowSyncErrorNotification(Context context) {
		return Preferences.getDefaultPreferences(context).getBoolean("pref_need_show_sync_error_notification", false);
	}

	private static void setNeedShowSyncErrorNotification(Context context, boolean needShow) {
		Editor editor = getEditor(context);
		editor.putBoolean("pref_need_show_sync_error_notification", needShow).apply();
	}

	private static void setLastSyncFailed(Context context, boolean value) {
		Editor ed = getEditor(context);
		ed.putBoolean("pref_last_sync_failed", value).apply();
	}

	/**
	 * Sets the message to an empty string and both flags to false. Each setter applies its own
	 * editor, so the three keys are not saved as one unit.
	 */
	public static void resetSyncState(Context context) {
		setLastSyncErrorMessage(context, "");
		setLastSyncFailed(context, false);
		setNeedShowSyncErrorNotification(context, false);
	}

	/**
	 * With true, both flags are set and the message is stored. With false, any earlier failure is
	 * cleared through resetSyncState and syncErrorMessage is ignored.
	 */
	public static void setSyncErrorNotification(Context context, boolean isShowNotification, String syncErrorMessage) {
		if (isShowNotification) {
			Tracer.logDebug("Preferences", "ShowNotification required");
			setLastSyncFailed(context, true);
			setNeedShowSyncErrorNotification(context, true);
			setLastSyncErrorMessage(context, syncErrorMessage);
		} else {
			resetSyncState(context);
		}
	}

	/**
	 * Builds a built-in set of package names, plus a bare "inputmethod" entry, as the fallback for
	 * default_black_list_of_app. Any stored set replaces it entirely, with no merging. The lint
	 * suppression covers getStringSet, which needs API 11.
	 */
	@SuppressLint("NewApi")
	public static Set<String> getDefaultBlackListOfApps(Context context) {
		ArrayList<String> apps = new ArrayList<String>();
		apps.add("com.evvitia.roboform"); 
		apps.add("com.android.keyguard");
		apps.add("com.android.systemui");
		apps.add("com.android.launcher");
		apps.add("mobi.mgeek.TunnyBrowser");	
		apps.add("com.evvitia.rf_dolphin");
		apps.add("com.sec.android.app.launcher");
		apps.add("com.google.android.googlequicksearchbox");
        apps.add("inputmethod");
		// The HashSet drops duplicates and keeps no order.
		Set<String> defaultBlackList = new HashSet<String>(apps);
		return Preferences.getDefaultPreferences(context).getStringSet("default_black_list_of_app", defaultBlackList);
	}
	
	@SuppressLint("NewApi")
	public static Set<String> getBlackListOfApps(Context context) {
		// A two-level fallback: the list under black_list_of_app, else the stored default list,
		// else the built-in set. The default list is rebuilt on every call, even when the first
		// key is present.
		return Preferences.getDefaultPreferences(context).getStringSet("black_list_of_app", getDefaultBlackListOfApps(context));
	}

	// Default search engine title
	public static String getDefaultSearchEngineTitle(Context context) {
		// Returns "Google" when unset.
		return Preferences.getDefaultPreferences(context).getString("default_search_engine_title", "Google");
	}

	public static void setDefaultSearchEngineTitle(Context context, String defaultSearchEngineTitle) {
		Editor editor = getEditor(context);
		editor.putString("default_search_engine_title", defaultSearchEngineTitle);
		editor.commit();
	}

	// Default search engine pattern
	public static String getDefaultSearchEnginePattern(Context context) {
		// The default keeps its backslash-escaped slashes exactly as written and marks the search
		// term with %query%. This getter does no substitution.
		return Preferences.getDefaultPreferences(context).getString("default_search_engine_pattern", "http:\\/\\/www.google.com\\/search?ie=UTF-8&oe=UTF-8&q=%query%");
	}

	public static void setDefaultSearchEnginePattern(Context context, String defaultSearchEnginePattern) {
		Editor editor = getEditor(context);
		editor.putString("default_search_engine_pattern", defaultSearchEnginePattern);
		editor.commit();
	}

	public static long getWebLastRecovered(Context context) {
		// Kept in the second store, and returns 0 when never written.
		return getRoboformPrefs(context).getLong("pref_web_last_recovered", 0);
	}

	public static void setWebLastRecovered(Context context, long newValue) {
		Editor editor = getRoboformEditor(context);
		editor.putLong("pref_web_last_recovered", newValue);
		editor.commit();
	}

	public static boolean isAutosyncShareRequestForUser(Context c) {
		return Preferences.getDefaultPreferences(c).getBoolean("pref_autosync_share_request_for_user", false);
	}

	/**
	 * Can only set the flag to false, and it commits synchronously.
	 */
	public static void clearAutosyncShareRequest(Context c) {
		Editor editor = getEditor(c);
		editor.putBoolean("pref_autosync_share_request_for_user", false);
		editor.commit();
	}

	// Default start tab position
	public static void setDefaultStartingTabPosition(Context c, int position) {
		Editor editor = getEditor(c);
		editor.putInt("pref_default_starting_tab_position", position);
		editor.commit();
	}

	public static int getDefaultStartingTabPosition(Context c) {
		// Returns position 0 when unset.
		return Preferences.getDefaultPreferences(c).getInt("pref_default_starting_tab_position", 0);
	}

	// priority identity path
	public static void setPriorityIdentityPath(Context context, String path) {
		// Uses apply(), so a read right after this call already sees the new path, even before it
		// reaches disk.
		getEditor(context).putString("priority_identity_path_pref", path).apply();
	}

	public static String getPriorityIdentityPath(Context context) {
		// Returns null, not an empty string, when unset.
		return getDefaultPreferences(context).getString("priority_identity_path_pref", null);
	}

	// file system info file name
	public static void setFileSystemInfoFileName(Context context, String fileName) {
		getEditor(context).putString("file_system_info_file_name_pref_key", fileName).commit();
	}

	// date of last password audit work
	public static void setLastPasswordAuditWorkTime(Context context, long time) {
		// Commits synchronously, while getLastPasswordAuditWorkTime returns 0 until this has been
		// called.
		getEditor(context).putLong("pref_last_password_audit_work_time", time).commit();
	}

	public static long getLastPasswordAuditWorkTime(Context context) {
		return getDefaultPreferences(context).getLong("pref_last_password_audit_work_time", 0);
	}

	public static boolean isUnsupported(Context c) {
		// Ignores its argument and always returns false.
		return false;
	}

	public static long getLastAutofillNotificationTime(Context context) {
		return getDefaultPreferences(context).getLong("last_enable_autofill_notification_time_pref", 0);
	}

	public static void setLastAutofillNotificationTime(Context context, long time) {
		getEditor(context).putLong("last_enable_autofill_notification_time_pref", time).apply();
	}

	public static int getAutofillNotificationClosingCount(Context context) {
		return getDefaultPreferences(context).getInt("enable_autofill_notification_closing_count_pref", 0);
	}

	public static void setEnableAutofillNotificationClosingCount(Context context, int count) {
		getEditor(context).putInt("enable_autofill_notification_closing_count_pref", count).apply();
	}

	public static void onAutofillNotificationClosed(Context context, long timestamp) {
		// A read-modify-write: a stored count of 2 becomes 3, then the timestamp is stored. Both
		// writes use apply().
		setEnableAutofillNotificationClosingCount(context, getAutofillNotificationClosingCount(context) + 1);
		setLastAutofillNotificationTime(context, timestamp);
	}

	public static boolean isAutofillServiceWasSet(Context context) {
		return getDefaultPreferences(context).getBoolean("autofill_service_was_set_pref", false);
	}

	public static void setAutofillServiceWasSet(Context context, boolean autofillServiceWasSet) {
		getEditor(context).putBoolean("autofill_service_was_set_pref", autofillServiceWasSet).apply();
	}

	public static int getPurchaseNotificationLoginCount(Context context) {
		return getDefaultPreferences(context).getInt("purchase_notification_login_count_pref", 0);
	}

	public static void setPurchaseNotificationLoginCount(Context context, int count) {
		getEditor(context).putInt("purchase_notification_login_count_pref", count).apply();
	}

	public static long getLastPurchaseNotificationTime(Context context) {
		return getDefaultPreferences(context).getLong("last_purchase_notification_time_pref", 0);
	}

	public static void setLastPurchaseNotificationTime(Context context, long time) {
		getEditor(context).putLong("last_purchase_notification_time_pref", time).apply();
	}

	public static boolean isClearWebViewCache(Context context) {
		return getDefaultPreferences(context).getBoolean("clear_web_view_cache", false);
	}

	public static void setClearWebViewCache(Context context, boolean value) {
		getEditor(context).putBoolean("clear_web_view_cache", value).apply();
	}

	public static boolean isDisableAutosync(Context context) {
		// Defaults to true, so autosync counts as disabled until the key is written false.
		return getDefaultPreferences(context).getBoolean("disable_autosync", true);
	}

	public static void setDisableAutosync(Context context, boolean value) {
		Editor editor = getEditor(context);
		editor.putBoolean("disable_autosync", value);
		editor.commit();

		// Runs after the commit whatever its result, and passes the same value as is, so the
		// stored flag and the library setting change together.
		RFlibSettings.SetAutoSyncEnabled(value);
	}

    public static int getOpenNewTabOn(Context context, int openNewTabOn) {
        // The caller supplies the default, so different call sites can get different results while
        // the key is absent.
        return getDefaultPreferences(context).getInt("open_new_tab_on_pref", openNewTabOn);
    }

    public static void setOpenNewTabOn(Context context, int openNewTabOn) {
        getEditor(context).putInt("open_new_tab_on_pref", openNewTabOn).apply();
    }

	public static void setLastAndroidVersion(Context context, Integer androidVersion) {
		Editor editor = getEditor(context);
		// androidVersion is unboxed, so a null argument throws NullPointerException.
		editor.putInt("pref_last_android_version", androidVersion);
		editor.commit();
	}

	public static boolean isStartWithRecentTabs(Context context) {
		return getDefaultPreferences(context).getBoolean("start_with_recent_tabs", true);
	}

	public static void setStartWithRecentTabs(Context context, boolean value) {
		getEditor(context).putBoolean("start_with_recent_tabs", value).apply();
	}

	public static boolean isAllowScreenshots(Context context) {
		return getDefaultPreferences(context).getBoolean("pref_allow_screenshots", false);
	}

	public static void setAllowScreenshots(Context context, boolean value) {
		Editor editor = getEditor(context);
		editor.putBoolean("pref_allow_screenshots", value);
		editor.commit();
	}

	public static boolean isClearCookiesInDialogChecked(Context context) {
		return getDefaultPreferences(context).getBoolean("clear_cookies_in_dialog_checked_pref", true);
	}

	public static boolean isClearCacheInDialogChecked(Context context) {
		return getDefaultPreferences(context).getBoolean("clear_cache_in_dialog_checked_pref", true);
	}

	public static boolean isClearBrowsingHistoryInDialogChecked(Context context) {
		return getDefaultPreferences(context).getBoolean("clear_browsing_history_in_dialog_checked_pref", true);
	}

	public static boolean isClearImageCacheForNewDesign(Context context) {
		return getDefaultPreferences(context).getBoolean("clear_image_cache_for_new_design_pref", true);
	}

	/**
	 * All three keys go into one editor and one commit, so they are saved together. A null Boolean
	 * argument throws NullPointerException on unboxing.
	 */
	public static void setClearDialogChecks(Context context, Boolean isClearBrowsingHistoryChecked, Boolean isClearCookiesChecked, Boolean isClearCacheChecked) {
		Editor editor = getEditor(context);
		editor.putBoolean("clear_browsing_history_in_dialog_checked_pref", isClearBrowsingHistoryChecked);
		editor.putBoolean("clear_cookies_in_dialog_checked_pref", isClearCookiesChecked);
		editor.putBoolean("clear_cache_in_dialog_checked_pref", isClearCacheChecked);
		editor.commit();
	}

	public static void setClearImageCacheForNewDesign(Context context, boolean value) {
		getEditor(context).putBoolean("clear_image_cache_for_new_design_pref", value).apply();
	}

	public static void setUserDidntLaunchBrowserBefore(Context context, boolean isUserDidntLaunchBrowserBefore) {
		getEditor(context).putBoolean("user_didnt_launch_browser_before", isUserDidntLaunchBrowserBefore).apply();
	}

	public static void setRateDialogRated(Context context, boolean isRateDialogRated) {
		Editor editor = getEditor(context);
		editor.putBoolean("rate_dialog_rated", isRateDialogRated);
		editor.commit();
	}

	public static boolean isShowFolderSelectorInNewLogin(Context context) {
		return getDefaultPreferences(context).getBoolean("show_folder_selector_in_new_login_pref", false);
	}

	public static void setShowFolderSelectorInNewLogin(Context context, boolean showFolderSelectorInNewLogin) {
		getEditor(context).putBoolean("show_folder_selector_in_new_login_pref", showFolderSelectorInNewLogin).apply();
	}

	public static boolean isUpgradeAccountDialogShow(Context context) {
		return getDefaultPreferences(context).getBoolean("upgrade_account_dialog_show", true);
	}

	public static void setUpgradeAccountDialogShow(Context context, boolean showUpgradeAccountDialog) {
		getEditor(context).putBoolean("upgrade_account_dialog_show", showUpgradeAccountDialog).apply();
	}

	public static int getFavoritesItemCount(Context context) {
		// Returns 24 when unset, and no range check applies.
		return getDefaultPreferences(context).getInt("favorites_item_count_pref_key", 24);
	}

	public static void setEverywhereServerPort(Context context, int everywhereServerPort) {
		// Stored as text under the same key that setEverywhereServerPortString writes, so 8080
		// becomes "8080" and the two setters overwrite each other. getEverywhereServerPort returns
		// an empty string when unset.
		getEditor(context).putString("everywhere_server_port_pref_key", String.valueOf(everywhereServerPort)).commit();
	}

	public static String getEverywhereServerPort(Context context) {
		return getDefaultPreferences(context).getString("everywhere_server_port_pref_key", "");
	}

	public static void setEverywhereServerPortString(Context context, String everywhereServerPortString) {
		getEditor(context).putString("everywhere_server_port_pref_key", everywhereServerPortString).commit();
	}

	public static boolean isUseSpecifiedEverywhereServer(Context context) {
		// Defaults to false while unset.
		return getDefaultPreferences(context).getBoolean("use_specified_everywhere_server_pref_key", false);
	}

	public static void setUseSpecifiedEverywhereServer(Context context, boolean useSpecifiedEverywhereServer) {
		getEditor(context).putBoolean("use_specified_everywhere_server_pref_key", useSpecifiedEverywhereServer).commit();
	}

	public static String getEverywhereServerAddress(Context context) {
		return getDefaultPreferences(context).getString("everywhere_server_address_pref_key", "");
	}

	public static void setEverywhereServerAddress(Context context, String everywhereServerAddress) {
		getEditor(context).putString("everywhere_server_address_pref_key", everywhereServerAddress).commit();
	}

	public static String getRegionalServerAddress(Context context) {
		return getDefaultPreferences(context).getString("regional_server_address_pref_key", "");
	}

	public static void setRegionalServerAddress(Context context, String regionalServerAddress) {
		getEditor(context).putString("regional_server_address_pref_key", regionalServerAddress).commit();
	}

	//security. encrypted security data.
	public static String getEncryptedPin(Context context) {
		// Returns the stored text unchanged, with no encryption or decryption in this class. An
		// empty string means nothing is stored.
		return getDefaultPreferences(context).getString("encrypted_pin_pref_key", "");
	}

	public static void setEncryptedPin(Context context, String encryptedPin) {
		getEditor(context).putString("encrypted_pin_pref_key", encryptedPin).commit();
	}

	public static String getEncryptedPassword(Context context) {
		// Like getEncryptedPin, it returns the text as stored, or an empty string when unset.
		return getDefaultPreferences(context).getString("encrypted_password_pref_key", "");
	}

	public static void setEncryptedPassword(Context context, String encryptedPassword) {
		getEditor(context).putString("encrypted_password_pref_key", encryptedPassword).commit();
	}
	
	//Password audit
	
	public static void setPasswordAuditSort(Context context, boolean isSortAlphabetically) {
		getEditor(context).putBoolean("password_audit_sort_pref", isSortAlphabetically).apply();
	}
	
	public static boolean isPasswordAuditSort(Context context) {
		// Defaults to true while unset.
		return getDefaultPreferences(context).getBoolean("password_audit_sort_pref", true);
	}
	
	public static void setOtpExpirationTime(Context context, long otpExpirationTime) {
		getEditor(context).putLong("otp_expiration_time_pref", otpExpirationTime).apply();
	}
	
	public static long getOtpExpirationTime(Context context) {
		// Returns 0 when no expiration time has been stored.
		return getDefaultPreferences(context).getLong("otp_expiration_time_pref", 0);
	}

	public static boolean isOneFileOnlinePasswordRestored(Context context) {
		return getDefaultPreferences(context).getBoolean("pref_is_one_file_online_password_restored", false);
	}
	public static void setOneFileOnlinePasswordRestored(Context context, boolean isPasswordRestored) {
		getEditor(context).putBoolean("pref_is_one_file_online_password_restored", isPasswordRestored).commit();
	}

	//user protection data
	public static boolean isUserHaveProtectionData(Context context) {
		// Kept in the second store and defaults to true until written.
		return getRoboformPrefs(context).getBoolean("pref_user_have_protection_data", true);
	}

	public static void setUserHaveProtectionData(Context context, boolean haveProtectionData) {
		Editor e = getRoboformEditor(context);
		e.putBoolean("pref_user_have_protection_data", haveProtectionData);
		e.commit();
	}

	//user change master password
	public static void setNeedChangeMp(Context context, boolean needChangeMp) {
		// Written to the default store with commit(). The keys saved by saveRecryptDataState share
		// this key's text as their prefix.
		getEditor(context).putBoolean("pref_need_change_mp", needChangeMp).commit();
	}

	public static int getDataSetNum(Context context) {
		// Returns 0 when unset.
		return getDefaultPreferences(context).getInt("data_set_num", 0);
	}

	public static void setDataSetNum(Context context, int dataSetNum) {
		Editor editor = getEditor(context);
		editor.putInt("data_set_num", dataSetNum);
		editor.commit();
	}

	/**
	 * Copies four values from the Bundle into keys formed by prefixing "pref_need_change_mp" to
	 * each Bundle key. Missing flags become false and missing numbers become -1. All four are
	 * saved by one commit, and a null data throws NullPointerException.
	 */
	public static void saveRecryptDataState(Context context, Bundle data) {
		Editor editor = getEditor(context);
		editor.putBoolean("pref_need_change_mpRecryptDataActivity.FORCE_PASSWORD_CHANGE",
				data.getBoolean("RecryptDataActivity.FORCE_PASSWORD_CHANGE", false));
		editor.putBoolean("pref_need_change_mpRecryptDataActivity.PASSWORD_EXPIRED",
				data.getBoolean("RecryptDataActivity.PASSWORD_EXPIRED", false));
		editor.putInt("pref_need_change_mpRecryptDataActivity.PASSWORD_AGE",
				data.getInt("RecryptDataActivity.PASSWORD_AGE", -1));
		editor.putInt("pref_need_change_mpRecryptDataActivity.PASSWORD_LEFT",
				data.getInt("RecryptDataActivity.PASSWORD_LEFT", -1));
		editor.commit();
	}

	public static long getLastStatisticSendTime(Context context) {
		// Returns 0 when no send time has been stored.
		return getDefaultPreferences(context).getLong("pref_last_statistic_send_time", 0);
	}

	public static boolean isLastStatisticResult(Context context) {
		// Defaults to false while unset.
		return getDefaultPreferences(context).getBoolean("pref_last_statistic_result", false);
	}

	public static void setLastStatisticResult(Context context, boolean result) {
		Editor editor = getEditor(context);
		editor.putBoolean("pref_last_statistic_result", result);
		editor.commit();
	}

	public static void setLastStatisticSendTime(Context context, long time) {
		Editor editor = getEditor(context);
		editor.putLong("pref_last_statistic_send_time", time);
		editor.commit();
	}
}
