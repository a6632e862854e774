package com.evvitia.roboform.util.statistics;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.AccountLicenseInfo;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.LicenseInfoState;
import com.evvitia.roboform.restriction.RestrictionManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.CoroutineLauncher;
import unnamed.ExecutorDispatcher;
import unnamed.PlayServicesChecker;
import unnamed.PurchaseInfo;
import unnamed.ScopeFactory;
import unnamed.StringResourceIds2;

/**
 * Queues analytics events and user properties on its own background scope, so every public send
 * returns before anything is sent.
 */
public final class AnalyticsSender {
    public final Context context;
    public final kotlinx.coroutines.CoroutineScope scope;

    public AnalyticsSender(Context context) {
        this.context = context;
        // The pool has parallelism one, so launched sends run off the caller's thread.
        ExecutorService executor = Executors.newWorkStealingPool(1);
        // getClass() serves only as a null check here; its result is unused.
        executor.getClass();
        this.scope = ScopeFactory.createScope(new ExecutorDispatcher(executor));
    }

    public final void sendEvent(Bundle bundle, String eventKey) {
        CoroutineLauncher.launch(scope, null, null, new AnalyticsSender$performSendEvent$2(this, eventKey, bundle, null), 3);
    }

    /**
     * Returns null in test builds, when Play Services is unavailable, or when getInstance throws,
     * so callers must handle null.
     */
    public static final FirebaseAnalytics getFirebaseAnalytics(AnalyticsSender sender) {
        var appContext = sender.context;
        AppCompanion companion = App.companion;
        if (!AppCompanion.isTestBuild() && PlayServicesChecker.INSTANCE.isAvailable(appContext)) {
            try {
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appContext);
                return analytics;
            } catch (Throwable throwable) {
                // The failure is logged and swallowed so that analytics setup does not propagate
                // an exception to the caller.
                RfLogger.logErrorDetail("AnalyticsSender", throwable);
                return null;
            }
        }
        return null;
    }

    public final void sendAccountLicenseInfo(RestrictionManager restrictionManager, LicenseInfoState licenseState, AccountLicenseInfo accountLicenseInfo) {
        CoroutineLauncher.launch(scope, null, null, new AnalyticsSender$sendAccountLicenseInfo$1(licenseState, accountLicenseInfo, restrictionManager, this, null), 3);
    }

    public final void sendAnalyticsEvents() {
        CoroutineLauncher.launch(scope, null, null, new AnalyticsSender$sendAnalyticsEvents$1(this, null), 3);
    }

    public final void sendDeviceTypeEvent() {
        CoroutineLauncher.launch(scope, null, null, new AnalyticsSender$sendDeviceTypeEvent$1(this, null), 3);
    }

    public final void sendAccessibilityFillingUsage() {
        // The three usage senders share the login-usage event key and differ only in the usage
        // value.
        String key = this.context.getString(StringResourceIds2.event_login_usage);
        sendLoginUsage(key, AnalyticsSender$LoginUsage.ACCESSIBILITY_FILLING);
    }

    public final void sendAndroidOFillingUsage() {
        String key = this.context.getString(StringResourceIds2.event_login_usage);
        sendLoginUsage(key, AnalyticsSender$LoginUsage.ANDROID_O_FILLING);
    }

    public final void sendCopyPasteUsage() {
        String key = this.context.getString(StringResourceIds2.event_login_usage);
        sendLoginUsage(key, AnalyticsSender$LoginUsage.COPY_PASTE);
    }

    public final void sendLoginUsage(String eventKey, AnalyticsSender$LoginUsage usage) {
        CoroutineLauncher.launch(this.scope, null, null, new AnalyticsSender$sendLoginUsage$1(usage, this, eventKey, null), 3);
    }

    public final void sendMatchLoginEvent() {
        var key = this.context.getString(StringResourceIds2.event_match_login);
        // A null key fails here with NullPointerException, before anything is queued.
        key.getClass();
        sendLoginUsage(key, AnalyticsSender$LoginUsage.VIEW);
    }

    public final void sendItemCreatedEvent(FileType fileType, boolean isManualSave) {
        Bundle bundle = new Bundle();

        String string;
        // A null fileType throws NullPointerException at the switch; types not listed are reported
        // as "Unknown".
        switch (fileType) {
            case PASSCARD:
                string = "Login";
                break;
            case BOOKMARK:
                string = "Bookmark";
                break;
            case SAFENOTE:
                string = "Safenote";
                break;
            case IDENTITY:
                string = "Identity";
                break;
            case CONTACT:
                string = "Contact";
                break;
            case SEARCHCARD:
                string = "Searchcard";
                break;
            case FOLDER:
                string = "Folder";
                break;
            default:
                string = "Unknown";
        }

        bundle.putString("item_type", string);
        bundle.putBoolean("manual_save", isManualSave);
        String key = context.getString(StringResourceIds2.event_item_created);
        sendEvent(bundle, key);
    }

    public final void sendPurchaseEvent(PurchaseInfo purchaseInfo) {
        AppCompanion companion = App.companion;
        // Purchases are dropped without notice in test builds or when purchaseInfo is null.
        if (!AppCompanion.isTestBuild() && purchaseInfo != null) {
            CoroutineLauncher.launch(this.scope, null, null, new AnalyticsSender$sendPurchaseEvent$1$1(purchaseInfo, this, null), 3);
        }

    }

    public final void sendStorageTypeEvent(boolean isBusinessStorage) {
        CoroutineLauncher.launch(scope, null, null, new AnalyticsSender$sendStorageTypeEvent$1(this, isBusinessStorage, null), 3);
    }

    public final void sendTotpCreatedEvent(AnalyticsSender$TOTPEndpointType totpEndpointType, String issuer) {
        // A null issuer or endpoint type throws NullPointerException here on the calling thread,
        // not inside the launched job.
        issuer.getClass();
        final Bundle bundle = new Bundle();
        bundle.putString("endpoint", totpEndpointType.title);
        bundle.putString("issuer", issuer);
        final String key = context.getString(StringResourceIds2.event_totp_created);
        key.getClass();
        sendEvent(bundle, key);
    }

    public final void sendWebViewFeatureSupportSnapshot(boolean webMessageListener, boolean documentStartScript, boolean jsInjectionInFrameAndWorld, String bridgeMode, String webViewPackageVersion, int sdkInt, String appVersion) {
        String key = this.context.getString(StringResourceIds2.event_webview_feature_support_snapshot);
        key.getClass();
        Bundle bundle = new Bundle();
        // Booleans are stored as longs, so true becomes 1L and false becomes 0L.
        bundle.putLong("web_message_listener", (long) (webMessageListener ? 1 : 0));
        bundle.putLong("document_start_script", (long) (documentStartScript ? 1 : 0));
        bundle.putLong("js_injection_in_frame_and_world", (long) (jsInjectionInFrameAndWorld ? 1 : 0));
        bundle.putString("bridge_mode", bridgeMode);
        bundle.putString("webview_pkg_ver", webViewPackageVersion);
        // sdkInt is widened to long, e.g. 33 is stored as 33L.
        bundle.putLong("sdk_int", (long) sdkInt);
        bundle.putString("app_ver", appVersion);
        this.sendEvent(bundle, key);
    }

    public final void setDeviceTypeProperty(String deviceType) {
        CoroutineLauncher.launch(scope, null, null, new AnalyticsSender$setDeviceTypeProperty$1(this, deviceType, null), 3);
    }

    public final void setLicenseProperties(int licenseType, boolean isExpired, boolean isBusiness) {
        CoroutineLauncher.launch(scope, null, null, new AnalyticsSender$setLicenseProperties$1(this, isExpired, isBusiness, licenseType, null), 3);
    }

    public final void setScreen(Activity activity) {
        CoroutineLauncher.launch(scope, null, null, new AnalyticsSender$setScreen$1$1(this, activity, null), 3);
    }

    /**
     * Shared instance; nothing in this class assigns it.
     */
    public static AnalyticsSender instance;
    /**
     * Where the user turned autofill on from; displayName is stored under
     * PREF_ENABLE_AUTOFILL_CONTEXT for the activation event.
     */
    public enum EnableAutofillContext {
        APP_SETTINGS("application settings"), NOTIFICATION("notification"), DIALOG("dialog"), SYSTEM_SETTINGS("system settings");

        public final String displayName;

        EnableAutofillContext(String displayName) {
            this.displayName = displayName;
        }
    }

    /**
     * Where a passkey was created or used; value is sent as the "endpoint" event parameter.
     */
    public enum PasskeyEndpointType {
        APP("app"), EXTERNALBROWSER("externalbrowser"), REMOTE("remote"), RFBROWSER("rfbrowser");

        public final String value;

        PasskeyEndpointType(String value) {
            this.value = value;
        }
    }
}
