/*
 * Reports app usage to Firebase Analytics off the caller's thread. Most send and set methods build
 * a Bundle or a property value and hand the work to launch, which runs it on a scope backed by
 * this sender's own executor. Inside that work, logEvent and setUserPropertyNow fetch Firebase
 * through getFirebaseAnalytics and drop the call when it yields null. The login setup events go
 * through FirebaseEventSender instead. Some methods read and write SharedPreferences to throttle a
 * report or send it only once, and getInstance hands out a shared sender.
 */
package com.evvitia.roboform.util.statistics;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.AccountLicenseInfo;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.AutofillAndCredentialsHelper;
import com.evvitia.roboform.LicenseInfoState;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;

import unnamed.CoroutineLauncher;
import unnamed.PlayServicesChecker;
import unnamed.PreferenceStore;
import unnamed.PurchaseInfo;
import unnamed.StringResourceIds2;

public final class AnalyticsSender {
    public final Context context;
    public final kotlinx.coroutines.CoroutineScope scope;

    public AnalyticsSender(Context context) {
        this.context = context;
        // A work-stealing pool with parallelism 1 backs the scope, so launched bodies run on pool
        // threads and not on the caller's thread.
        ExecutorService executor = Executors.newWorkStealingPool(1);
        executor.getClass();
        this.scope = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(executor));
    }

    /**
     * Runs body on this sender's scope; the caller does not wait for it.
     */
    private void launch(Runnable body) {
        Function2 block = (coroutineScope, continuation) -> {
            body.run();
            return Unit.INSTANCE;
        };
        CoroutineLauncher.launch(scope, null, null, block, 3);
    }

    private void logEvent(String eventName, Bundle bundle) {
        // Looked up on every call, so a sender made while Firebase was unavailable starts logging
        // once getFirebaseAnalytics returns an instance.
        FirebaseAnalytics analytics = getFirebaseAnalytics(this);
        if (analytics != null) {
            analytics.logEvent(eventName, bundle);
        }
    }

    private void setUserPropertyNow(String name, String value) {
        FirebaseAnalytics analytics = getFirebaseAnalytics(this);
        if (analytics != null) {
            analytics.setUserProperty(name, value);
        }
    }

    /**
     * The resource id is turned into its string inside the launched body, not on the caller's
     * thread.
     */
    public final void setUserProperty(int titleResId, String value) {
        launch(() -> setUserPropertyNow(context.getString(titleResId), value));
    }

    /**
     * The bundle comes first and the event name second; the bundle is read later on the scope, so
     * the caller must not change it after this call.
     */
    public final void sendEvent(Bundle bundle, String eventKey) {
        launch(() -> logEvent(eventKey, bundle));
    }

    /**
     * Yields null, so nothing is sent, in test builds, when PlayServicesChecker reports Play
     * services unavailable, or when FirebaseAnalytics.getInstance throws; that throwable is logged
     * and not rethrown.
     */
    public static final FirebaseAnalytics getFirebaseAnalytics(AnalyticsSender sender) {
        var appContext = sender.context;
        AppCompanion companion = App.companion;
        if (!AppCompanion.isTestBuild() && PlayServicesChecker.INSTANCE.isAvailable(appContext)) {
            try {
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appContext);
                return analytics;
            } catch (Throwable throwable) {
                RfLogger.logErrorDetail("AnalyticsSender", throwable);
                return null;
            }
        }
        return null;
    }

    public final void sendAccountLicenseInfo(RestrictionManager restrictionManager, LicenseInfoState licenseState, AccountLicenseInfo accountLicenseInfo) {
        launch(() -> {
            String accountStateValue;
            // An OK state is split into trial, enterprise or plain premium, checked in that order,
            // so a licence that is both trial and enterprise reports TrialLicense.
            switch (licenseState) {
                case OK:
                    if (accountLicenseInfo.getLicenseTrial()) {
                        accountStateValue = "TrialLicense";
                    } else if (accountLicenseInfo.isEnterprise()) {
                        accountStateValue = "PremiumLicense4Enterprise";
                    } else {
                        accountStateValue = "PremiumLicense";
                    }
                    break;
                case NO_INFO:
                    accountStateValue = "NoLicenseInfo";
                    break;
                case ERROR:
                    // No answer from the licence server: nothing is known to report.
                    accountStateValue = null;
                    break;
                default:
                    // Any other licence state is reported by its enum constant name.
                    accountStateValue = licenseState.name();
                    break;
            }

            // The account state is reported at most once a week. Defaulting to one year ago makes
            // the first call send right away.
            SharedPreferences prefs = PreferenceStore.sharedPreferences;
            long oneWeekInMillis = 7L * 24 * 60 * 60 * 1000;
            long lastSendTime = prefs.getLong("last_known_license_state_ts", new Date().getTime() - 365L * 24 * 60 * 60 * 1000);
            // Example: a last send on day 0 gives a threshold of day 7; a call on day 5 is
            // skipped, while a call on day 8 sends and stores day 8 as the new time.
            if (new Date().after(new Date(lastSendTime + oneWeekInMillis))) {
                // One resource string names both the user property and the event, and the same
                // value goes into the event's "value" parameter.
                String property = context.getString(StringResourceIds2.analytics_property_account_state);
                setUserPropertyNow(property, accountStateValue);
                Bundle bundle = new Bundle();
                bundle.putString("value", accountStateValue);
                logEvent(property, bundle);
                // Written only after a send, so skipped calls do not push the next send further out.
                prefs.edit().putLong("last_known_license_state_ts", new Date().getTime()).apply();
            }
        });
    }

    public final void sendAnalyticsEvents() {
        launch(() -> {
            SharedPreferences prefs = Preferences.sharedPreferences;
            // Runs once: nothing happens when the activation was already reported or the autofill
            // service is off; the flag is stored before the event is logged, so a log that is
            // dropped is not retried.
            if (prefs.getBoolean("PREF_SUCCESS_ACTIVATE_AUTOFILL", false)
                    || !AutofillAndCredentialsHelper.INSTANCE.isRoboformServiceTurnOn(context)) {
                return;
            }
            prefs.edit().putBoolean("PREF_SUCCESS_ACTIVATE_AUTOFILL", true).apply();
            logEvent(context.getString(StringResourceIds2.event_success_autofill_activation), null);

            // An empty or unknown stored value falls back to SYSTEM_SETTINGS.
            String stored = prefs.getString("PREF_ENABLE_AUTOFILL_CONTEXT", "");
            EnableAutofillContext autofillContext = EnableAutofillContext.SYSTEM_SETTINGS;
            if (stored != null && !stored.isEmpty()) {
                // The display names are distinct, so at most one entry matches, even though the
                // loop does not stop at the first match.
                for (EnableAutofillContext item : EnableAutofillContext.values()) {
                    if (item.displayName.equals(stored)) {
                        autofillContext = item;
                    }
                }
            }
            setUserPropertyNow(context.getString(StringResourceIds2.enable_autofill_context), autofillContext.displayName);

            // -1 when pref_not_connected_time was never stored; the difference is then about the
            // current epoch time, past every bucket, so no time property is set.
            long notConnectedTime = Preferences.roboFormPreferences.getLong("pref_not_connected_time", -1);
            long difference = System.currentTimeMillis() - notConnectedTime;
            // The entries are in ascending time order, so the smallest bucket that fits wins.
            // Gaps longer than a year set no time property.
            for (EnableAutofillTime item : EnableAutofillTime.values()) {
                // Example: a difference of 1,800,000 ms (30 minutes) exceeds FIVE_MINUTE's 300,000
                // but fits within ONE_HOUR's 3,600,000, so "1 hour" is sent.
                if (difference <= item.time) {
                    setUserPropertyNow(context.getString(StringResourceIds2.time_autofill_activation), item.displayName);
                    return;
                }
            }
        });
    }

    public final void sendDeviceTypeEvent() {
        launch(() -> {
            Bundle bundle = new Bundle();
            // The device type is read on the scope, at send time, not when the method is called.
            bundle.putString("device_type", Preferences.INSTANCE.getDeviceType(context));
            logEvent("device_type", bundle);
        });
    }

    public final void sendAccessibilityFillingUsage() {
        // The three filling-usage methods send the same event key and differ only in the "choice"
        // value.
        String key = this.context.getString(StringResourceIds2.event_login_usage);
        sendLoginUsage(key, LoginUsage.ACCESSIBILITY_FILLING);
    }

    public final void sendAndroidOFillingUsage() {
        String key = this.context.getString(StringResourceIds2.event_login_usage);
        sendLoginUsage(key, LoginUsage.ANDROID_O_FILLING);
    }

    public final void sendCopyPasteUsage() {
        String key = this.context.getString(StringResourceIds2.event_login_usage);
        sendLoginUsage(key, LoginUsage.COPY_PASTE);
    }

    // The setup's login events, under the names FirebaseEventSender gives them.
    public final void sendLoginStarted() {
        FirebaseEventSender.Companion.getOrCreate(context).logLoginStart();
    }

    public final void sendLoginSuccess() {
        FirebaseEventSender.Companion.getOrCreate(context).logLoginComplete();
    }

    public final void sendLoginFailed(boolean isLicenseError) {
        FirebaseEventSender.Companion.getOrCreate(context).logLoginFailed(isLicenseError);
    }

    public final void sendOtpRequested(com.evvitia.roboform.setup.fragments.CodeType codeType) {
        // The code type is sent as its getValue() value.
        FirebaseEventSender.Companion.getOrCreate(context).logLoginOtpRequest(codeType.getValue());
    }

    /**
     * Any event key can be given; sendMatchLoginEvent uses this method with its own key.
     */
    public final void sendLoginUsage(String eventKey, LoginUsage usage) {
        launch(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("choice", usage.title);
            logEvent(eventKey, bundle);
        });
    }

    public final void sendMatchLoginEvent() {
        var key = this.context.getString(StringResourceIds2.event_match_login);
        key.getClass();
        // Reuses the login-usage bundle, so the match-login event carries choice "view".
        sendLoginUsage(key, LoginUsage.VIEW);
    }

    public final void sendItemCreatedEvent(FileType fileType, boolean isManualSave) {
        Bundle bundle = new Bundle();

        String string;
        // Any file type without its own case here is sent as "Unknown".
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
        // Only the logging runs on the scope; the type mapping and the key lookup run on the
        // caller's thread.
        sendEvent(bundle, key);
    }

    public final void sendPurchaseEvent(PurchaseInfo purchaseInfo) {
        AppCompanion companion = App.companion;
        // Both checks run on the caller's thread, so a test build or a null purchase launches no
        // work.
        if (!AppCompanion.isTestBuild() && purchaseInfo != null) {
            launch(() -> {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", purchaseInfo.itemId);
                // Currency.getInstance throws IllegalArgumentException for a code that is not a
                // valid ISO 4217 code, which ends the launched body before the event is logged.
                bundle.putString("currency", java.util.Currency.getInstance(purchaseInfo.currencyCode).toString());
                // Micros to currency units: 4,990,000 micros becomes 4.99.
                bundle.putDouble("price", purchaseInfo.priceAmountMicros / 1_000_000.0);
                bundle.putLong("success", 1);
                logEvent("purchase", bundle);
            });
        }

    }

    public final void sendStorageTypeEvent(boolean isBusinessStorage) {
        launch(() -> {
            Bundle bundle = new Bundle();
            // The parameter key is "OneFile", and its value is one of two fixed texts.
            bundle.putString("OneFile", isBusinessStorage ? "One File Storage" : "Multi File Storage");
            logEvent("storage_type", bundle);
        });
    }

    public final void sendTotpCreatedEvent(TOTPEndpointType totpEndpointType, String issuer) {
        // Throws NullPointerException for a null issuer before any bundle is built or anything is
        // sent.
        issuer.getClass();
        final Bundle bundle = new Bundle();
        bundle.putString("endpoint", totpEndpointType.title);
        bundle.putString("issuer", issuer);
        final String key = context.getString(StringResourceIds2.event_totp_created);
        key.getClass();
        sendEvent(bundle, key);
    }

    /** The app came to the foreground: Firebase's standard app_open event. */
    public final void sendAppOpened() {
        launch(() -> logEvent(FirebaseAnalytics.Event.APP_OPEN, null));
    }

    /** A passkey was saved (created) for a site. */
    public final void sendPasskeyEvent(PasskeyEvent event) {
        // The bundle comes from PasskeyEvent.toBundle, with the domain sent under the "host" key.
        sendEvent(event.toBundle(), context.getString(StringResourceIds2.event_passkey_created));
    }

    public final void sendWebViewFeatureSupportSnapshot(boolean webMessageListener, boolean documentStartScript, boolean jsInjectionInFrameAndWorld, String bridgeMode, String webViewPackageVersion, int sdkInt, String appVersion) {
        String key = this.context.getString(StringResourceIds2.event_webview_feature_support_snapshot);
        key.getClass();
        Bundle bundle = new Bundle();
        // The flags go in as longs, 1 for true and 0 for false, not as booleans.
        bundle.putLong("web_message_listener", (long) (webMessageListener ? 1 : 0));
        bundle.putLong("document_start_script", (long) (documentStartScript ? 1 : 0));
        bundle.putLong("js_injection_in_frame_and_world", (long) (jsInjectionInFrameAndWorld ? 1 : 0));
        bundle.putString("bridge_mode", bridgeMode);
        bundle.putString("webview_pkg_ver", webViewPackageVersion);
        bundle.putLong("sdk_int", (long) sdkInt);
        bundle.putString("app_ver", appVersion);
        this.sendEvent(bundle, key);
    }

    public final void setDeviceTypeProperty(String deviceType) {
        // Unlike sendDeviceTypeEvent, which reads the device type from Preferences, the caller
        // supplies the value here.
        launch(() -> setUserPropertyNow(context.getString(StringResourceIds2.analytics_property_device_type), deviceType));
    }

    public final void setLicenseProperties(int licenseType, boolean isExpired, boolean isBusiness) {
        // licenseType is the licence's expired-in-days count; its sign is dropped.
        launch(() -> {
            // Three properties are set in a fixed order: two as "YES" or "NO" and one as a number
            // text; for example, licenseType -12 is sent as "12".
            setUserPropertyNow(context.getString(StringResourceIds2.analytics_property_rf_business_account), isBusiness ? "YES" : "NO");
            setUserPropertyNow(context.getString(StringResourceIds2.analytics_property_rfew_subs_expired), isExpired ? "YES" : "NO");
            setUserPropertyNow(context.getString(StringResourceIds2.analytics_property_days_since_rfew_subs_expired), String.valueOf(Math.abs(licenseType)));
        });
    }

    public final void setScreen(Activity activity) {
        // A null activity sends nothing and launches no work.
        if (activity == null) {
            return;
        }
        launch(() -> {
            // The simple class name serves as both screen name and screen class, so activities
            // with the same simple name in different packages report the same screen.
            String screenName = activity.getClass().getSimpleName();
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
            logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        });
    }

    /**
     * Shared instance; callers make it when it is null, or getInstance does.
     */
    public static AnalyticsSender instance;

    /**
     * The shared instance, made on first use with the application context, as the callers that
     * check instance themselves make it.
     */
    public static AnalyticsSender getInstance() {
        // The lock is taken only while instance is null, and the second check inside it keeps two
        // racing callers from each building a sender.
        if (instance == null) {
            synchronized (AnalyticsSender.class) {
                if (instance == null) {
                    Context appContext = App.getAppContext();
                    // When App.getAppContext() returns null, the context is taken from the
                    // contextprovider package instead.
                    instance = new AnalyticsSender(appContext != null ? appContext : dev.tornelor.common.contextprovider.a.b());
                }
            }
        }
        return instance;
    }
    /**
     * Where the user turned autofill on from; displayName is stored under
     * PREF_ENABLE_AUTOFILL_CONTEXT for the activation event.
     */
    public enum EnableAutofillContext {
        /**
         * SYSTEM_SETTINGS is also what sendAnalyticsEvents reports when the stored value is empty
         * or matches no display name.
         */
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

    /** What kind of passkey was used; value is sent as the "type" event parameter. */
    public enum PasskeyType {
        PUBKEY("Pubkey"), PASSWORD("Password");

        public final String value;

        PasskeyType(String value) {
            this.value = value;
        }
    }

    /** One use of a passkey: where, which kind, and on which host. */
    public static final class PasskeyUsage {
        public final PasskeyEndpointType endpoint;
        public final PasskeyType type;
        public final String host;

        public PasskeyUsage(PasskeyEndpointType endpoint, PasskeyType type, String host) {
            this.endpoint = endpoint;
            this.type = type;
            this.host = host;
        }
    }

    /** Sends the "passkey used" event with its endpoint, type and host. */
    public final void logPasskeyUsage(PasskeyUsage usage) {
        // Uses the same parameter keys as PasskeyEvent.toBundle, but under the passkey-used event
        // instead of the passkey-created one.
        Bundle bundle = new Bundle();
        bundle.putString("endpoint", usage.endpoint.value);
        bundle.putString("type", usage.type.value);
        bundle.putString("host", usage.host);
        sendEvent(bundle, context.getString(com.evvitia.roboform.R.string.event_passkey_used));
    }

    /**
     * One saved passkey: where it happened, the passkey kind and the site's host (sent as
     * PasskeyUsage's fields are).
     */
    public static final class PasskeyEvent {
        public final PasskeyEndpointType endpoint;
        public final PasskeyType type;
        public final String domain;

        public PasskeyEvent(PasskeyEndpointType endpoint, PasskeyType type, String domain) {
            this.endpoint = endpoint;
            this.type = type;
            this.domain = domain;
        }

        Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putString("endpoint", endpoint.value);
            bundle.putString("type", type.value);
            bundle.putString("host", domain);
            return bundle;
        }
    }

    /**
     * How a login was used; title is sent as the "choice" event parameter.
     */
    public enum LoginUsage {
        COPY_PASTE("copy and paste"),
        VIEW("view"),
        ACCESSIBILITY_FILLING("using accessibility filling"),
        ANDROID_O_FILLING("using Android Oreo filling");

        public final String title;

        LoginUsage(String title) {
            this.title = title;
        }
    }

    /**
     * Where a TOTP was added; title is sent as the "endpoint" event parameter.
     */
    public enum TOTPEndpointType {
        MANUAL("manual"), IMPORT("import");

        public final String title;

        TOTPEndpointType(String title) {
            this.title = title;
        }
    }

    /**
     * How long after install autofill was turned on, in ascending order.
     */
    public enum EnableAutofillTime {
        /**
         * Each time is a bucket's upper bound in milliseconds; sendAnalyticsEvents compares the
         * time elapsed since pref_not_connected_time with them in declared order, so the order
         * must stay ascending.
         */
        FIVE_MINUTE("5 minute", 1000L * 60 * 5),
        ONE_HOUR("1 hour", 1000L * 60 * 60),
        ONE_DAY("1 day", 1000L * 60 * 60 * 24),
        /**
         * A month counts as 30 days and a year as 365 days.
         */
        ONE_MONTH("1 month", 1000L * 60 * 60 * 24 * 30),
        ONE_YEAR("1 year", 1000L * 60 * 60 * 24 * 365);

        public final String displayName;
        public final long time;

        EnableAutofillTime(String displayName, long time) {
            this.displayName = displayName;
            this.time = time;
        }
    }
}
