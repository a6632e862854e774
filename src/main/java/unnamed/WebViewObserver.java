/*
 * Reacts to observed changes for one RFWebView, with the action chosen by the eventType fixed at
 * construction: 0 clears the cache and reloads, 1 resyncs the ad-block whitelist, 2 passes a
 * String value on, 3 logs a lock-state Resource and posts follow-up work on success, and any other
 * value reapplies the theme from Preferences.
 */
package unnamed;

import com.evvitia.lib_util.model.Status;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.web.RFWebView;

public final class WebViewObserver implements ChangeListener {
   public final int eventType;
   public final RFWebView webView;

   public WebViewObserver(RFWebView webView, int eventType) {
      this.eventType = eventType;
      this.webView = webView;
   }

   @Override
   public final void onChanged(Object value) {
      int eventType = this.eventType;
      RFWebView webView = this.webView;
      switch (eventType) {
         case 0:
            webView.clearCache(true);
            webView.reload();
            break;
         case 1:
            webView.syncAdBlockWhitelist();
            break;
         case 2:
            String text = (String)value;
            webView.handleValue(text);
            break;
         case 3:
            // The cast expects a Resource; a null value throws only when jsEngine is non-null, at
            // the status check.
            Resource lockState = (Resource)value;
            String message = "lockStateObserver=" + lockState;
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            LocalLogger.log("JS:RFWebView:", message);
            if (webView.jsEngine != null && lockState.status == Status.SUCCESS) {
               // Posting defers the work to the view's message queue instead of running it inside
               // this callback.
               webView.post(new SwitchRunnable2(12, lockState, webView));
            }
            break;
         default:
            RfLog.logDebug("JS:RFWebView:", "onConfigurationChanged");
            int theme = Preferences.getTheme();
            // A theme equal to the stored one is only logged; otherwise the new id is stored
            // first, applied to the context's theme, and the view is then invalidated and
            // refreshed.
            if (webView.zoomLevel != theme) {
               webView.zoomLevel = theme;
               RfLog.logError(12, "JS:RFWebView:", "onConfigurationChanged: setTheme " + (theme == StyleResources.Theme_Roboform_Light ? "light" : "dark") + " theme to " + webView.getContext());
               webView.getContext().getTheme().applyStyle(theme, true);
               webView.invalidate();
               webView.refreshTheme();
            } else {
               RfLog.logDebug("JS:RFWebView:", "onConfigurationChanged: skip setTheme " + (theme == StyleResources.Theme_Roboform_Light ? "light" : "dark") + " theme update on " + webView.getContext());
            }
      }

   }
}
