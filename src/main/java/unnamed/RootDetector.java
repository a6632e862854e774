/*
 * Builds a readable report of signs that the device is rooted or running a hooking framework.
 * getRootReport runs a fixed series of checks and appends one line for each positive result. Some
 * checks call RootBeer through one shared checker built in the static initializer. The others
 * probe system properties, shell commands, a framework file, the installed packages and the
 * current call stack. An empty report means no check fired, and a local probe whose error is
 * caught counts as not detected.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import kotlin.text.StringsKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.util.QLog;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

public final class RootDetector {

    /**
     * The only instance, since the constructor is private.
     */
    public final static RootDetector instance =  new RootDetector();


    /**
     * Created once at class load with the application context, or with a context from the second
     * provider when that is still null; its logging is on only for test builds.
     */
    @SuppressLint("StaticFieldLeak")
    private static final RootBeer checker;
    private static String message;
    static
    {
        Context context = App.appContext;
        if (context == null)
        {
            context = dev.tornelor.common.contextprovider.a.b();
        }
        final RootBeer instanceChecker =  new RootBeer(context);
        instanceChecker.setLogging(AppCompanion.isTestBuild());
        checker = instanceChecker;
        message = "";
    }

    public final static int logLevel = 8;

    private RootDetector()
    {
    }

    /**
     * An exception is thrown and caught here only to read the current thread's call stack.
     */
    private boolean checkStackTrace() {
        try
        {
            throw new Exception();
        }
        catch (Exception e)
        {
            String zygoteInit = "com.android.internal.os.ZygoteInit";
            String xposedBridge = "de.robv.android.xposed.XposedBridge";
            StackTraceElement[] elements = e.getStackTrace();
            int zygoteInitCount = 0;
            int length = elements.length;

            for(int i = 0; i < length; ++i)
            {
                StackTraceElement ste = elements[i];
                // One ZygoteInit frame is normal; a second one on the same stack is reported as
                // Substrate, and the scan returns at that moment.
                if (kotlin.jvm.internal.Intrinsics.areEqual(ste.getClassName(), zygoteInit) && ++zygoteInitCount == 2)
                {
                    RfLogger.logWithFlags(
                            12, "HookDetection", "Substrate is active on the device.");
                    return true;
                }

                // An XposedBridge frame in method main anywhere on the stack is reported as
                // Xposed.
                if (kotlin.jvm.internal.Intrinsics.areEqual(ste.getClassName(), xposedBridge) &&
                        kotlin.jvm.internal.Intrinsics.areEqual(ste.getMethodName(), "main"))
                {
                    RfLogger.logWithFlags(
                            12, "HookDetection", "Xposed is active on the device.");
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Counts getprop lines that contain a watched key along with its value in brackets, e.g. the
     * line "[ro.secure]: [0]" contains ro.secure and [0] and adds 1.
     */
    private boolean checkDangerousProps() {
        HashMap<String, String> dangerousProps =  new HashMap<>();
        dangerousProps.put("ro.debuggable", "1");
        dangerousProps.put("ro.secure", "0");

        String[] lines = getSystemProps();
        if (lines == null) {
            lines = new String[0];
        }

        int result = 0;
        for (String line : lines) {
            for (Object o : dangerousProps.keySet()) {
                String key = (String) o;
                if (line != null) {
                    if ((StringsKt.contains(line, key, false) &&
                            StringsKt.contains(line, "[" + (String) dangerousProps.get(key) + "]", false))) {
                        ++result;
                    }
                }
            }
        }

        // The count is of matching lines, not distinct properties, and uses substring matches. Two
        // lines that both contain ro.secure with [0] also reach 2, while a device with only
        // ro.debuggable set to 1 returns false.
        return result >= 2;
    }

    private boolean checkXposedJar()
    {
        try
        {
            // Only this fixed path is checked; any error while testing it counts as absent.
            File xposedFile =  new File("/system/framework/XposedBridge.jar");
            if (xposedFile.exists())
            {
                RfLogger.logWithFlags(
                        12, "HookDetection", "Xposed found on the system.");
                return true;
            }
        }
        catch (Throwable ignored) {

        }
        return false;
    }

    private boolean checkInstalledHookApps(Context context)
    {
        try
        {
            String xposedInstaller = "de.robv.android.xposed.installer";
            String substrate = "com.saurik.substrate";
            // A null context or package manager skips the scan and returns false, and the first
            // matching package ends the loop.
            PackageManager pm =
                    context != null ? context.getPackageManager() : null;

            if (pm != null)
            {
                List<ApplicationInfo> apps =
                        pm.getInstalledApplications(PackageManager.GET_META_DATA);
                if (apps != null)
                {
                    for (ApplicationInfo inf : apps)
                    {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(inf.packageName, xposedInstaller))
                        {
                            RfLogger.logWithFlags(
                                    12, "HookDetection", "Xposed found on the system.");
                            return true;
                        }

                        if (kotlin.jvm.internal.Intrinsics.areEqual(inf.packageName, substrate))
                        {
                            RfLogger.logWithFlags(
                                    12, "HookDetection", "Substrate found on the system.");
                            return true;
                        }
                    }
                }
            }
        }
        catch (Throwable ignored) {

        }
        return false;
    }

    private String[] getSystemProps()
    {
        Process process = null;
        try
        {
            // The delimiter \A matches only at the start of input, so next returns the whole
            // getprop output as one token, which is then split on newlines.
            process = Runtime.getRuntime().exec("getprop");

            InputStream inputStream = process.getInputStream();
            if (inputStream != null)
            {
                try (Scanner scanner = new Scanner(inputStream))
                {
                    String propString = scanner.useDelimiter("\\A").next();
                    List<String> props = StringsKt.split(propString, new String[]{"\n"}, false, 0);
                    return props.toArray(
                            new String[0]);
                }
            }
        }
        catch (IOException | NoSuchElementException ignored) {

        }
        finally
        {
            // The process is destroyed on success and on failure alike.
            if (process != null)
            {
                process.destroy();
            }
        }
        // Reached when the stream is null or reading failed, including empty output, where next
        // throws NoSuchElementException; checkDangerousProps treats null as no lines.
        return null;
    }

    /**
     * Every check runs in this fixed order without stopping at the first hit, so the report lists
     * all findings, each ending in a newline, e.g. "SU binary detected\nTest Keys detected\n".
     */
    public final String getRootReport()
    {
        StringBuilder report =  new StringBuilder();
        boolean finds;

        // RootBeer's known root management packages.
        finds = checker.detectRootManagementApps();

        if (finds)
        {
            report.append("Root Management Apps detected\n");
        }

        // RootBeer's known potentially dangerous packages.
        finds = checker.detectPotentiallyDangerousApps();

        if (finds)
        {
            report.append("Potentially Dangerous Apps detected\n");
        }

        if (checker.checkForBinary("su"))
        {
            report.append("SU binary detected\n");
        }

        if (checkDangerousProps())
        {
            report.append("Dangerous Props detected\n");
        }

        // A system path that should be read-only (RootBeer's list) mounted with rw: the mount
        // table is read through "mount".
        finds = checker.checkForRWPaths();

        if (finds)
        {
            report.append("RWPaths detected\n");
        }

        // A null Build.TAGS counts as no test keys.
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys"))
        {
            finds = true;
        }
        else
        {
            finds = false;
        }

        if (finds)
        {
            report.append("Test Keys detected\n");
        }

        finds = false;
        Process process = null;
        // The labelled block lets a failed "which su" leave early after the process is destroyed;
        // any output line at all counts as su found.
        whichSu:
        {
            try
            {
                process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                InputStream in = process.getInputStream();
                BufferedReader in1 =  new BufferedReader(new InputStreamReader(in));

                if (in1.readLine() != null)
                {
                    finds = true;
                }
            }
            catch (Throwable ignored)
            {
                if (process != null)
                {
                    process.destroy();
                }
                break whichSu;
            }

            // Reached only when exec succeeded, so process is non-null here.
            process.destroy();
        }

        if (finds)
        {
            report.append("SU exists detected\n");
        }

        // The native check over RootBeer's su paths; false when its library could not be loaded.
        finds = checker.checkForRootNative();

        if (finds)
        {
            report.append("Root Native detected\n");
        }

        if (checker.checkForBinary("magisk"))
        {
            report.append("Magisk Binary detected\n");
        }

        if (checkXposedJar())
        {
            report.append("Hooking bridge detected\n");
        }

        // The context is looked up again here, with the same fallback as at class load, rather
        // than reused from the checker.
        Context context = App.appContext;
        if (context == null)
        {
            context = dev.tornelor.common.contextprovider.a.b();
        }

        if (checkInstalledHookApps(context))
        {
            report.append("Hooking apps detected\n");
        }

        if (checkStackTrace())
        {
            report.append("Active hooking detected\n");
        }

        return report.toString();
    }
}
