/*
 * Decides whether the ALGORITHMIC_DARKENING flag can be used by combining the parent flag's check
 * with an SDK gate and, on older platforms, a check of the installed WebView package version.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends BaseFeatureFlag {
  /**
   * Anchored at the start of the input, so only a leading run of digits counts and a name that
   * starts with a non-digit never matches.
   */
  public final Pattern versionPattern = Pattern.compile("\\A\\d+");

  public AlgorithmicDarkeningFeature() {
    super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
  }

  @Override
  public final boolean isSdkSupported() {
    return Build.VERSION.SDK_INT >= 33;
  }

  @Override
  public final boolean isSupported() {
    boolean supported = super.isSupported();
    // Below SDK 29 the parent result is narrowed further, and from 29 up it is returned unchanged.
    // Example: versionName "104.0.5112.97" matches "104", which is below the limit, so the result
    // is false.
    if (supported && Build.VERSION.SDK_INT < 29) {
      PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
      if (webViewPackage == null) {
        return false;
      }

      // The WebView major version must be at least 105.
      Matcher matcher = this.versionPattern.matcher(webViewPackage.versionName);
      return matcher.find()
          && Integer.parseInt(webViewPackage.versionName.substring(matcher.start(), matcher.end())) >= 105;
    }

    return supported;
  }
}
