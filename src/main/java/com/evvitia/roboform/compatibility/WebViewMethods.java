package com.evvitia.roboform.compatibility;

import android.webkit.WebView;

import java.lang.reflect.Method;

public class WebViewMethods {
  /**
   * Only a public method with a primitive boolean parameter matches. Any failure is swallowed,
   * including an exception thrown by the called method.
   */
  public static void invokeBooleanMethod(WebView webView, String methodName, boolean value) {
    try {
      Method method = webView.getClass().getMethod(methodName, new Class[] { boolean.class });
      if (method != null) {
        Object[] args = new Object[1];
        args[0] = Boolean.valueOf(value);
        method.invoke(webView, args);
      } 
    } catch (Exception e) {
      // The method is not available on this WebView; ignore.
    }
  }
  
  /**
   * Calls a public no-argument method by name when the WebView class has one.
   */
  public static void invokeMethod(WebView webView, String methodName) {
    try {
      Method method = webView.getClass().getMethod(methodName, new Class[0]);
      if (method != null) {
        method.invoke(webView, new Object[0]);
      } 
    } catch (Exception e) {
      // The method is not available on this WebView; ignore.
    }
  }
}
