/*
 * Maps an integer id, fixed at construction, to one computed value, so a single class can back
 * many ValueSupplier instances. invoke() switches on the id, and each case builds or looks up its
 * value again on every call with no caching. The cases cover security checks (root report,
 * app-clone and hooking scan, attestation, a network check job), HTTP clients and a cache,
 * serializers for command models, an injected script, preference and policy reads, and a parsed
 * asset. Several cases read App.appContext and use another call only when it is null. Any
 * throwable from a case, checked or not, leaves invoke() unchanged through sneakyThrow.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.jscore.models.RFSPCommand;
import com.evvitia.roboform.jscore.models.RFSPCommandCreateNewItemType;
import com.evvitia.roboform.jscore.models.RFSPCommandCreateNewOptions;
import com.evvitia.roboform.jscore.models.RFSPCommandInfo;
import com.evvitia.roboform.jscore.models.RFSPCommandOpenFolderOpenMode;
import com.evvitia.roboform.jscore.models.RFSPCommandOpenFolderOptions;
import com.evvitia.roboform.jscore.models.RFSPCommandOpenFolderOrder;
import com.evvitia.roboform.jscore.models.RFSPCommandOpenFolderStyle;
import com.evvitia.roboform.jscore.models.RFSPCommandOpenFolderTypes;
import com.evvitia.roboform.jscore.models.RFTreeItemType;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rasp.RaspManager;
import com.evvitia.roboform.rasp.RaspManager;
import com.evvitia.roboform.rasp.net.NetworkEnvironmentCheck;
import com.evvitia.roboform.rf_access.EventsBlacklist;
import com.evvitia.roboform.web.RFWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public final class SwitchedValueProvider implements ValueSupplier {
    /**
     * Selects the branch of invoke(). It is set once in the constructor, so a given instance
     * always produces the same kind of value, and ids outside 0 to 28 reach the default branch.
     */
    public final int id;

    public SwitchedValueProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // One try around the whole switch lets any branch throw checked exceptions, such as the
        // IOException from opening the asset in case 26.
        try {
            switch (this.id) {
                case 0: {
                    // Cases 0, 2, 3, 21 and 26 repeat this lookup: App.appContext is preferred,
                    // and the other call is used only when it is null.
                    Context context = App.appContext;
                    if (context == null) {
                        context = dev.tornelor.common.contextprovider.a.b();
                    }
                    return new AppContextHolder(context);
                }
                case 1:
                    return RootDetector.instance.getRootReport();
                case 2: {
                    Context context = App.appContext;
                    if (context == null) {
                        context = dev.tornelor.common.contextprovider.a.b();
                    }
                    // Case 2 builds a report string in which each detected problem appends one
                    // line ending in a newline, so an empty string means neither the clone check
                    // nor the hook check found anything.
                    Pattern pathPattern = DataPathPatterns.SEGMENT;
                    StringBuilder sb = new StringBuilder();
                    try {
                        File dataDir = DataDirHelper.getDataDir(context);
                        String absolutePath = dataDir != null ? dataDir.getAbsolutePath() : null;
                        if (absolutePath == null) {
                            absolutePath = "";
                        }
                        // The absolute data directory path is split on "/", and only segments that
                        // match SEGMENT as a whole are kept; a null directory is treated as the
                        // empty string.
                        String[] parts = PathSplitter.split(absolutePath, "/");
                        ArrayList matchingParts = new ArrayList();
                        for (String pathPart : parts) {
                            if (pathPattern.matcher(pathPart).matches()) {
                                matchingParts.add(pathPart);
                            }
                        }
                        // Several distinct matching segments in the data path point to a cloned app
                        if (kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toMutableSet(matchingParts)).size() > 1) {
                            // Duplicates are removed before counting, so the same matching segment
                            // seen twice counts once: matches "x" and "x" give size 1 and no line,
                            // while "x" and "y" give size 2 and append this line.
                            sb.append("App cloning not allowed\n");
                        }
                    } catch (Throwable th) {
                        // the clone check is skipped when the data path cannot be inspected
                    }
                    // A hooking framework on the call stack or in the mapped libraries marks the process as hooked
                    try {
                        // Throwing and catching a fresh exception captures the current call stack,
                        // so frames that a hooking framework inserts around this call show up in
                        // it.
                        throw new Exception();
                    } catch (Exception e) {
                        StackTraceElement[] stackTrace = e.getStackTrace();
                        int length = stackTrace.length;
                        boolean hooked = false;
                        // The loop stops at the first frame whose class name and method name both
                        // exactly match one of the two hook entry points.
                        for (int i = 0; i < length && !hooked; i++) {
                            StackTraceElement stackTraceElement = stackTrace[i];
                            if (kotlin.jvm.internal.Intrinsics.areEqual(stackTraceElement.getClassName(), "com.saurik.substrate.MS$2") && kotlin.jvm.internal.Intrinsics.areEqual(stackTraceElement.getMethodName(), "invoked")) {
                                RfLogger.logWithFlags(12, "HookDetection", "A method on the stack trace has been hooked using Substrate.");
                                hooked = true;
                            } else if (kotlin.jvm.internal.Intrinsics.areEqual(stackTraceElement.getClassName(), "de.robv.android.xposed.XposedBridge") && kotlin.jvm.internal.Intrinsics.areEqual(stackTraceElement.getMethodName(), "handleHookedMethod")) {
                                RfLogger.logWithFlags(12, "HookDetection", "A method on the stack trace has been hooked using Xposed.");
                                hooked = true;
                            }
                        }
                        if (!hooked) {
                            // Reached only when the stack scan found nothing. Reads this process's
                            // memory map line by line and keeps, for each line ending in ".so" or
                            // ".jar", the text starting one past the index the helper returns.
                            try (BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/maps"))) {
                                // The LinkedHashSet drops repeated mappings of the same file while
                                // keeping first-seen order, so each path is tested once and the
                                // scan below stops at the first hit.
                                Set linkedHashSet = new LinkedHashSet();
                                String str = "";
                                while (true) {
                                    String readLine = bufferedReader.readLine();
                                    if (readLine == null) {
                                        break;
                                    }
                                    str = readLine;
                                    if (kotlin.text.StringsKt.endsWith(str, ".so", false) || kotlin.text.StringsKt.endsWith(str, ".jar", false)) {
                                        String substring = str.substring(StringExtensions.indexOfWithDefaults(0, 6, str, " ") + 1);
                                        linkedHashSet.add(substring);
                                    }
                                }
                                Iterator iterator = linkedHashSet.iterator();
                                while (!hooked && iterator.hasNext()) {
                                    String str2 = (String) iterator.next();
                                    if (StringExtensions.contains(str2, "re.frida.server", false) || StringExtensions.contains(str2, "libfrida-gadget", false)) {
                                        RfLogger.logWithFlags(12, "HookDetection", "Frida object found: " + str2);
                                        hooked = true;
                                    } else if (StringExtensions.contains(str2, "com.saurik.substrate", false)) {
                                        RfLogger.logWithFlags(12, "HookDetection", "Substrate shared object found: " + str2);
                                        hooked = true;
                                    } else if (StringExtensions.contains(str2, "XposedBridge.jar", false)) {
                                        RfLogger.logWithFlags(12, "HookDetection", "Xposed JAR found: " + str2);
                                        hooked = true;
                                    }
                                }
                            } catch (Exception e2) {
                                // A read failure is only logged and leaves hooked false, so the
                                // next check still runs.
                                RfLogger.logErrorDetail("HookDetection", e2);
                            }
                        }
                        if (!hooked) {
                            // Runs the same scan over /proc/self/maps when the first map scan
                            // found nothing, with the same matching rules and the same failure
                            // handling.
                            try (BufferedReader bufferedReader2 = new BufferedReader(new FileReader("/proc/self/maps"))) {
                                Set linkedHashSet2 = new LinkedHashSet();
                                String str3 = "";
                                while (true) {
                                    String readLine2 = bufferedReader2.readLine();
                                    if (readLine2 == null) {
                                        break;
                                    }
                                    str3 = readLine2;
                                    if (kotlin.text.StringsKt.endsWith(str3, ".so", false) || kotlin.text.StringsKt.endsWith(str3, ".jar", false)) {
                                        String substring2 = str3.substring(StringExtensions.indexOfWithDefaults(0, 6, str3, " ") + 1);
                                        linkedHashSet2.add(substring2);
                                    }
                                }
                                Iterator iterator2 = linkedHashSet2.iterator();
                                while (!hooked && iterator2.hasNext()) {
                                    String str4 = (String) iterator2.next();
                                    if (StringExtensions.contains(str4, "re.frida.server", false) || StringExtensions.contains(str4, "libfrida-gadget", false)) {
                                        RfLogger.logWithFlags(12, "HookDetection", "Frida object found: " + str4);
                                        hooked = true;
                                    } else if (StringExtensions.contains(str4, "com.saurik.substrate", false)) {
                                        RfLogger.logWithFlags(12, "HookDetection", "Substrate shared object found: " + str4);
                                        hooked = true;
                                    } else if (StringExtensions.contains(str4, "XposedBridge.jar", false)) {
                                        RfLogger.logWithFlags(12, "HookDetection", "Xposed JAR found: " + str4);
                                        hooked = true;
                                    }
                                }
                            } catch (Exception e3) {
                                RfLogger.logErrorDetail("HookDetection", e3);
                            }
                        }
                        if (hooked) {
                            // One combined line is appended whichever check fired; which one it
                            // was appears only in the log.
                            sb.append("Xposed, Frida or similar hooks detected\n");
                        }
                        return sb.toString();
                    }
                }
                case 3: {
                    Context context = App.appContext;
                    if (context == null) {
                        context = dev.tornelor.common.contextprovider.a.b();
                    }
                    return MiscHelpers.isAttestationValid(context);
                }
                case 4: {
                    // A new NetworkCheckJob is created and the self check started only when no job
                    // is stored; the field is static on RaspManager, so it is shared by every
                    // instance and call.
                    if (RaspManager.updateJob == null) {
                        RaspManager.updateJob = new NetworkCheckJob();
                        NetworkEnvironmentCheck.INSTANCE.checkSelf(new AppUtils());
                    }
                    kotlinx.coroutines.Job cVar = RaspManager.updateJob;
                    NetworkCheckResult result;
                    // When b() on the job returns true, the result stays null and the job is kept
                    // for a later call; otherwise the result comes from J() and the field is
                    // cleared, so the next call starts a new job.
                    if (cVar != null && cVar.b()) {
                        result = null;
                    } else {
                        kotlinx.coroutines.Job finishedJob = RaspManager.updateJob;
                        result = finishedJob != null ? (NetworkCheckResult) finishedJob.J() : null;
                        RaspManager.updateJob = null;
                    }
                    if (result != null && !result.safe) {
                        Instant now = Instant.now();
                        // An unsafe result is reported only after checkIntervalSeconds have passed
                        // since lastCheck: with lastCheck at 1000 s and an interval of 60, a call
                        // at 1050 s returns NONE, while one at 1061 s returns NETWORK_UNSAFE and
                        // moves lastCheck to 1061. A throttled unsafe result is not kept, since
                        // the job was already cleared.
                        if (now.isAfter(Instant.ofEpochSecond(RaspManager.lastCheck.getEpochSecond() + RaspManager.checkIntervalSeconds))) {
                            RaspManager.lastCheck = now;
                            return new RaspStatus(RaspManager.Type.NETWORK_UNSAFE, result.message);
                        }
                    }
                    // NONE is also returned while the job is pending, when it yields no result,
                    // and when the result is safe.
                    return new RaspStatus(RaspManager.Type.NONE, null);
                }
                case 5:
                    return new EventsBlacklist();
                case 6:
                    return EmptyResult.INSTANCE;
                case 7: {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Each call builds a new client; the interceptor is added before the factory
                    // applies its configuration under the given tag.
                    builder.addInterceptor(new BreachMonitoringInterceptor());
                    return OkHttpClientFactory.configure(builder, "RFBreachMonitoringService").build();
                }
                case 8:
                    // Cases 8 to 20 hold no state and return the serializer from each model's
                    // static method; cases 13 to 16 each return a different serializer from the
                    // same options class.
                    return RFSPCommand.createSerializer();
                case 9:
                    return RFSPCommandCreateNewItemType.createSerializer();
                case 10:
                    return RFSPCommandCreateNewOptions.createChildSerializer();
                case 11:
                    return RFSPCommandInfo.commandSerializer();
                case 12:
                    return RFSPCommandOpenFolderOpenMode.createSerializer();
                case 13:
                    return RFSPCommandOpenFolderOptions.modeSerializer();
                case 14:
                    return RFSPCommandOpenFolderOptions.typesSerializer();
                case 15:
                    return RFSPCommandOpenFolderOptions.orderSerializer();
                case 16:
                    return RFSPCommandOpenFolderOptions.styleSerializer();
                case 17:
                    return RFSPCommandOpenFolderOrder.createSerializer();
                case 18:
                    return RFSPCommandOpenFolderStyle.createSerializer();
                case 19:
                    return RFSPCommandOpenFolderTypes.createSerializer();
                case 20:
                    return RFTreeItemType.createSerializer();
                case 21: {
                    Context context = App.appContext;
                    if (context == null) {
                        context = dev.tornelor.common.contextprovider.a.b();
                    }
                    // Each call creates a new Cache over the same directory inside the cache dir,
                    // capped at 16777216 bytes, which is 16 × 1024 × 1024, or 16 MiB.
                    File file = new File(context.getCacheDir(), "thumbnail-http-cache");
                    return new Cache(file, 16777216L);
                }
                case 22: {
                    // Redirects are turned off for both plain and TLS hops, so 3xx responses reach
                    // the caller instead of being followed. The cache is the value held by
                    // RFWebView.lazyDefaultAgent, and connect and read each time out after 30
                    // seconds.
                    OkHttpClient.Builder followRedirects = OkHttpClientFactory.configure(new OkHttpClient.Builder().addNetworkInterceptor(new CacheControlInterceptor()).cache((Cache) RFWebView.lazyDefaultAgent.getValue()), "JS:RFWebView:").followRedirects(false).followSslRedirects(false);
                    TimeUnit unit = TimeUnit.SECONDS;
                    return followRedirects.connectTimeout(30L, unit).readTimeout(30L, unit).build();
                }
                case 23: {
                    Preferences preferences = Preferences.instance;
                    SharedPreferences sharedPreferences = Preferences.sharedPreferences;
                    // The script sets globalPrivacyControl and doNotTrack on the navigator
                    // prototype to the inverse of the tracking preference, which defaults to true.
                    // With the preference unset or on, both become false; with it off, both become
                    // true. Each definition sits in its own try, so a page that rejects one still
                    // gets the other.
                    String str5 = "try {\nObject.defineProperty(Object.getPrototypeOf(navigator), 'globalPrivacyControl', {\n    value: " + !sharedPreferences.getBoolean("pref_firebase_tracking", true) + "\n})} catch(e) {}\ntry {\nObject.defineProperty(Object.getPrototypeOf(navigator), 'doNotTrack', {\n    value: " + !sharedPreferences.getBoolean("pref_firebase_tracking", true) + "\n})} catch(e) {}\n";
                    return str5;
                }
                case 24: {
                    Preferences preferences3 = Preferences.instance;
                    return Preferences.isAdblockEnabled();
                }
                case 25:
                    // Returns a new list copied from the whitelist, so later changes to
                    // whitelistedDomains do not show in the returned value.
                    return kotlin.collections.CollectionsKt.toList((Iterable) WhitelistHelper.whitelistedDomains);
                case 26: {
                    Context context = App.appContext;
                    if (context == null) {
                        context = dev.tornelor.common.contextprovider.a.b();
                    }
                    // Reads the bundled mime.json asset as text through an 8192-character buffer.
                    BufferedReader bufferedReader3 = new BufferedReader(new InputStreamReader(context.getAssets().open("mime.json"), TextCharsets.DEFAULT), 8192);
                    String text;
                    try {
                        text = TextReading.readText(bufferedReader3);
                    } catch (Throwable th) {
                        // On a read failure the reader is closed with the failure passed along,
                        // and the same throwable is rethrown; on success the reader is closed
                        // explicitly before parsing.
                        try {
                            throw th;
                        } finally {
                            CloseableHelper.closeFinally(bufferedReader3, th);
                        }
                    }
                    bufferedReader3.close();
                    // Surrounding whitespace is trimmed before parsing; malformed JSON throws, and
                    // the outer catch passes it on.
                    return new JSONObject(StringExtensions.trim(text).toString());
                }
                case 27:
                    return RFlib.readPolicyDisableEmergencyAccess();
                case 28:
                    return RFlib.readPolicyAutoSaveEnable();
                default:
                    // The default branch serves id 29 and every other id outside 0 to 28, negative
                    // ones included.
                    return RFlib.readPolicyAllowedEmergencyAccessUsers();
            }
        } catch (Throwable thrown) {
            // Nothing is wrapped, so callers of invoke() receive the original exception type,
            // checked ones included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(t) and
        // the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
