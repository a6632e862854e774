/*
 * Wraps WebView script evaluation and the debugging switches, each behind a null check on the
 * WebView.
 */
package com.evvitia.lib_util;

import android.annotation.SuppressLint;
import android.webkit.ValueCallback;
import android.webkit.WebView;


import java.lang.reflect.Method;

@SuppressLint("NewApi")
public class AnnouncedIn19 {
    public static class WebView_19 {

        public static boolean evaluateScript(WebView webView, String script) {
            if (webView != null) {
                try{
                    Class<?>[] parameterTypes = new Class[]{String.class, ValueCallback.class};
                    // The method is looked up by reflection at run time; if the WebView class
                    // lacks it, getMethod throws, the catch prints the stack trace, and the call
                    // returns false.
                    Method m = webView.getClass().getMethod("evaluateJavascript", parameterTypes);
                    if (m != null) {
                        // Evaluation is asynchronous: a true return only means the call was
                        // started, and the script's result string reaches this callback later,
                        // where it is logged.
                        m.invoke(webView, script, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                logScript(value);
                            }

                            public void logScript(String value) {
                                Tracer.debug("AnnouncedIn19:loadWebScript", value);
                            }
                        });
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        public static void setDebuggingEnabled(WebView webView, boolean isDebugger) {
            if (webView != null) {
                // This switch is static and applies to every WebView in the process; the passed
                // WebView only gates the call and has content access enabled on it.
                WebView.setWebContentsDebuggingEnabled(isDebugger);

                webView.getSettings().setAllowContentAccess(true);
            }
        }
    }
}
