package unnamed;

import kotlin.text.StringsKt;

import dev.tornelor.common.device.EmulatorKind;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

public abstract class EmulatorDetector {
    public static EmulatorKind detectEmulatorKind(byte[] bArr) {
        if (bArr == null) {
            return EmulatorKind.ANDROID_EMULATOR;
        }
        // The bytes are joined with colons; lowercasing under Locale.ROOT keeps the prefix checks
        // independent of the device locale.
        String macAddress = ArrayUtils2.joinToString(bArr, ":", new ByteFormatter(20), 30);
        Locale locale = Locale.ROOT;
        String lowerMac = macAddress.toLowerCase(locale);
        boolean isEmulator = false;
        // Known virtual network adapter address prefixes
        if (StringsKt.startsWith(lowerMac, "08:00:27", false)) {
            return EmulatorKind.GENYMOTION;
        }
        if (StringsKt.startsWith(lowerMac, "52:54:00", false)) {
            return EmulatorKind.ANDROID_EMULATOR;
        }
        ReadyValue readyValue = ReflectStringInvoker.fallbackMethod;
        ReadyValue readyValue2 = dev.tornelor.common.contextprovider.a.a_2;
        // The shell command runs only when the lookup of net.eth0.gw does not mention 10.0.2.2.
        if (StringsKt.contains(ReflectStringInvoker.invokeStringLookup(dev.tornelor.common.contextprovider.a.b(), "net.eth0.gw"), "10.0.2.2", false)) {
            isEmulator = true;
        } else {
            // Any failure starting the process or reading its output is swallowed, which leaves
            // isEmulator false, so the result is MEMU.
            try {
                Process exec = Runtime.getRuntime().exec(new String[]{"ip", "route", "show"});
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
                String routes;
                try {
                    routes = ReaderUtils.readText(bufferedReader);
                } catch (Throwable th) {
                    // On a read failure the reader is closed first, and then the error is rethrown
                    // into the outer catch.
                    IoUtils.closeFinally(bufferedReader, th);
                    throw th;
                }
                bufferedReader.close();
                isEmulator = StringsKt.contains(routes, "10.0.2.2", false);
            } catch (Throwable unused) {
            }
        }
        if (isEmulator) {
            return EmulatorKind.ANDROID_EMULATOR;
        }
        return EmulatorKind.MEMU;
    }
}
