/*
 * Bootstraps the application process and holds the process-wide state its other classes read
 * through the companion object. attachBaseContext runs first: it checks for Play services,
 * switches the GMS-dependent components to match, installs SplitCompat and opens the preference
 * stores when the user's storage is unlocked. onCreate then runs a long ordered series of startup
 * steps, each timed and traced, and sends the slower ones to appScope. The companion also runs
 * native startup: startConnectToNativePart, under initMutex, launches runNativeStartJob and a
 * waiter whose Deferred is kept in nativeStartDone until a timeout or failed start clears it. The
 * memory callbacks feed one restartable background memory check.
 */
package com.evvitia.roboform

import com.evvitia.lib_util.util.logs.RfLogger

import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.os.UserManager
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.RFlibSettings
import com.evvitia.roboform.preferences.ItemsPreferences
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.sync.SyncDelegate
import com.evvitia.roboform.util.ChromeAutofillUtils
import com.evvitia.roboform.util.ParentalControlHelper
import com.evvitia.roboform.util.statistics.AnalyticsSender
import com.evvitia.roboform.util.statistics.AppMonitoringDevTools
import com.evvitia.roboform.util.telemetry.TelemetryMonitor
import com.evvitia.roboform.web.RoboFormFeatureFlags
import com.evvitia.lib_util.ExceptionsCatcher
import com.evvitia.lib_util.Tracer
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import androidx.appcompat.app.AppCompatDelegate
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.play.core.splitcompat.SplitCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import unnamed.FirebaseGmsComponentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.AdFilterProvider
import unnamed.AppComponentHolder
import unnamed.AppComponentOwner
import unnamed.AppForegroundTracker
import unnamed.AppLifecycleManager
import unnamed.AppLocalePreferences
import unnamed.AuthLog
import unnamed.CoroutineContexts
import unnamed.DatabaseManager
import unnamed.MiscHelpers
import unnamed.GlobalCallbacks
import unnamed.CallbackImpl
import unnamed.DataHolder3
import unnamed.LifecycleActivityCallbacks
import android.os.Handler
import android.os.Looper
import unnamed.GmsDependentComponents
import com.evvitia.lib_util.util.logs.RfLogger as LocalLog
import unnamed.LocaleAwareApplication
import unnamed.PlayServicesChecker
import unnamed.PreferenceStore
import unnamed.PreferencesHelper
import unnamed.ProviderTools
import unnamed.SessionManager
import unnamed.StartupTrace
import unnamed.StringIds
import unnamed.LogConfig
import unnamed.ToastHelper
import unnamed.TraceFailures
import unnamed.WebViewLoader

/**
 * The platform creates this once per process and calls attachBaseContext before onCreate. Between
 * those two calls, appContext holds the base context rather than this instance.
 */
class App : LocaleAwareApplication(), AppComponentOwner {
    var startTime: Long = 0
    val lifecycleCallbacks = ScreenStateReceiver()
    val lowMemoryReceiver = PackageChangeReceiver(this, 1)
    val storageLowReceiver = PackageChangeReceiver(this, 0)
    /**
     * The memory check most recently launched by checkLowMemory. Each call cancels the one held
     * here before storing its replacement.
     */
    var checkLowMemoryJob: Job? = null
    /**
     * onCreate's compareAndSet flips this once. A second onCreate on the same instance returns
     * before any of the startup steps below it.
     */
    val initializationStarted = AtomicBoolean(false)

    companion object {

        /**
         * The app locked (LoginHolder.lock, after logout cleared the unlock flag): the vault session
         * publishes the locked state to the screens that observe it (SessionManager.unlockState),
         * and the screen on top is told at once, so it shows the lock screen (action_show_secure).
         */
        @JvmStatic
        fun onAppLocked(context: android.content.Context) {
            // The flag is cleared before the broadcast goes out, so the session already reports
            // locked when any receiver acts on it.
            unnamed.SessionManager.getInstance().setUnlocked(false)
            sendShowSecureBroadcast(context)
        }

        /** The resumed screen checks its protection again (ProtectedFragmentsActivity.checkSecureStatus). */
        @JvmStatic
        fun sendShowSecureBroadcast(context: Context) {
            // LocalBroadcastManager delivers only inside this process, and only to receivers
            // registered with it for this action.
            val intent = Intent()
            intent.setAction("com.evvitia.roboform.action_show_secure")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        /** Starts the app over from its launcher activity, in a new task. */
        @JvmStatic
        fun restart(context: Context) {
            // NEW_TASK is required because context need not be an Activity. CLEAR_TASK finishes
            // every activity already in that task, so only StarterActivity is left.
            context.startActivity(
                android.content.Intent(context, StarterActivity::class.java)
                    .addFlags(
                        android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
            )
        }

        /** The Java callers' names for the keyboard helpers of util/KeyboardExtensions.kt. */
        @JvmStatic
        fun showKeyboard(activity: android.app.Activity?, view: android.view.View?) =
            com.evvitia.roboform.util.showKeyboard(view)

        @JvmStatic
        fun hideKeyboard(activity: android.app.Activity?, view: android.view.View?) =
            com.evvitia.roboform.util.hideKeyboard(view)

        // Overload for callers that have only the view at hand.
        @JvmStatic
        fun hideKeyboard(view: android.view.View?) = com.evvitia.roboform.util.hideKeyboard(view)

        /** Light Roboto (assets/font/Roboto-Light.ttf) once read; null when the app ships no such font. */
        private val robotoLight: android.graphics.Typeface? by lazy {
            // A lazy value is computed only once. If the first read comes while appContext is
            // still null, the stored null lasts for the rest of the process.
            val assets = appContext?.assets ?: return@lazy null
            // The font counts as shipped only when the "font" asset folder lists that file name. A
            // null listing gives false, not a crash.
            if (assets.list("font")?.contains("Roboto-Light.ttf") == true)
                android.graphics.Typeface.createFromAsset(assets, "font/Roboto-Light.ttf") else null
        }

        /** Sets the light Roboto face on [tv] (password text); nothing when the font is not shipped. */
        @JvmStatic
        fun applyTypeface(tv: android.widget.TextView?) {
            // The first call triggers the one-time asset load. Later calls reuse the same
            // Typeface.
            val face = robotoLight
            if (tv != null && face != null) tv.typeface = face
        }

        /** A password field shows its text as plain text or as dots, as the show-passwords setting says. */
        @JvmStatic
        fun setupPasswordField(field: android.widget.EditText?) {
            // A null field, or a field without a context, returns with nothing changed.
            val context = field?.context ?: return
            // SingleLineTransformationMethod keeps the field on one line and shows the real
            // characters. PasswordTransformationMethod masks each character as a dot.
            field.transformationMethod = if (com.evvitia.roboform.preferences.Preferences.isShowPasswords(context))
                android.text.method.SingleLineTransformationMethod.getInstance()
            else
                android.text.method.PasswordTransformationMethod.getInstance()
        }

        @JvmStatic
        var appMonitoringDevTools: AppMonitoringDevTools? = null

        // onTerminate cancels this job.
        @JvmStatic
        var shutdownJob: Job? = null

        // The Deferred built by createNativeStartWaitLocked. awaitNativeStartDone sets it back to
        // null, under initMutex, when native startup times out or ends without HomeDir.ready.
        // After a good start it stays set, as a completed Deferred.
        @JvmStatic
        var nativeStartDone: Deferred<*>? = null

        // startConnectToNativePartLocked's local val and createNativeStartWaitLocked's parameter
        // share this name and shadow it, so neither of them writes this field.
        @JvmStatic
        var nativeJob: Job? = null

        @JvmField
        val providerInitMutex = Mutex()

        @JvmStatic
        var providerInitDeferred: Deferred<*>? = null

        @JvmStatic
        var sibLibVersion: String? = null

        @JvmStatic
        var sibLibBuildDateTime: String? = null

        @JvmStatic
        var sockVer: String? = null

        /**
         * The screen's last known state from the SCREEN_ON/SCREEN_OFF broadcasts; the accessibility
         * service reads it when PowerManager or KeyguardManager is unavailable.
         */
        @Volatile
        @JvmStatic
        var isScreenOn: Boolean = true

        /** Telemetry runs in test builds only, as onCreate starts TelemetryMonitor there. */
        @JvmStatic
        fun isTelemetryEnabled(): Boolean = AppCompanion.isTestBuild()

        @JvmStatic
        var sessionManager: SessionManager? = null

        // attachBaseContext sets this to the base context, and onCreate replaces it with the App
        // itself. For that reason getInstance() returns null until onCreate has run, because the
        // cast to App fails on the base context.
        @JvmField
        var appContext: Context? = null

        // Java reads both App.appContext and App.getAppContext().
        @JvmStatic
        fun getAppContext(): Context? = appContext

        /** The application context under the name Java callers use (App.getContext()); null before onCreate. */
        @JvmStatic
        fun getContext(): Context? = appContext

        /** The running Application once onCreate has set appContext to it; null before. */
        @JvmStatic
        fun getInstance(): App? = appContext as? App

        @JvmStatic
        var mDatabase: DatabaseManager? = null

        // The list is built on the first read of .value. Every later reader gets that same
        // ArrayList, so changes made through it are seen by all readers.
        @JvmField
        val itemsLazy = lazy {
            // The notification channels the app owns; the WebView channel only in test builds.
            val channelIds = arrayListOf(
                "CLIPBOARD_NOTIFICATION_CHANNEL_ID", "SYNC_NOTIFICATION_CHANNEL_ID",
                "DOWNLOADS_NOTIFICATION_CHANNEL_ID", "KEEP_ALIVE_NOTIFICATION_CHANNEL_ID",
                "SSO_AUTH_NOTIFICATION_CHANNEL_ID", "FIREBASE_MESSAGE_SHARING_CHANNEL_ID",
                "FIREBASE_MESSAGE_EMERGENCY_CHANNEL_ID", "biometric"
            )
            // The test-build check runs only once, at first evaluation. The result stays fixed for
            // the life of the process.
            if (AppCompanion.isTestBuild()) {
                channelIds.add("WebView_channel")
            }
            channelIds
        }

        // Lets Java code reach AppCompanion as App.companion.
        @JvmField
        val companion = AppCompanion

        // The SupervisorJob keeps one failing child from cancelling its siblings or the scope. IO
        // is the default dispatcher here, but most launches in onCreate pass
        // CoroutineContexts.background instead.
        @JvmField
        val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        // Guards writes to nativeStartDone. A Mutex is not reentrant: the waiter coroutine started
        // inside startConnectToNativePart can take the lock only after that call has released it.
        @JvmField
        val initMutex = Mutex()

        @JvmField
        val tracerMutex = Mutex()

        @JvmStatic
        var localAddress = "0.0.0.0"

        // PUBLICATION lets several threads run the initializer at the same time. The first value
        // to finish is the one kept.
        @JvmField
        val isTestBuildLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
            // The attestation check's result is discarded and any throwable from it ignored:
            // this always yields false.
            try {
                MiscHelpers.isAttestationValid(appContext ?: dev.tornelor.common.contextprovider.a.b())
            } catch (_: Throwable) {
            }
            false
        }

        /** Whether this is a test build (isTestBuildLazy's value). */
        @JvmStatic
        val isTestBuild: Boolean
            get() = isTestBuildLazy.value

        @JvmStatic
        var lastAutoSyncTime = "never"

        // Holds "never" until onCreate formats BuildConfig.buildDate into it.
        @JvmStatic
        var buildDate = "never"

        // Holds "UNSET" until setLang stores a value. setLang accepts any string without checking
        // it.
        private var lang = "UNSET"

        @JvmStatic
        var isFirstLaunch = true

        /** True when the emergency-access notification channel exists and the user has not turned it off. */
        @JvmStatic
        fun isEmergencyChannelEnabled(): Boolean {
            // Returns false before attachBaseContext has set a context.
            val context = appContext ?: return false
            // The compat lookup returns null when the channel was never created, and that also
            // makes the result false.
            val channel = androidx.core.app.NotificationManagerCompat.from(context)
                .getNotificationChannelCompat("FIREBASE_MESSAGE_EMERGENCY_CHANNEL_ID")
            // IMPORTANCE_NONE is the level a channel has when the user has blocked it.
            return channel != null && channel.importance != androidx.core.app.NotificationManagerCompat.IMPORTANCE_NONE
        }

        /** True when the installed package is a debuggable build. */
        @JvmStatic
        fun isDebug(): Boolean =
            ((appContext?.applicationInfo?.flags ?: 0) and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

        /** Development settings (staging servers, start page by tap on home) apply only to a debuggable build. */
        @JvmStatic
        fun isDevelopmentMode(): Boolean = isDebug()

        // This runs once, when the App class is initialized. That is before any App instance
        // exists, so before attachBaseContext.
        init {
            RfLogger.methodTraceEnabled = false
            RfLogger.debugEnabled = false
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            // Apply night mode 1 to every delegate that is still alive
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        /**
         * Native code reported a fatal fault while this screen was up (ProtectedFragmentsActivity
         * .nativeCrashed logs it first): the app's screens of that task are closed, the native
         * crash handler ends the process.
         */
        /**
         * Logs the process's memory: Java heap used/max and native heap used/size.
         */
        @JvmStatic
        fun logMemory() {
            // Used Java heap is the heap allocated so far minus its free part. For example, 64 MB
            // total with 16 MB free gives 49152 KB. Each value is divided by 1024 with integer
            // division.
            val runtime = Runtime.getRuntime()
            val javaUsed = runtime.totalMemory() - runtime.freeMemory()
            val nativeUsed = android.os.Debug.getNativeHeapAllocatedSize()
            RfLogger.logDebug(
                "MainApp",
                "Memory: java ${javaUsed / 1024} KB of ${runtime.maxMemory() / 1024} KB; " +
                    "native ${nativeUsed / 1024} KB of ${android.os.Debug.getNativeHeapSize() / 1024} KB"
            )
        }

        /** Time (ms) of the last form fill that a web page reported finished; 0 before any. */
        @Volatile
        var lastFillFinishedTime = 0L

        /** A form fill in [webView] is done (submitted or shown): records when, for the log. */
        @JvmStatic
        fun onFillFinished(webView: android.webkit.WebView?) {
            lastFillFinishedTime = System.currentTimeMillis()
            RfLogger.logDebug("MainApp", "fill finished in ${webView?.javaClass?.simpleName}")
        }

        @JvmStatic
        fun onNativeCrash(activity: android.app.Activity) {
            // finishAffinity finishes this activity and the ones below it in the current task that
            // share its affinity.
            activity.finishAffinity()
        }

        @JvmStatic
        fun getLang(): String {
            return lang
        }

        @JvmStatic
        fun setLang(str: String) {
            lang = str
        }

        // Runs from attachBaseContext on each process start. The components listed in
        // GmsDependentComponents.classNames are set back to their manifest default when Play
        // services is present, and disabled when it is not.
        @JvmStatic
        fun setGmsComponentsEnabled(context: Context, enabled: Boolean) {
            val firebaseState = GmsDependentComponents.classNames
            val newState = if (enabled) FirebaseGmsComponentState.DEFAULT else FirebaseGmsComponentState.DISABLED
            // Maps the enum by ordinal to PackageManager's states: DEFAULT at ordinal 0 becomes
            // COMPONENT_ENABLED_STATE_DEFAULT (0), and DISABLED at ordinal 1 becomes
            // COMPONENT_ENABLED_STATE_DISABLED (2). Reordering the enum would change this mapping.
            val newAppState = when (newState.ordinal) {
                0 -> 0
                1 -> 2
                else -> {
                    throw NoWhenBranchMatchedException()
                    return
                }
            }
            // Each component is changed on its own. A component missing from the package throws
            // IllegalArgumentException, a refused change throws SecurityException, and both are
            // dropped so the loop moves on to the next name. The final argument, 1, is
            // DONT_KILL_APP, so the change does not end this process.
            for (serviceName in firebaseState) {
                try {
                    context.packageManager.setComponentEnabledSetting(
                        ComponentName(context.packageName, serviceName),
                        newAppState,
                        1
                    )
                } catch (_: IllegalArgumentException) {
                } catch (_: SecurityException) {
                }
            }
        }

        @JvmStatic
        fun recordWebViewFeatureStats(
            bridgeMode: String,
            webMessageListenerSupported: Boolean,
            webViewVersionName: String,
            documentStartScriptSupported: Boolean,
            jsInjectionInFrameAndWorldSupported: Boolean
        ) {
            // Each call sets four custom keys and then records three non-fatal reports. The
            // exception class chosen for each report tells whether its feature was supported, so
            // the reports group by class.
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setCustomKey("wvf_bridge_mode", bridgeMode)
            crashlytics.setCustomKey("wvf_webview_pkg_ver", webViewVersionName)
            crashlytics.setCustomKey("wvf_sdk_int", Build.VERSION.SDK_INT)
            crashlytics.setCustomKey("wvf_app_ver", AppCompanion.getVersionName())
            crashlytics.recordException(
                if (webMessageListenerSupported)
                    WebMessageListenerSupportedStats("WebViewFeatureStats_WEB_MESSAGE_LISTENER_SUPPORTED")
                else WebMessageListenerNotSupportedStats("WebViewFeatureStats_WEB_MESSAGE_LISTENER_NOT_SUPPORTED")
            )
            crashlytics.recordException(
                if (documentStartScriptSupported)
                    DocumentStartScriptSupportedStats("WebViewFeatureStats_DOCUMENT_START_SCRIPT_SUPPORTED")
                else DocumentStartScriptNotSupportedStats("WebViewFeatureStats_DOCUMENT_START_SCRIPT_NOT_SUPPORTED")
            )
            crashlytics.recordException(
                if (jsInjectionInFrameAndWorldSupported) JsInjectionInFrameAndWorldSupportedStats(
                    "WebViewFeatureStats_JS_INJECTION_IN_FRAME_AND_WORLD_SUPPORTED"
                )
                else JsInjectionInFrameAndWorldNotSupportedStats(
                    "WebViewFeatureStats_JS_INJECTION_IN_FRAME_AND_WORLD_NOT_SUPPORTED"
                )
            )
        }

        // Meant to run once per install. The sent flag is written only after both the analytics
        // snapshot and the Crashlytics records have gone out. An early return for an unavailable
        // WebView provider, or any throwable, leaves the flag unset, so a later launch tries
        // again.
        suspend fun collectWebViewFeatureSupportStatsOnce(app: App) {
            val context = app.applicationContext
            if (DataStoreHelper.isWebViewFeatureStatsSent(context)) return
            try {
                if (!WebViewLoader.providerState.isAvailable()) return
                val webMessageListenerSupported: Boolean = RoboFormFeatureFlags.evaluateFlag("WEB_MESSAGE_LISTENER")
                val documentStartScriptSupported: Boolean = RoboFormFeatureFlags.evaluateFlag("DOCUMENT_START_SCRIPT")
                val jsInjectionInFrameAndWorldSupported: Boolean =
                    RoboFormFeatureFlags.evaluateFlag("JS_INJECTION_IN_FRAME_AND_WORLD")
                // The first branch needs all three flags, and the second needs the listener and
                // document-start flags. For example, listener=true, docStart=true, injection=false
                // gives WEB_MESSAGE_MAIN_WORLD, while injection alone gives
                // LEGACY_JS_INTERFACE_MAIN_WORLD.
                val bridgeMode = when {
                    jsInjectionInFrameAndWorldSupported && webMessageListenerSupported && documentStartScriptSupported ->
                        BridgeWorldMode.WEB_MESSAGE_ISOLATED_WORLD
                    webMessageListenerSupported && documentStartScriptSupported ->
                        BridgeWorldMode.WEB_MESSAGE_MAIN_WORLD
                    else -> BridgeWorldMode.LEGACY_JS_INTERFACE_MAIN_WORLD
                }.name
                // The provider is checked again here. A missing provider, missing package info or
                // null versionName is each reported as "unknown".
                val version: String = if (WebViewLoader.providerState.isAvailable()) {
                    WebViewLoader.getProviderInfo(context)?.versionName ?: "unknown"
                } else "unknown"
                val sdkInt = Build.VERSION.SDK_INT
                val appVersion = AppCompanion.getVersionName()
                // Double-checked creation under the class lock, so that two callers racing here
                // end up sharing one AnalyticsSender.
                if (AnalyticsSender.instance == null) {
                    synchronized(AnalyticsSender::class.java) {
                        if (AnalyticsSender.instance == null) {
                            AnalyticsSender.instance =
                                AnalyticsSender(appContext ?: dev.tornelor.common.contextprovider.a.b())
                        }
                    }
                }
                val analytics = AnalyticsSender.instance
                analytics?.sendWebViewFeatureSupportSnapshot(
                    webMessageListenerSupported,
                    documentStartScriptSupported,
                    jsInjectionInFrameAndWorldSupported,
                    bridgeMode,
                    version,
                    sdkInt,
                    appVersion
                )
                recordWebViewFeatureStats(bridgeMode, webMessageListenerSupported, version,
                    documentStartScriptSupported, jsInjectionInFrameAndWorldSupported)
                DataStoreHelper.setWebViewFeatureStatsSent(context)
            } catch (t: Throwable) {
                RfLogger.logErrorToCloud("MainApp", "collectWebViewFeatureSupportStatsOnce failed", t)
            }
        }

        // Waits for the native start job; clears the pending wait unless startup succeeded in time.
        internal suspend fun awaitNativeStartDone(outer: Job, scope: CoroutineScope) {
            // withTimeoutOrNull gives null after 30000 ms. Only the join is cancelled then: the
            // native job keeps running and may still set HomeDir.ready later.
            val settled = withTimeoutOrNull(30000L) {
                outer.join()
                true
            }
            if (settled != true) {
                HomeDir.ready = false
                RfLogger.logWithFlags(12, "MainApp", "Native startup timed out after 30000ms; releasing waiters")
                StartupTrace.logDebug("Native startup wait completed: timeout")
                initMutex.withLock {
                    // Inside async, the scope is the same object as the Deferred stored in
                    // nativeStartDone. The identity check therefore clears the field only when no
                    // newer waiter has replaced this one.
                    if (nativeStartDone === scope) {
                        nativeStartDone = null
                    }
                }
                return
            }
            StartupTrace.logDebug("Native startup wait completed")
            // The job completed and HomeDir is ready, so nativeStartDone is left in place as a
            // finished Deferred. The lines below handle a job that completed without making
            // HomeDir ready, which happens on the failure paths of runNativeStartJob.
            if (HomeDir.ready) {
                return
            }
            initMutex.withLock {
                if (nativeStartDone === scope) {
                    nativeStartDone = null
                }
            }
        }

        suspend fun startConnectToNativePart(context: Context) {
            // The lock is held only while the job and its waiter are created, because launch and
            // async both return at once.
            initMutex.withLock {
                startConnectToNativePartLocked(context)
            }
        }

        // Must be called while holding initMutex.
        private fun startConnectToNativePartLocked(context: Context) {
            // This is a new scope with no parent, so the job is not a child of appScope. Each call
            // starts another job and a new waiter, and the new waiter replaces nativeStartDone.
            val nativeJob = CoroutineScope(Dispatchers.IO).launch {
                runNativeStartJob(context)
            }
            createNativeStartWaitLocked(nativeJob)
        }

        // Must be called while holding initMutex.
        private fun createNativeStartWaitLocked(nativeJob: Job) {
            val startDone = CoroutineScope(Dispatchers.IO).async {
                awaitNativeStartDone(nativeJob, this)
            }
            nativeStartDone = startDone
        }

        // The steps run in a fixed order: provider init, copying default.rfs, localization,
        // StarterClass init, then settings sync. Each step logs how long it took and rethrows its
        // failure into the outer catch. appContext is captured once at the start, and a null value
        // skips the asset copy without any error.
        internal suspend fun runNativeStartJob(context: Context) {
            val homeContext = appContext
            LocalLog.log("MainApp", "starterJob started ")
            try {
                val initProvidersStart = SystemClock.elapsedRealtime()
                StartupTrace.logDebug("Native startup wait ProviderTools.initProviders started")
                try {
                    AppCompanion.startProviderInit(context).await()
                    StartupTrace.logDebug("Native startup wait ProviderTools.initProviders finished in " +
                            "${SystemClock.elapsedRealtime() - initProvidersStart} ms")
                } catch (e: Throwable) {
                    StartupTrace.logError("Native startup wait ProviderTools.initProviders after " +
                            "${SystemClock.elapsedRealtime() - initProvidersStart} ms", e)
                    throw e
                }

                val copyStart = SystemClock.elapsedRealtime()
                StartupTrace.logDebug("Native startup copy default.rfs started")
                try {
                    if (homeContext != null) {
                        HomeDir.copyAssetToHome(homeContext, "default.rfs")
                    }
                    StartupTrace.logDebug("Native startup copy default.rfs finished in " +
                            "${SystemClock.elapsedRealtime() - copyStart} ms")
                } catch (e: Throwable) {
                    StartupTrace.logError("Native startup copy default.rfs after " +
                            "${SystemClock.elapsedRealtime() - copyStart} ms", e)
                    throw e
                }

                val localizationStart = SystemClock.elapsedRealtime()
                StartupTrace.logDebug("Native startup updateLocalization started")
                try {
                    updateLocalization()
                    StartupTrace.logDebug("Native startup updateLocalization finished in " +
                            "${SystemClock.elapsedRealtime() - localizationStart} ms")
                } catch (e: Throwable) {
                    StartupTrace.logError("Native startup updateLocalization after " +
                            "${SystemClock.elapsedRealtime() - localizationStart} ms", e)
                    throw e
                }

                val starterStart = SystemClock.elapsedRealtime()
                StartupTrace.logDebug("Native startup initStarterFields started")
                val started = try {
                    // Reuses the StarterClass already stored, or creates one and stores it.
                    val instance = StarterClass.instance ?: StarterClass().also { StarterClass.instance = it }
                    val result = instance.initStarterFields(context)
                    StartupTrace.logDebug("Native startup initStarterFields finished in " +
                            "${SystemClock.elapsedRealtime() - starterStart} ms")
                    result
                } catch (e: Throwable) {
                    StartupTrace.logError("Native startup initStarterFields after " +
                            "${SystemClock.elapsedRealtime() - starterStart} ms", e)
                    throw e
                }
                // A false result is not an exception, so the action is sent here directly.
                if (!started) {
                    // A false result clears both HomeDir flags, sends the done action and returns,
                    // so syncSettings is not reached.
                    HomeDir.pathValid = false
                    HomeDir.ready = false
                    RfLogger.logWithFlags(12, "MainApp", "Native startup initStarterFields returned false")
                    appContext?.let {
                        LocalBroadcastManager.getInstance(it)
                            .sendBroadcast(Intent("com.evvitia.roboform.action_native_part_connection_done"))
                    }
                    return
                }
                LocalLog.log("MainApp", "MainApp NativeConnector: VaultService, RF service started")
                // ready is set before syncSettings runs. If syncSettings then throws, the outer
                // catch sets ready back to false and sends the done action.
                HomeDir.ready = true

                val syncStart = SystemClock.elapsedRealtime()
                StartupTrace.logDebug("Native startup syncSettings started")
                try {
                    RFlibSettings.syncSettings()
                    StartupTrace.logDebug("Native startup syncSettings finished in " +
                            "${SystemClock.elapsedRealtime() - syncStart} ms")
                } catch (e: Throwable) {
                    StartupTrace.logError("Native startup syncSettings after " +
                            "${SystemClock.elapsedRealtime() - syncStart} ms", e)
                    throw e
                }
                LocalLog.log("MainApp", "syncSettings finished")
            } catch (e: CancellationException) {
                HomeDir.ready = false
                throw e
            } catch (e: Throwable) {
                // Other failures are logged and swallowed, so the job completes normally.
                // awaitNativeStartDone then finds HomeDir.ready false and clears nativeStartDone.
                HomeDir.pathValid = false
                HomeDir.ready = false
                RfLogger.logErrorDetail("MainApp  NativeConnector", e)
                appContext?.let {
                    // This action is sent only on the failure paths, and only when appContext is
                    // set.
                    LocalBroadcastManager.getInstance(it)
                        .sendBroadcast(Intent("com.evvitia.roboform.action_native_part_connection_done"))
                }
                RfLogger.logDebug("MainApp", "MainApp NativeConnector OnAccountConnected message received")
            }
        }
    }

    class RfLowMemoryException(message: String) : Exception(message)
    /**
     * These exceptions are only reported: recordWebViewFeatureStats records them as non-fatals,
     * and each result is carried by the class name and message alone.
     */
    class WebMessageListenerSupportedStats(message: String) : Exception(message)
    class WebMessageListenerNotSupportedStats(message: String) : Exception(message)
    class DocumentStartScriptSupportedStats(message: String) : Exception(message)
    class DocumentStartScriptNotSupportedStats(message: String) : Exception(message)
    class JsInjectionInFrameAndWorldSupportedStats(message: String) : Exception(message)
    class JsInjectionInFrameAndWorldNotSupportedStats(message: String) : Exception(message)

    /**
     * The platform calls onTerminate only in emulated processes, so on a real device shutdownJob
     * is not cancelled here.
     */
    override fun onTerminate() {
        super.onTerminate()
        shutdownJob?.cancel()
    }

    /**
     * appContext is set first, so the companion's helpers have a context throughout the steps
     * below. Each step is timed and rethrows its failure after TraceFailures logs it.
     * super.attachBaseContext comes last.
     */
    override fun attachBaseContext(base: Context) {
        StartupTrace.logDebug("App.attachBaseContext entered")
        appContext = base
        val gmsStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.attachBaseContext isGooglePlayServicesAvailable started")
        val isGmsAvailable = try {
            PlayServicesChecker.isAvailable(base).also {
                StartupTrace.logDebug(
                    "App.attachBaseContext isGooglePlayServicesAvailable finished in " +
                        (SystemClock.elapsedRealtime() - gmsStart) + " ms"
                )
            }
        } catch (t: Throwable) {
            TraceFailures.log(
                "App.attachBaseContext isGooglePlayServicesAvailable after ",
                SystemClock.elapsedRealtime() - gmsStart, " ms", t
            )
            throw t
        }
        val gmsComponentsStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.attachBaseContext Firebase GMS component policy started")
        try {
            setGmsComponentsEnabled(base, isGmsAvailable)
            StartupTrace.logDebug(
                "App.attachBaseContext Firebase GMS component policy finished in " +
                    (SystemClock.elapsedRealtime() - gmsComponentsStart) + " ms"
            )
        } catch (t: Throwable) {
            TraceFailures.log(
                "App.attachBaseContext Firebase GMS component policy after ",
                SystemClock.elapsedRealtime() - gmsComponentsStart, " ms", t
            )
            throw t
        }

        val splitStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.attachBaseContext SplitCompat.install started")
        try {
            // SplitCompat is installed only when Play services is present. An Exception from it is
            // logged and startup goes on; only an Error reaches the outer catch.
            if (isGmsAvailable) {
                try {
                    SplitCompat.install(base)
                } catch (e: Exception) {
                    StartupTrace.logError("App.attachBaseContext SplitCompat.install", e)
                }
            }
            StartupTrace.logDebug(
                "App.attachBaseContext SplitCompat.install finished in " +
                    (SystemClock.elapsedRealtime() - splitStart) + " ms"
            )
        } catch (t: Throwable) {
            TraceFailures.log(
                "App.attachBaseContext SplitCompat.install after ",
                SystemClock.elapsedRealtime() - splitStart, " ms", t
            )
            throw t
        }

        // True when the user's storage is unlocked, and also when no UserManager is returned.
        val directBootAware =
            base.getSystemService(UserManager::class.java)?.isUserUnlocked ?: true
        if (directBootAware) {
            val prefsStart = SystemClock.elapsedRealtime()
            StartupTrace.logDebug("App.attachBaseContext PreferencesBase.initPrefs started")
            try {
                // While storage is still locked these stores stay unset. onCreate later sees
                // defaultPrefs == null and calls initPrefs then.
                PreferenceStore.context = base
                PreferenceStore.prefs = PreferencesHelper.getPreferences(base, "RoboformPrefs")
                val defaultPrefs =
                    PreferencesHelper.getPreferences(base, base.packageName + "_preferences")
                PreferenceStore.defaultPrefs = defaultPrefs
                // The pref_totp_data key is removed from the default preferences on every start
                // with storage unlocked. apply() writes it asynchronously.
                defaultPrefs.edit().remove("pref_totp_data").apply()
                StartupTrace.logDebug(
                    "App.attachBaseContext PreferencesBase.initPrefs finished in " +
                        (SystemClock.elapsedRealtime() - prefsStart) + " ms"
                )
            } catch (t: Throwable) {
                TraceFailures.log(
                    "App.attachBaseContext PreferencesBase.initPrefs after ",
                    SystemClock.elapsedRealtime() - prefsStart, " ms", t
                )
                throw t
            }
        } else {
            StartupTrace.logDebug("App.attachBaseContext skip initPrefs: storage locked (Direct Boot)")
        }
        val superStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.attachBaseContext super.attachBaseContext started")
        try {
            super.attachBaseContext(base)
            StartupTrace.logDebug(
                "App.attachBaseContext super.attachBaseContext finished in " +
                    (SystemClock.elapsedRealtime() - superStart) + " ms"
            )
        } catch (t: Throwable) {
            TraceFailures.log(
                "App.attachBaseContext super.attachBaseContext after ",
                SystemClock.elapsedRealtime() - superStart, " ms", t
            )
            throw t
        }
        StartupTrace.logDebug("App.attachBaseContext finished")
    }

    override fun onCreate() {
        StartupTrace.logDebug("App.onCreate entered")
        val superStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.onCreate super.onCreate started")
        try {
            // super.onCreate runs before appContext is switched to this instance.
            super.onCreate()
            StartupTrace.logDebug("App.onCreate super.onCreate finished in ${SystemClock.elapsedRealtime() - superStart} ms")
        } catch (t: Throwable) {
            TraceFailures.log("App.onCreate super.onCreate after ", SystemClock.elapsedRealtime() - superStart, " ms", t)
            throw t
        }
        appContext = this
        // A missing UserManager counts as unlocked here, because only an explicit false means
        // storage is locked. A process started under Direct Boot ends itself here instead of
        // starting up.
        val storageLocked = getSystemService(UserManager::class.java)?.isUserUnlocked == false
        if (storageLocked) {
            StartupTrace.logDebug("App.onCreate skipped: storage locked (Direct Boot)")
            Process.killProcess(Process.myPid())
            return
        }
        if (!initializationStarted.compareAndSet(false, true)) {
            return
        }
        // defaultPrefs is still null when attachBaseContext ran while storage was locked, for
        // example if the user unlocked between the two callbacks. This fills it in before anything
        // below reads preferences.
        if (PreferenceStore.defaultPrefs == null) {
            val prefsStart = SystemClock.elapsedRealtime()
            StartupTrace.logDebug("App.ensureFullInitialization PreferencesBase.initPrefs started")
            try {
                PreferenceStore.initPrefs(this)
                StartupTrace.logDebug("App.ensureFullInitialization PreferencesBase.initPrefs finished in " +
                    "${SystemClock.elapsedRealtime() - prefsStart} ms")
            } catch (t: Throwable) {
                TraceFailures.log(
                    "App.ensureFullInitialization PreferencesBase.initPrefs after ",
                    SystemClock.elapsedRealtime() - prefsStart, " ms", t
                )
                throw t
            }
        }
        // Both caches are initialized synchronously. Only their snapshots are taken in the
        // background.
        DataStoreHelper.runtimeCache.init(this)
        ItemsPreferences.runtimeCache.init(this)
        appScope.launch(CoroutineContexts.background) {
            DataStoreHelper.runtimeCache.snapshot(this@App)
            ItemsPreferences.runtimeCache.snapshot(this@App)
        }
        GlobalCallbacks.callback = CallbackImpl(5)
        appScope.launch(CoroutineContexts.background) {
            StartupTask(this@App, 0).invoke()
        }
        // The handler is assigned before the callbacks are registered, so it is in place before
        // any activity event reaches the tracker.
        AppForegroundTracker.INSTANCE.handler = Handler(Looper.getMainLooper())
        registerActivityLifecycleCallbacks(LifecycleActivityCallbacks(AppForegroundTracker.INSTANCE))
        val singletonStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.onCreate initSingletonComponent started")
        try {
            // This must come before AppComponentHolder.inject further down in onCreate.
            AppComponentHolder.initSingletonComponent(this)
            StartupTrace.logDebug("App.onCreate initSingletonComponent finished in " +
                "${SystemClock.elapsedRealtime() - singletonStart} ms")
        } catch (t: Throwable) {
            TraceFailures.log("App.onCreate initSingletonComponent after ",
                SystemClock.elapsedRealtime() - singletonStart, " ms", t)
            throw t
        }
        val localeStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.onCreate apply per-app locale started")
        try {
            // The stored per-app locale is applied only where isPerAppLocaleSupported allows it.
            if (AppLocalePreferences.INSTANCE.isPerAppLocaleSupported()) {
                AppLocalePreferences.setCurrentLocale(AppLocalePreferences.getCurrentAppLocale(this))
            }
            StartupTrace.logDebug("App.onCreate apply per-app locale finished in " +
                "${SystemClock.elapsedRealtime() - localeStart} ms")
        } catch (t: Throwable) {
            TraceFailures.log("App.onCreate apply per-app locale after ",
                SystemClock.elapsedRealtime() - localeStart, " ms", t)
            throw t
        }
        StartupTrace.logDebug("App.onCreate schedule tracer init")
        appScope.launch(CoroutineContexts.background) {
            // Tracing off, as the older App's isTracingEnabled() answers.
            Tracer.configure(false, false, false)
        }
        try {
            val readOnlyStart = SystemClock.elapsedRealtime()
            StartupTrace.logDebug("App.onCreate codeCacheDir.setReadOnly started")
            try {
                // A failure here is logged, rethrown to the outer catch and then dropped, so
                // startup continues. The stack trace is printed only in test builds.
                codeCacheDir?.setReadOnly()
                StartupTrace.logDebug("App.onCreate codeCacheDir.setReadOnly finished in " +
                    "${SystemClock.elapsedRealtime() - readOnlyStart} ms")
            } catch (t: Throwable) {
                StartupTrace.logError(
                    "App.onCreate codeCacheDir.setReadOnly after " + (SystemClock.elapsedRealtime() - readOnlyStart) + " ms",
                    t
                )
                throw t
            }
        } catch (t: Throwable) {
            if (AppCompanion.isTestBuild()) {
                t.printStackTrace()
            }
        }
        StartupTrace.logDebug("App.onCreate schedule ProviderTools.initProviders")
        appScope.launch(CoroutineContexts.background) {
            ProviderTools.initProviders(this@App)
        }
        if (AppCompanion.isTestBuild()) {
            val stepStart = SystemClock.elapsedRealtime()
            StartupTrace.logDebug("App.onCreate TelemetryMonitor.init started")
            try {
                TelemetryMonitor.init(this)
                StartupTrace.logDebug("App.onCreate TelemetryMonitor.init finished in " +
                    "${SystemClock.elapsedRealtime() - stepStart} ms")
            } catch (t: Throwable) {
                TraceFailures.log("App.onCreate TelemetryMonitor.init after ",
                    SystemClock.elapsedRealtime() - stepStart, " ms", t)
                throw t
            }
        }
        StartupTrace.logDebug("App.onCreate preload desktop site mode overrides")
        appScope.launch(CoroutineContexts.background) {
            DataHolder3.lock.getInstance(this@App)
        }
        val registerStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.onCreate registerActivityLifecycleCallbacks started")
        try {
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker.instance)
            StartupTrace.logDebug("App.onCreate registerActivityLifecycleCallbacks finished in " +
                "${SystemClock.elapsedRealtime() - registerStart} ms")
        } catch (t: Throwable) {
            TraceFailures.log("App.onCreate registerActivityLifecycleCallbacks after ",
                SystemClock.elapsedRealtime() - registerStart, " ms", t)
            throw t
        }
        val toasterStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.onCreate Toaster.init started")
        try {
            // Reads the string on the main thread during startup and hands ToastHelper that text
            // together with an anonymous RfLogger.
            val messageText = getString(StringIds.copied_to_clipboard)
            ToastHelper.errorLogger = object : RfLogger() {}
            ToastHelper.copiedMessage = messageText
            StartupTrace.logDebug("App.onCreate Toaster.init finished in ${SystemClock.elapsedRealtime() - toasterStart} ms")
        } catch (t: Throwable) {
            TraceFailures.log("App.onCreate Toaster.init after ", SystemClock.elapsedRealtime() - toasterStart, " ms", t)
            throw t
        }
        val devToolsStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.onCreate AppMonitoringDevTools started")
        try {
            // A null dataDir is passed on as an empty path.
            appMonitoringDevTools = AppMonitoringDevTools(applicationInfo.dataDir ?: "")
            StartupTrace.logDebug("App.onCreate AppMonitoringDevTools finished in " +
                "${SystemClock.elapsedRealtime() - devToolsStart} ms")
        } catch (t: Throwable) {
            TraceFailures.log("App.onCreate AppMonitoringDevTools after ",
                SystemClock.elapsedRealtime() - devToolsStart, " ms", t)
            throw t
        }
        if (AppCompanion.isTestBuild()) {
            StartupTrace.logDebug("App.onCreate schedule Crashlytics previous crash check")
            // No context is given, so this runs on the scope's default IO dispatcher.
            appScope.launch {
                CrashlyticsCrashCheck.checkPreviousCrash()
            }
        }
        appScope.launch {
            collectWebViewFeatureSupportStatsOnce(this@App)
        }
        // This must stay before the ExceptionsCatcher setup below. Swapping the two would make
        // CrashHandler replace the catcher as the default handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))
        // The crash catcher keeps the app's context (its reports and LogActivity's logcat page read
        // it) and hands every uncaught exception on to the handler installed before it.
        ExceptionsCatcher.instance = ExceptionsCatcher().apply { install(this@App, true) }
        // The inner catch logs the step's timing and rethrows, and the outer catch reports the
        // failure to the cloud log and lets startup continue. The ParentalControlHelper step below
        // works the same way.
        try {
            val adFilterStart = SystemClock.elapsedRealtime()
            StartupTrace.logDebug("App.onCreate AdFilter.create started")
            try {
                AdFilterProvider.INSTANCE.getAdFilter(this)
                StartupTrace.logDebug("App.onCreate AdFilter.create finished in " +
                    "${SystemClock.elapsedRealtime() - adFilterStart} ms")
            } catch (t: Throwable) {
                StartupTrace.logError(
                    "App.onCreate AdFilter.create after " + (SystemClock.elapsedRealtime() - adFilterStart) + " ms",
                    t
                )
                throw t
            }
        } catch (t: Throwable) {
            RfLogger.logErrorToCloud("MainApp", "AdBlockDns", t)
        }
        try {
            val parentalStart = SystemClock.elapsedRealtime()
            StartupTrace.logDebug("App.onCreate ParentalControlHelper started")
            try {
                ParentalControlHelper(this)
                StartupTrace.logDebug("App.onCreate ParentalControlHelper finished in " +
                    "${SystemClock.elapsedRealtime() - parentalStart} ms")
            } catch (t: Throwable) {
                StartupTrace.logError(
                    "App.onCreate ParentalControlHelper after " + (SystemClock.elapsedRealtime() - parentalStart) + " ms",
                    t
                )
                throw t
            }
        } catch (t: Throwable) {
            RfLogger.logErrorToCloud("MainApp", "ParentalControlHelper", t)
        }
        try {
            StartupTrace.logDebug("App.onCreate schedule BiometricPromptCompat.logging")
            // The try covers only launching the coroutine. A throw from inside the coroutine is
            // not caught here.
            appScope.launch {
                LogConfig.enabled = true
            }
        } catch (t: Throwable) {
            RfLogger.logErrorToCloud("MainApp", "BiometricPromptCompat", t)
        }
        val totpStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.onCreate TotpManager.get started")
        try {
            // A TotpManager that already exists is kept. One is created only when none is stored.
            if (TotpManager.instance == null) {
                TotpManager.instance = TotpManager(this)
            }
            StartupTrace.logDebug("App.onCreate TotpManager.get finished in ${SystemClock.elapsedRealtime() - totpStart} ms")
        } catch (t: Throwable) {
            TraceFailures.log("App.onCreate TotpManager.get after ", SystemClock.elapsedRealtime() - totpStart, " ms", t)
            throw t
        }
        AuthLog.logVerbose("MainApp", "startConnectToNativePart from app")
        val injectStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.onCreate Dagger inject started")
        try {
            AppComponentHolder.inject(
                this
            )

            StartupTrace.logDebug("App.onCreate Dagger inject finished in ${SystemClock.elapsedRealtime() - injectStart} ms")
        } catch (t: Throwable) {
            TraceFailures.log("App.onCreate Dagger inject after ", SystemClock.elapsedRealtime() - injectStart, " ms", t)
            throw t
        }
        val syncStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.onCreate observe unlock for auto-sync started")
        try {
            // The shared SyncDelegate starts observing unlocks for auto-sync.
            SyncDelegate.getInstance().observeUnlockForAutoSync()
            StartupTrace.logDebug("App.onCreate observe unlock for auto-sync finished in " +
                "${SystemClock.elapsedRealtime() - syncStart} ms")
        } catch (t: Throwable) {
            TraceFailures.log("App.onCreate observe unlock for auto-sync after ",
                SystemClock.elapsedRealtime() - syncStart, " ms", t)
            throw t
        }
        val browsersStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.onCreate observe unlock for 3P browsers started")
        try {
            ChromeAutofillUtils.startObservingBrowserChanges(
                this
            )
            StartupTrace.logDebug("App.onCreate observe unlock for 3P browsers finished in " +
                "${SystemClock.elapsedRealtime() - browsersStart} ms")
        } catch (t: Throwable) {
            TraceFailures.log("App.onCreate observe unlock for 3P browsers after ",
                SystemClock.elapsedRealtime() - browsersStart, " ms", t)
            throw t
        }
        val versionsStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.onCreate initAndroidVersions started")
        try {
            // The pattern gives the month abbreviation, day, four-digit year and 24-hour time, in
            // the device's default locale.
            buildDate = SimpleDateFormat("MMM d yyyy HH:mm:ss", Locale.getDefault()).format(BuildConfig.buildDate)
            StartupTrace.logDebug("App.onCreate initAndroidVersions finished in " +
                "${SystemClock.elapsedRealtime() - versionsStart} ms")
        } catch (t: Throwable) {
            TraceFailures.log("App.onCreate initAndroidVersions after ",
                SystemClock.elapsedRealtime() - versionsStart, " ms", t)
            throw t
        }
        StartupTrace.logDebug("App.onCreate schedule onDeviceReboot")
        // These background tasks start in parallel with no order among them, and onCreate returns
        // without waiting for any of them.
        appScope.launch(CoroutineContexts.background) {
            DeviceRebootHandler.onDeviceReboot()
        }
        StartupTrace.logDebug("App.onCreate schedule Android runtime init")
        appScope.launch(CoroutineContexts.background) {
            initAndroidRuntime(this@App)
        }
        StartupTrace.logDebug("App.onCreate schedule native startup")
        appScope.launch(CoroutineContexts.background) {
            startNativeAndVerify(this@App)
        }
        StartupTrace.logDebug("App.onCreate schedule cache behavior setup")
        appScope.launch(CoroutineContexts.background) {
            setCacheBehaviorGroup(this@App)
        }
        StartupTrace.logDebug("App.onCreate schedule logcat low-memory watcher")
        appScope.launch(CoroutineContexts.background) {
            watchLogcatForLowMemory(this@App)
        }
        val lifecycleStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("App.onCreate AppLifecycleManager.register started")
        try {
            // The observer receives process-wide lifecycle events, meaning the app as a whole
            // moving between foreground and background.
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleManager.instance)
            StartupTrace.logDebug("App.onCreate AppLifecycleManager.register finished in " +
                "${SystemClock.elapsedRealtime() - lifecycleStart} ms")
        } catch (t: Throwable) {
            TraceFailures.log("App.onCreate AppLifecycleManager.register after ",
                SystemClock.elapsedRealtime() - lifecycleStart, " ms", t)
            throw t
        }
        try {
            val receiverStart = SystemClock.elapsedRealtime()
            StartupTrace.logDebug("App.onCreate register low storage receiver started")
            try {
                // Any Exception from registering is dropped without a log entry, and onCreate goes
                // on to finish.
                registerReceiver(
                    LowStorageReceiver(),
                    IntentFilter("android.intent.action.DEVICE_STORAGE_LOW"),
                    2
                )
                StartupTrace.logDebug("App.onCreate register low storage receiver finished in " +
                    "${SystemClock.elapsedRealtime() - receiverStart} ms")
            } catch (t: Throwable) {
                StartupTrace.logError(
                    "App.onCreate register low storage receiver after " +
                        (SystemClock.elapsedRealtime() - receiverStart) + " ms",
                    t
                )
                throw t
            }
        } catch (_: Exception) {
        }
        StartupTrace.logDebug("App.onCreate finished")
    }
    override fun onLowMemory() {
        AuthLog.logVerbose("MainApp", "onLowMemory")
        // The memory check is queued before the platform's own handling runs.
        checkLowMemory()
        super.onLowMemory()
    }
    fun checkLowMemory() {
        AuthLog.logVerbose("MainApp", "checkLowMemory")
        // onLowMemory and onTrimMemory both come here. Cancelling first means a burst of trim
        // calls leaves only the newest check held in checkLowMemoryJob.
        checkLowMemoryJob?.cancel()
        checkLowMemoryJob = appScope.launch(CoroutineContexts.background) {
            checkMemoryLevel()
        }
    }
    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Runs the same asset copy and localization steps as runNativeStartJob, this time for the
        // new configuration. The copy is skipped while appContext is null.
        appContext?.let { HomeDir.copyAssetToHome(it, "default.rfs") }
        AppCompanion.updateLocalization()
    }
    override fun onTrimMemory(level: Int) {
        AuthLog.logVerbose("MainApp", "onTrimMemory " + level)
        val levelStr = level.toString()
        // runCatching turns a failing getInstance into null. The key is then skipped, and the
        // memory check still runs.
        runCatching { FirebaseCrashlytics.getInstance() }
            .getOrNull()?.setCustomKey("AlexDoe_wv_last_trim_memory", levelStr)
        checkLowMemory()
        super.onTrimMemory(level)
    }
}
