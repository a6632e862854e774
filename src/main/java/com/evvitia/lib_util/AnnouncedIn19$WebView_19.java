/*
 * Runs JavaScript in a WebView and toggles web content debugging. evaluateScript finds
 * evaluateJavascript by reflection, so a null view, or a WebView class without that method,
 * returns false instead of throwing. When the script's result arrives, it is logged through
 * Tracer.
 */
package com.evvitia.lib_util;

import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class AnnouncedIn19$WebView_19 {

    public static boolean evaluateScript(WebView wv, String script) {
        if (wv == null) return false;
        try {
            Class arg_classes[] = new Class[]{String.class, ValueCallback.class};
            Method m = wv.getClass().getMethod("evaluateJavascript", arg_classes);
            // Returning true only means the script was handed off, since its result reaches the
            // callback later.
            if (m != null) {
                m.invoke(wv, script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String ret_val) {
                        Tracer.logVerbose("AnnouncedIn19:loadWebScript", ret_val);
                    }
                });
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * enable webcontent debugging for this {@link android.webkit.WebView}
     *
     * @param view the WebView of which you want to change the debugging state
     */
    @SuppressWarnings("unused")
    public static void enableDebugging(final WebView view, boolean value) {
        if (view != null) {
            // This debugging flag is static and applies to every WebView in the process, not just
            // the given view.
            android.webkit.WebView.setWebContentsDebuggingEnabled(value);
            WebSettings settings = view.getSettings();
            settings.setAllowContentAccess(true);
        }
    }
}
