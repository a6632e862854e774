package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

/**
 * What the WebView provider tracker (BuildFlags) knows about providers: the packages that can
 * provide the system WebView, in the order the system prefers them (the Chromium providers
 * RFWebView recognises), the configured packages it never accepts, how an ABI mismatch reads in a
 * native-library load error, and the canonical form of an ABI folder name.
 */
public final class WebViewConfig {
    public static final List<String> providerPackages =
            Arrays.asList("com.google.android.webview", "com.android.webview", "com.android.chrome");

    public static final Set<String> blockedProviders = Collections.emptySet();

    /** The linker's messages when a library is built for another ABI or bitness. */
    public static final Regex abiPattern = new Regex(
            "is (32|64)-bit instead of (64|32)-bit|wrong ELF class|unexpected e_machine|wrong architecture",
            RegexOption.IGNORE_CASE);

    private WebViewConfig() {
    }

    /** arm64-v8a, armeabi-v7a (also for armeabi), x86 or x86_64; null for anything else. */
    public static String normalizeAbi(String abi) {
        if (abi == null) {
            return null;
        }
        switch (abi.trim().toLowerCase(Locale.ROOT)) {
            case "arm64-v8a":
            case "arm64":
                return "arm64-v8a";
            case "armeabi-v7a":
            case "armeabi":
                return "armeabi-v7a";
            case "x86_64":
                return "x86_64";
            case "x86":
                return "x86";
            default:
                return null;
        }
    }
}
