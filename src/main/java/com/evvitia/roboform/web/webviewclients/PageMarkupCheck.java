package com.evvitia.roboform.web.webviewclients;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import kotlin.text.StringsKt;

/**
 * Posted by RFWebViewClient once a page has finished loading: runs the page-check script in the
 * web view and hands its result to the detector through PageMarkupCallback.
 */
public final class PageMarkupCheck implements Runnable {
   private final WebView webView;
   private final SiteBlockedDetector siteBlockedDetector;
   private final String str;

   public PageMarkupCheck(WebView webView, SiteBlockedDetector siteBlockedDetector, String url) {
      this.webView = webView;
      this.siteBlockedDetector = siteBlockedDetector;
      this.str = url;
   }

   @Override
   public void run() {
      try {
         // The script below needs JavaScript. If enabled here, the setting is turned back off
         // once the script has returned.
         final boolean jsWasEnabled = webView.getSettings().getJavaScriptEnabled();
         if (!jsWasEnabled) {
            webView.getSettings().setJavaScriptEnabled(true);
         }

         // The script returns JSON holding at most 12000 characters of HTML, plus meta
         // content keyed by lowercased name or http-equiv. Script errors come back as an err
         // field, so the callback always receives JSON.
         String script =
                 StringsKt.trimIndent("\n                (function(){\n                  try{\n                    " +
                 "var html = document.documentElement ? document.documentElement.outerHTML : " +
                 "'';\n                    if(!html || html.length === 0) {\n                      html = " +
                 "document.body ? document.body.innerHTML : '';\n                    }\n                    var meta " +
                 "= {};\n                    var metas = document.getElementsByTagName('meta');\n                    " +
                 "for (var i=0; i<metas.length; i++){\n                      var n = metas[i].getAttribute('name') " +
                 "|| metas[i].getAttribute('http-equiv') || '';\n                      var c = " +
                 "metas[i].getAttribute('content') || '';\n                      if(n) meta[n.toLowerCase()] = " +
                 "c;\n                    }\n                    return JSON.stringify({\n                      " +
                 "html: (html || '').substring(0, 12000),\n                      meta: meta\n                    " +
                 "});\n                  }catch(e){\n                    return " +
                 "JSON.stringify({\n                      html:'',\n                      " +
                 "meta:{},\n                      err:String(e)\n                    });\n                  " +
                 "}\n                })();\n            ");
         final PageMarkupCallback callback = new PageMarkupCallback(siteBlockedDetector, str);
         webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
               if (!jsWasEnabled) {
                  webView.getSettings().setJavaScriptEnabled(false);
               }
               callback.onReceiveValue(value);
            }
         });
      } catch (Exception e) {
         siteBlockedDetector.logDebug("eval fail: " + e.getMessage());
      }
   }
}
