package unnamed;

import androidx.webkit.internal.WebViewGlueCommunicator;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A WebView feature the app checks before calling it: name is the public feature name, value the
 * name the WebView APK lists among its features. Kind 2 is a feature that only the WebView APK
 * provides (no framework API): it is supported when the APK lists value.
 */
public class FeatureCheck {
    private static volatile Set<String> apkFeatures;

    public final int kind;
    public final String name;
    public final String value;

    public FeatureCheck(int kind, String name, String value) {
        this.kind = kind;
        this.name = name;
        this.value = value;
    }

    public boolean isSupported() {
        return getApkFeatures().contains(value);
    }

    /**
     * The features the installed WebView APK lists, read once; none (asked again next time) when
     * it can't be reached.
     */
    static Set<String> getApkFeatures() {
        Set<String> features = apkFeatures;
        if (features == null) {
            try {
                features = new HashSet<>(Arrays.asList(WebViewGlueCommunicator.getFactory().getWebViewFeatures()));
                apkFeatures = features;
            } catch (Throwable t) {
                BuildFlags.handleLoadFailure(t);
                features = Collections.emptySet();
            }
        }
        return features;
    }
}
