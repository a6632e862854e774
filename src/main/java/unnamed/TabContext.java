package unnamed;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

import android.webkit.JavascriptInterface;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.web.RFWebView;

import java.util.Set;

import org.json.JSONObject;

public final class TabContext {
    public static final Set contentScriptMethods;
    public static final Set bridgeMethodNames;
    public final WebViewSupplier backgroundHandler;
    public final WebViewSupplier contentHandler;
    public final RFWebView webHost;
    public final WebViewSupplier viewHandler;
    public final WebViewSupplier responseHandler;
    public final WebViewSupplier viewAllowedCheck;
    public final String bridgeToken;
    public final DeferredAction2 timer;

    static {
        contentScriptMethods = ArraysKt.toSet(new String[]{"_AddFrame", "_OnFrameLoaded", "_RemoveFrame", "_OnKeyDown", "", "_UserActivity", "_NotifyInpageUI", "_GetResources", "_WebAuthnCreate", "_WebAuthnGet", "OnLayoutChanged", "OnBeforeFrameSubmit"});
        bridgeMethodNames = ArraysKt.toSet(new String[]{"RFWebViewKeyDown", "jsLog", "checkContentScriptExist", "postMessageToBG", "respondToBG", "contentScriptLoaded"});
    }

    public TabContext(RFWebView rFWebView, String str, long j) {
        str.getClass();
        this.webHost = rFWebView;
        this.backgroundHandler = new WebViewSupplier(rFWebView, 0);
        this.contentHandler = new WebViewSupplier(rFWebView, 1);
        this.viewHandler = new WebViewSupplier(rFWebView, 2);
        this.responseHandler = new WebViewSupplier(rFWebView, 3);
        this.viewAllowedCheck = new WebViewSupplier(rFWebView, 4);
        this.bridgeToken = str;
        this.timer = new DeferredAction2(j, 2);
    }

    @JavascriptInterface
    public final void invoke(String str, String str2) {
        if (this.backgroundHandler.webView.getAccountLicenseInfoHelper().isRestricted()) {
            return;
        }
        try {
            dispatch(str, str2);
        } catch (Throwable th) {
            RfLogger.logErrorDetail("RFWebView:JS:FillerScriptInterface:", new Exception(th.getMessage()));
        }
    }

    public final void dispatch(String str, String str2) {
        WebViewSupplier webViewSupplier = this.backgroundHandler;
        if (str == null || StringsKt.isBlank(str) || !bridgeMethodNames.contains(str)) {
            RfLogger.log("RFWebView:JS:FillerScriptInterface:", "Blocked unknown JS bridge method: " + str);
            return;
        }
        if (str.equalsIgnoreCase("RFWebViewKeyDown")) {
            LockTimer lockTimer = LockTimer.INSTANCE;
            LockTimer.updateLockTimer();
            return;
        }
        if (str.equalsIgnoreCase("jsLog")) {
            AuthLog.logVerbose("RFWebView:JS:FillerScriptInterface::JS:LOG", str2);
            try {
                RfLogger.Type.LOCAL_ONLY.getClass();
                return;
            } catch (Throwable unused) {
                return;
            }
        }
        boolean equalsIgnoreCase = str.equalsIgnoreCase("checkContentScriptExist");
        RFWebView rFWebView2 = this.webHost;
        if (equalsIgnoreCase) {
            rFWebView2.post(new DispatchRunnable(9, this, str2));
            return;
        }
        if (str.equalsIgnoreCase("postMessageToBG")) {
            if (webViewSupplier.webView.getAccountLicenseInfoHelper().isRestricted()) {
                return;
            }
            JSONObject jSONObjectParseJsonPayload = parseJsonPayload(str2);
            if (jSONObjectParseJsonPayload == null || !validateBridgeToken(jSONObjectParseJsonPayload.optString("bridgeToken"), "postMessageToBG")) {
                return;
            }
            // The token is not needed past validation and must not reach the logs
            jSONObjectParseJsonPayload.remove("bridgeToken");
            boolean z = jSONObjectParseJsonPayload.optBoolean("toBackground")
                    && (jSONObjectParseJsonPayload.optBoolean("fromContent") || jSONObjectParseJsonPayload.optBoolean("fromView"))
                    && !jSONObjectParseJsonPayload.optBoolean("fromBackground")
                    && !StringsKt.isBlank(jSONObjectParseJsonPayload.optString("name"))
                    && !StringsKt.isBlank(jSONObjectParseJsonPayload.optString("frameId"))
                    && (!jSONObjectParseJsonPayload.has("callbackId") || jSONObjectParseJsonPayload.optInt("callbackId", -1) > 0)
                    && (!jSONObjectParseJsonPayload.has("args") || jSONObjectParseJsonPayload.optJSONArray("args") != null);
            if (!z) {
                RfLogger.logWithFlags(12, "RFWebView:JS:FillerScriptInterface:", "Blocked malformed content-script background message `" + jSONObjectParseJsonPayload + "`");
                return;
            }
            if (jSONObjectParseJsonPayload.optBoolean("fromView") ? !((Boolean) this.viewAllowedCheck.invoke()).booleanValue() : !contentScriptMethods.contains(jSONObjectParseJsonPayload.optString("name"))) {
                RfLogger.logWithFlags(12, "RFWebView:JS:FillerScriptInterface:", "Blocked page JS background message: " + jSONObjectParseJsonPayload);
                return;
            }
            final TabMessageTask2 tabMessageTask2 = new TabMessageTask2(jSONObjectParseJsonPayload, this, 1);
            rFWebView2.post(new DispatchRunnable8(this, "postMessageToBG", tabMessageTask2, 22));
            return;
        }
        if (str.equalsIgnoreCase("respondToBG")) {
            if (webViewSupplier.webView.getAccountLicenseInfoHelper().isRestricted()) {
                return;
            }
            JSONObject jSONObjectParseJsonPayload2 = parseJsonPayload(str2);
            if (jSONObjectParseJsonPayload2 == null) {
                return;
            }
            if (!validateBridgeToken(jSONObjectParseJsonPayload2.optString("bridgeToken"), "respondToBG")) {
                return;
            }
            boolean z2 = true;
            if (jSONObjectParseJsonPayload2.length() != 3 ? jSONObjectParseJsonPayload2.optInt("callbackId", -1) <= 0 || !jSONObjectParseJsonPayload2.has("response") || jSONObjectParseJsonPayload2.optBoolean("toBackground") || jSONObjectParseJsonPayload2.optBoolean("fromContent") || jSONObjectParseJsonPayload2.optBoolean("fromView") || jSONObjectParseJsonPayload2.optBoolean("fromBackground") : !validateBridgeToken(jSONObjectParseJsonPayload2.optString("bridgeToken"), "isValidResponsePayload") || jSONObjectParseJsonPayload2.optInt("callbackId", -1) <= 0 || !jSONObjectParseJsonPayload2.has("webView_uid")) {
                z2 = false;
            }
            jSONObjectParseJsonPayload2.remove("bridgeToken");
            if (z2) {
                final TabMessageTask2 tabMessageTask22 = new TabMessageTask2(jSONObjectParseJsonPayload2, this, 0);
                rFWebView2.post(new DispatchRunnable8(this, "respondToBG", tabMessageTask22, 22));
                return;
            }
            RfLogger.logWithFlags(12, "RFWebView:JS:FillerScriptInterface:", "Blocked malformed content-script response `" + jSONObjectParseJsonPayload2 + "`");
            return;
        }
        if (str.equalsIgnoreCase("contentScriptLoaded")) {
            JSONObject jSONObjectParseJsonPayload3 = parseJsonPayload(str2);
            if (jSONObjectParseJsonPayload3 == null || !validateBridgeToken(jSONObjectParseJsonPayload3.optString("bridgeToken"), "contentScriptLoaded")) {
                return;
            }
            final LazyInitializer lazyInitializer = new LazyInitializer(29, this);
            rFWebView2.post(new DispatchRunnable8(this, "contentScriptLoaded", lazyInitializer, 22));
        }
    }

    public static JSONObject parseJsonPayload(String str) {
        if (str == null || StringsKt.isBlank(str)) {
            RfLogger.logWithFlags(12, "RFWebView:JS:FillerScriptInterface:", "Blocked empty JS bridge payload `" + str + "`");
            return null;
        }
        try {
            return new JSONObject(str);
        } catch (Throwable th) {
            RfLogger.logErrorToCloud("RFWebView:JS:FillerScriptInterface:", "Blocked non-JSON JS bridge payload `" + str + "`", th);
            return null;
        }
    }

    public final boolean validateBridgeToken(String str, String str2) {
        if (str != null && !StringsKt.isBlank(str) && str.equals(this.bridgeToken)) {
            return true;
        }
        RfLogger.logWithFlags(12, "RFWebView:JS:FillerScriptInterface:", "Blocked " + str2 + " due to invalid bridge token");
        return false;
    }
}
