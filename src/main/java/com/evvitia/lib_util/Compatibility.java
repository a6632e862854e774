/*
 * Static helpers that choose platform behaviour by SDK level, keeping the level in one shared
 * static field. Each method that needs the level first checks for 0 and, if so, constructs a
 * Compatibility, whose constructor fills the field through the inner loader class. If the runtime
 * cannot verify that loader, the constructor falls back to CUPCAKE. Calls newer than a given level
 * are handed to the AnnouncedIn9, AnnouncedIn11 and AnnouncedIn19 classes, and older levels use
 * the deprecated APIs or return "Unknown". The device type comes from a boolean resource, not from
 * the SDK level.
 */
package com.evvitia.lib_util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.ClipboardManager;
import android.view.WindowManager;
import android.webkit.WebView;

import unnamed.ResourceIds2;

public class Compatibility {
	/**
	 * Zero means the level has not been loaded yet, which is why every reader checks for 0 before
	 * using it.
	 */
	static int sdkVersion;

	private class SdkVersionLoader {
		public SdkVersionLoader() {
			sdkVersion = Build.VERSION.SDK_INT;
		}
	}

	public enum DEVICE_TYPES {
		V2_DEVICE(0, "V2_DEVICE"),
		PHONE(1, "PHONE"),
		TABLET(2, "TABLET");

		private final String title;

		private DEVICE_TYPES(int id, String title) {
			// Only the title is kept, and getTitle returns text equal to the constant's name.
			this.title = title;
		}

		public String getTitle() {
			return title;
		}
	}

	public Compatibility() {
			// Runtimes that fail to verify the loader class are treated as the oldest supported version.
			try {
				new SdkVersionLoader();
			} catch (VerifyError e) {
				sdkVersion = android.os.Build.VERSION_CODES.CUPCAKE;
			}
	}

	public static String getOsVersion() {
		// On first use sdkVersion is 0, so a throwaway instance is built just to fill it; later
		// calls skip this step.
		if (sdkVersion == 0) new Compatibility();
		if (sdkVersion >= android.os.Build.VERSION_CODES.FROYO)
			return Build.VERSION.RELEASE;
		return "Unknown";
	}

	public static <T> T getBundleValue(Bundle extras, String from, T defaultValue) {
        T returnValue = defaultValue;
		if (extras != null && extras.get(from) != null) {
		    try {
                Object value = extras.get(from);
                // With a non-null default, the cast uses the default's runtime class. For example,
                // a default of Integer 0 and a stored String "5" throws ClassCastException, which
                // is caught, so 0 is returned. With a null default, the value is returned through
                // an unchecked cast, so a type mismatch only shows up at the caller.
                returnValue = (T) (defaultValue != null ? defaultValue.getClass().cast(value) : value);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
		}
		return returnValue;
	}

	public static String getDeviceModel() {
		if (sdkVersion == 0) new Compatibility();
		if (sdkVersion >= android.os.Build.VERSION_CODES.FROYO)
			return Build.MODEL;
		return "Unknown";
	}

	public static String getStoragePath(Context context) {
		if (sdkVersion == 0) new Compatibility();
		if (sdkVersion >= android.os.Build.VERSION_CODES.FROYO)
			return context.getExternalFilesDir(null).getAbsolutePath();
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static DEVICE_TYPES getDeviceType(Context context) {
        // Only TABLET or PHONE is ever returned here; V2_DEVICE is never produced by this method.
        if (context.getResources().getBoolean(ResourceIds2.is_tablet)) {
            return DEVICE_TYPES.TABLET;
        } else {
            return DEVICE_TYPES.PHONE;
        }
	}

	public static int getSdkVersion() {
		if (sdkVersion == 0) new Compatibility();
		return sdkVersion;
	}

	public static void configureWindow(Activity activity) {
		if (sdkVersion == 0) new Compatibility();
		if (sdkVersion >= android.os.Build.VERSION_CODES.HONEYCOMB)
			activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	}

	public static boolean isTablet(Context context) {
		return getDeviceType(context) == DEVICE_TYPES.TABLET;
	}

	@SuppressWarnings("deprecation")
	public static void clearClipboard(Context context) {
		if (sdkVersion == 0) new Compatibility();
		if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB)
			AnnouncedIn11.Clipboard_11.clearClipboard(context);
		else {
			// Before HONEYCOMB, the old android.text.ClipboardManager is used, and setting empty
			// text clears it.
			ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText("");
		}
	}

    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Context context, CharSequence data) {
		// A null value returns early and leaves the clipboard as it was.
		if (data == null) return;
		if (sdkVersion == 0) new Compatibility();
		if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB)
			AnnouncedIn11.Clipboard_11.copyText(context, data);
		else {
			ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(data);
		}
	}

	public static void applyEditor(SharedPreferences.Editor editor) {
		if (sdkVersion == 0) new Compatibility();
		// Below GINGERBREAD nothing is called, so this method does not write the editor's changes
		// on those levels.
		if (sdkVersion >= android.os.Build.VERSION_CODES.GINGERBREAD)
			AnnouncedIn9.SharedPreferencesEditor_9.applyChanges(editor);
	}

    public static void setWebDebugging(WebView webView, boolean allowDebug) {
        if (sdkVersion == 0) new Compatibility();
        // WebView debugging is only switched on or off from KITKAT on; earlier levels ignore the
        // request.
        if (sdkVersion >= android.os.Build.VERSION_CODES.KITKAT) {
            AnnouncedIn19.WebView_19.setDebuggingEnabled(webView, allowDebug);
        }
    }
}
