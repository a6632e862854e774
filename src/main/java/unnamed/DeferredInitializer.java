/*
 * Returns one lazily built value chosen by a case index fixed at construction. Depending on the
 * index, invoke() looks up reflective handles, gathers live window root views, builds HTTP
 * clients, executors, preference stores and registries, or runs one-time steps such as finishing
 * biometric initialization. Reflective lookups never throw out of their case: a failure is caught,
 * wrapped as a Result.Failure and turned into null, and some cases log it first. Any other
 * throwable escapes through rethrowUnchecked, including checked ones, even though invoke()
 * declares none.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserHandle;
import android.view.View;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.jscore.JSRoboFormEngine;
import com.evvitia.roboform.web.download.AppDownloadForegroundService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.collections.EmptyList;

import okhttp3.OkHttpClient;
import okhttp3.android.AndroidDns;

/**
 * Supplies one lazily computed value per case index; an index with no case yields
 * kotlin.Unit.INSTANCE.
 */
public final class DeferredInitializer implements ValueSupplier {
    /**
     * Selects the branch of invoke(); it is set once and never changes, so each instance always
     * yields the same kind of value.
     */
    public final int $caseIndex;

    public DeferredInitializer(int i) {
        this.$caseIndex = i;
    }

    @Override
    public final Object invoke() {
        try {
            int caseIndex = this.$caseIndex;
            Object none = null;
            switch (caseIndex) {
                case 0: {
                    Object result;
                    try {
                        // getDeclaredMethod also finds non-public methods, which is why
                        // setAccessible follows; if either call throws, the case yields null.
                        Method metaMethod = AccessibilityServiceInfo.class.getDeclaredMethod("isAccessibilityTool", new Class[0]);
                        result = metaMethod;
                        metaMethod.setAccessible(true);
                    } catch (Throwable th) {
                        result = new Result.Failure(th);
                    }
                    return (Method) (!(result instanceof Result.Failure) ? result : none);
                }
                case 1: {
                    Object method2;
                    try {
                        // getMethod only finds public members, so no setAccessible call is made
                        // here.
                        method2 = UserHandle.class.getMethod("myUserId", new Class[0]);
                    } catch (Throwable t) {
                        method2 = new Result.Failure(t);
                    }
                    return (Method) (!(method2 instanceof Result.Failure) ? method2 : none);
                }
                case 2: {
                    Object field;
                    try {
                        Field declaredField = View.class.getDeclaredField("mAccessibilityDelegate");
                        field = declaredField;
                        declaredField.setAccessible(true);
                    } catch (Throwable th5) {
                        field = new Result.Failure(th5);
                    }
                    // A non-null value here means the lookup failed, and it is logged only when
                    // LoggingConfig.enabled is set; the field itself still comes back as null.
                    Throwable exceptionOrNull = Result.a(field);
                    if (exceptionOrNull != null) {
                        Object[] args2 = {"AccessibilityDelegateAccess.Legacy"};
                        if (LoggingConfig.enabled) {
                            Logger2.logThrowable(args2, 1, "BiometricLogging", exceptionOrNull);
                        }
                    }
                    return (Field) (!(field instanceof Result.Failure) ? field : none);
                }
                case 3: {
                    LazyValue reflectionCacheLazy = WindowRootsHolder.reflectionCache;
                    // Empty-list default; it is returned unchanged when the reflection cache is
                    // null.
                    Object roots = EmptyList.b;
                    ReflectionCache reflectionCache = (ReflectionCache) WindowRootsHolder.reflectionCache.getValue();
                    if (reflectionCache != null) {
                        Object rootsResult;
                        try {
                            // The field value may be a Collection, which is copied, or an array,
                            // which is wrapped. Any other type gives an empty list.
                            Object obj = reflectionCache.field.get(reflectionCache.target);
                            if (obj instanceof Collection) {
                                rootsResult = kotlin.collections.CollectionsKt.toList((Iterable) obj);
                            } else if (obj instanceof Object[]) {
                                rootsResult = ArrayUtils.asList((Object[]) obj);
                            } else {
                                rootsResult = roots;
                            }
                        } catch (Throwable th6) {
                            rootsResult = new Result.Failure(th6);
                        }
                        Throwable exceptionOrNull2 = Result.a(rootsResult);
                        if (exceptionOrNull2 != null) {
                            Object[] args3 = {"LegacyWindowRoots"};
                            if (LoggingConfig.enabled) {
                                Logger2.logThrowable(args3, 1, "BiometricLogging", exceptionOrNull2);
                            }
                        }
                        // After a logged failure roots stays the empty default, so the loop below
                        // adds nothing.
                        if (!(rootsResult instanceof Result.Failure)) {
                            roots = rootsResult;
                        }
                        // Collect the root views of all windows that are not stopped
                        Iterable rootsIterable = (Iterable) (List) roots;
                        ArrayList<View> views = new ArrayList<>();
                        for (Object next : rootsIterable) {
                            Object viewResult;
                            try {
                                if (next != null) {
                                    Field stopped = reflectionCache.stopped;
                                    // A missing stopped field means every non-null entry is kept;
                                    // otherwise entries whose flag is true are skipped.
                                    if (stopped == null || !stopped.getBoolean(next)) {
                                        // The reflected method is called with no arguments. A
                                        // result that is not a View is dropped, and a throwing
                                        // call is logged and treated as null, so one bad entry
                                        // never aborts the loop.
                                        Object value = reflectionCache.method.invoke(next, new Object[0]);
                                        if (value instanceof View) {
                                            viewResult = (View) value;
                                        } else {
                                            viewResult = null;
                                        }
                                    } else {
                                        viewResult = null;
                                    }
                                } else {
                                    viewResult = null;
                                }
                            } catch (Throwable th7) {
                                viewResult = new Result.Failure(th7);
                            }
                            Throwable viewError = Result.a(viewResult);
                            if (viewError != null) {
                                Object[] args4 = {"LegacyWindowRoots"};
                                if (LoggingConfig.enabled) {
                                    Logger2.logThrowable(args4, 1, "BiometricLogging", viewError);
                                }
                            }
                            if (viewResult instanceof Result.Failure) {
                                viewResult = null;
                            }
                            View view = (View) viewResult;
                            if (view != null) {
                                views.add(view);
                            }
                        }
                        // With a non-null cache the result is always this fresh ArrayList,
                        // possibly empty.
                        roots = views;
                    }
                    return roots;
                }
                case 4:
                    // Random value in [65536, Integer.MAX_VALUE]
                    return RandomSource.DEFAULT.nextInt(2147418112) + 65536;
                case 5: {
                    SharedPreferences preferences = PreferencesHolder.sharedPreferences;
                    // PreferencesHolder.sharedPreferences must be assigned before this case runs;
                    // otherwise Kotlin's uninitialized-property exception is thrown, and the
                    // following throw is never reached.
                    if (preferences == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    return preferences;
                }
                case 6: {
                    Object method3;
                    try {
                        // Only the handle is looked up, not invoked; any failure to find the class
                        // or method yields null.
                        method3 = Class.forName("android.app.ActivityThread").getMethod("currentApplication", new Class[0]);
                    } catch (Throwable th3) {
                        method3 = new Result.Failure(th3);
                    }
                    return (Method) (!(method3 instanceof Result.Failure) ? method3 : none);
                }
                case 7: {
                    Object method;
                    try {
                        // Same pattern as case 6 on a different class. A caller wanting a fallback
                        // has to try both and check each for null.
                        method = Class.forName("android.app.AppGlobals").getMethod("getInitialApplication", new Class[0]);
                    } catch (Throwable th4) {
                        method = new Result.Failure(th4);
                    }
                    return (Method) (!(method instanceof Result.Failure) ? method : none);
                }
                case 8:
                    return AndroidDns.a();
                case 9: {
                    AppCompanion companion = App.companion;
                    // Eight channel ids are always present; a ninth is added only when
                    // isTestBuild() is true.
                    ArrayList channelIds = CollectionsKt.arrayListOf(new String[]{"CLIPBOARD_NOTIFICATION_CHANNEL_ID",
                            "SYNC_NOTIFICATION_CHANNEL_ID", "DOWNLOADS_NOTIFICATION_CHANNEL_ID",
                            "KEEP_ALIVE_NOTIFICATION_CHANNEL_ID", "SSO_AUTH_NOTIFICATION_CHANNEL_ID",
                            "FIREBASE_MESSAGE_SHARING_CHANNEL_ID", "FIREBASE_MESSAGE_EMERGENCY_CHANNEL_ID",
                            "biometric"});
                    AppCompanion companion2 = App.companion;
                    if (AppCompanion.isTestBuild()) {
                        channelIds.add("WebView_channel");
                    }
                    return channelIds;
                }
                case 10: {
                    AppCompanion companion7 = App.companion;
                    try {
                        // When App.appContext is still null, the context comes from the shared
                        // context provider instead.
                        Context appContext = App.appContext;
                        if (appContext == null) {
                            LazyValue contextLazy = dev.tornelor.common.contextprovider.a.a_2;
                            appContext = dev.tornelor.common.contextprovider.a.b();
                        }
                        // Called only for its effect: its result and any throwable are discarded,
                        // and the case returns Boolean.FALSE in every outcome.
                        MiscHelpers.isAttestationValid(appContext);
                    } catch (Throwable th8) {
                    }
                    return Boolean.FALSE;
                }
                case 11: {
                    DownloadServiceCompanion serviceCompanion = AppDownloadForegroundService.companion;
                    // The client gets a network interceptor before
                    // HttpClientConfigurator.configure runs under the "AppDownloadFgService" name.
                    return HttpClientConfigurator.configure(new OkHttpClient.Builder().addNetworkInterceptor(new NetworkInterceptor()), "AppDownloadFgService")
                            .build();
                }
                case 12: {
                    LazyValue contextLazy = dev.tornelor.common.contextprovider.a.a_2;
                    // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
                    // Case 13 opens its sibling store the same way.
                    return dev.tornelor.common.contextprovider.a.b()
                            .getSharedPreferences("app_flow_crypto_registry", 0);
                }
                case 13: {
                    LazyValue contextLazy = dev.tornelor.common.contextprovider.a.a_2;
                    return dev.tornelor.common.contextprovider.a.b()
                            .getSharedPreferences("app_flow_crypto_storage", 0);
                }
                case 14:
                    return PreferencesProvider.getCachedPreferences("app_flow_crypto_secrets_v3");
                case 15:
                    // Both plain and TLS redirects are disabled, so a redirect response reaches
                    // the caller instead of being followed.
                    return HttpClientConfigurator.configure(new OkHttpClient.Builder(), "AppKillerUtils").followRedirects(false)
                            .followSslRedirects(false).build();
                case 16:
                    return new ColorValue(ColorUtils.colorOf(1308617531));
                case 17: {
                    // Reading the static field forces NullProvider's class initialization before
                    // the case returns null; cases 18 and 28 rely on the same effect.
                    StaticKey key = NullProvider.key;
                    return null;
                }
                case 18: {
                    AtomicBoolean initRequested = BiometricInit.initRequested;
                    return Boolean.TRUE;
                }
                case 19: {
                    Object[] args = {StringUtils.wrap(System.currentTimeMillis() - BiometricInit.initStartTime,
                            "BiometricPromptCompat initialized in ", " ms")};
                    if (LoggingConfig.enabled) {
                        Logger2.logMessage(1, "BiometricLogging", args);
                    }
                    // initialized is set true before initInProgress is cleared, so there is no
                    // moment when both flags read false once this step has begun.
                    BiometricInit.initialized.set(true);
                    BiometricInit.initInProgress.set(false);
                    List pendingTasks = BiometricInit.pendingTasks;
                    List tasks;
                    // Take a snapshot of the queued tasks and clear the queue
                    synchronized (pendingTasks) {
                        // The lock on the list is held only for copying and clearing. Each task is
                        // handed on after the lock is released, so a task that touches
                        // pendingTasks cannot block on this code.
                        tasks = kotlin.collections.CollectionsKt.toList((Iterable) pendingTasks);
                        pendingTasks.clear();
                    }
                    for (Runnable runnable : (List<Runnable>) tasks) {
                        if (runnable != null) {
                            dev.tornelor.common.misc.a handler = dev.tornelor.common.misc.a.a_2;
                            dev.tornelor.common.misc.a.b(runnable);
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }
                case 20:
                    // The returned KeyStore is not loaded yet; a caller must call load before
                    // reading keys from it.
                    return KeyStore.getInstance("AndroidKeyStore");
                case 21: {
                    // One daemon-named worker thread runs the scheduled tasks in turn.
                    // setRemoveOnCancelPolicy(true) drops cancelled tasks from the queue at once
                    // instead of leaving them until their delay expires.
                    ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, new NamedDaemonThreadFactory(0));
                    executor.setRemoveOnCancelPolicy(true);
                    return executor;
                }
                case 22:
                    return HashUtils2.hashOf(RFlib.INSTANCE);
                case 23:
                    return new FileIndexPathResolverRegistry();
                case 24:
                    return new FileIndexOperationRouter();
                case 25: {
                    ListenerRegistry registry = new ListenerRegistry();
                    // A LinkedHashSet keeps listeners in insertion order and ignores a listener
                    // added twice.
                    registry.listeners = new LinkedHashSet<>();
                    return registry;
                }
                case 26: {
                    String script = JSRoboFormEngine.Companion.getScript("startpage_android/browser_bridge_isolated_world.js");
                    // A missing script yields an empty string, so callers never receive null from
                    // this case.
                    return script == null ? "" : script;
                }
                case 27:
                    return BitSets.of(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                            0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1,
                            65535);
                case 28: {
                    StaticKey key = BitSets.key;
                    return Boolean.TRUE;
                }
                default:
                    return kotlin.Unit.INSTANCE;
            }
        } catch (Throwable undeclared) {
            // Any throwable, including checked ones such as KeyStoreException from case 20, is
            // rethrown unchanged rather than wrapped.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // method never returns; its return type only lets call sites write throw.
        throw (T) t;
    }
}
