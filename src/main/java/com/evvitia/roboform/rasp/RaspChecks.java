package com.evvitia.roboform.rasp;

import android.content.Context;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.App;
import com.evvitia.roboform.rasp.net.NetworkEnvironmentCheck;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.time.Instant;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

import unnamed.MiscHelpers;
import unnamed.RaspStatus;
import unnamed.RootDetector;

/**
 * The four checks one RASP update runs, in RaspChecker.runChecks' order: root, evasion (app
 * cloning and hooking frameworks), signature and network. The first two answer a report, empty
 * when nothing was found.
 */
public final class RaspChecks {

    /**
     * One segment of the data path that is a package name; the app's own data folder has one.
     */
    static final Pattern PACKAGE_SEGMENT = Pattern.compile("[a-zA-Z][a-zA-Z0-9_]*(\\.[a-zA-Z][a-zA-Z0-9_]*)+");

    private RaspChecks() {
    }

    private static Context context() {
        Context context = App.appContext;
        // App.appContext can still be null, so the context provider supplies the context instead.
        if (context == null) {
            context = dev.tornelor.common.contextprovider.a.b();
        }
        return context;
    }

    public static String rootReport() {
        return RootDetector.instance.getRootReport();
    }

    /**
     * Builds a report of findings, each ending in a newline; an empty string means neither the
     * clone check nor the hook checks found anything.
     */
    public static String evasionReport() {
        Context context = context();
        StringBuilder sb = new StringBuilder();
        try {
            File dataDir = context.getDataDir();
            // A null data directory is treated as an empty path rather than aborting the report.
            String absolutePath = dataDir != null ? dataDir.getAbsolutePath() : "";
            Set<String> matchingParts = new LinkedHashSet<>();
            for (String pathPart : absolutePath.split("/")) {
                if (PACKAGE_SEGMENT.matcher(pathPart).matches()) {
                    matchingParts.add(pathPart);
                }
            }
            // Several distinct package segments in the data path point to a cloned app
            if (matchingParts.size() > 1) {
                sb.append("App cloning not allowed\n");
            }
        } catch (Throwable th) {
            // the clone check is skipped when the data path cannot be inspected
        }
        // A hooking framework on the call stack or in the mapped libraries marks the process as hooked
        boolean hooked = false;
        // The scan stops at the first matching frame; later frames are not examined.
        for (StackTraceElement frame : new Exception().getStackTrace()) {
            if ("com.saurik.substrate.MS$2".equals(frame.getClassName()) && "invoked".equals(frame.getMethodName())) {
                RfLogger.logWithFlags(12, "HookDetection", "A method on the stack trace has been hooked using Substrate.");
                hooked = true;
                break;
            } else if ("de.robv.android.xposed.XposedBridge".equals(frame.getClassName()) &&
                    "handleHookedMethod".equals(frame.getMethodName())) {
                RfLogger.logWithFlags(12, "HookDetection", "A method on the stack trace has been hooked using Xposed.");
                hooked = true;
                break;
            }
        }
        // The memory map is read only when the stack scan found nothing; the /proc/self alias is
        // tried when the pid-based path found nothing, for instance when it could not be read.
        if (!hooked) {
            hooked = scanMaps("/proc/" + android.os.Process.myPid() + "/maps");
        }
        if (!hooked) {
            hooked = scanMaps("/proc/self/maps");
        }
        if (hooked) {
            sb.append("Xposed, Frida or similar hooks detected\n");
        }
        return sb.toString();
    }

    /**
     * Only lines ending in .so or .jar are kept, and identical tails collapse in the set, so a
     * library mapped many times is checked once, in first-seen order.
     */
    private static boolean scanMaps(String path) {
        boolean hooked = false;
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            Set<String> libraries = new LinkedHashSet<>();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    libraries.add(line.substring(line.indexOf(' ') + 1));
                }
            }
            for (String library : libraries) {
                if (library.contains("re.frida.server") || library.contains("libfrida-gadget")) {
                    RfLogger.logWithFlags(12, "HookDetection", "Frida object found: " + library);
                    hooked = true;
                } else if (library.contains("com.saurik.substrate")) {
                    RfLogger.logWithFlags(12, "HookDetection", "Substrate shared object found: " + library);
                    hooked = true;
                } else if (library.contains("XposedBridge.jar")) {
                    RfLogger.logWithFlags(12, "HookDetection", "Xposed JAR found: " + library);
                    hooked = true;
                }
                if (hooked) {
                    break;
                }
            }
        } catch (Exception e) {
            RfLogger.logErrorDetail("HookDetection", e);
        }
        return hooked;
    }

    public static Boolean isSignatureValid() {
        return MiscHelpers.isAttestationValid(context());
    }

    /** What a finished network check found. */
    static final class NetworkCheckResult {
        final boolean safe;
        final String message;

        NetworkCheckResult(boolean safe, String message) {
            this.safe = safe;
            this.message = message;
        }
    }

    /**
     * One network check is started when none is pending; later calls poll that same job instead of
     * starting another. An unsafe result is reported at most once per checkIntervalSeconds; a safe
     * result, no result yet, or an unsafe one inside the interval all give NONE.
     */
    public static RaspStatus networkStatus() {
        if (RaspManager.updateJob == null) {
            CompletableDeferred<NetworkCheckResult> check = CompletableDeferredKt.CompletableDeferred(null);
            RaspManager.updateJob = check;
            NetworkEnvironmentCheck.INSTANCE.checkSelf((isSecure, message) ->
                    check.complete(new NetworkCheckResult(isSecure, message)));
        }
        kotlinx.coroutines.Job job = RaspManager.updateJob;
        NetworkCheckResult result;
        // While the check runs the job is kept and no result is taken on this call; otherwise its
        // result is taken and the slot cleared, so the next call starts a new check.
        if (job != null && job.isActive()) {
            result = null;
        } else {
            result = job instanceof CompletableDeferred ? (NetworkCheckResult) ((CompletableDeferred) job)
                    .getCompleted() : null;
            RaspManager.updateJob = null;
        }
        if (result != null && !result.safe) {
            Instant now = Instant.now();
            if (now.isAfter(Instant.ofEpochSecond(RaspManager.lastCheck.getEpochSecond() +
                    RaspManager.checkIntervalSeconds))) {
                RaspManager.lastCheck = now;
                return new RaspStatus(RaspManager.Type.NETWORK_UNSAFE, result.message);
            }
        }
        return new RaspStatus(RaspManager.Type.NONE, null);
    }
}
