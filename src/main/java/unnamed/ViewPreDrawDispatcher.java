/*
 * Handles the pre-draw pass for one of three targets chosen by mode, always returning true so
 * drawing goes ahead. Mode 0 measures the visible part of a StartPageWebView held by a
 * SiteBlockedDetector and, when that area changes, runs a script that writes it into the page as
 * CSS custom properties. Mode 1 marks a DrawObserver, and any other mode marks a LayoutObserver,
 * as having seen a pre-draw and then calls its update.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.evvitia.roboform.main.startpage.StartPageWebView;

public final class ViewPreDrawDispatcher
implements ViewTreeObserver.OnPreDrawListener {
    public final int mode;
    public final Object target;

    public ViewPreDrawDispatcher(int n, Object object) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final boolean onPreDraw() {
        int n = this.mode;
        Object target = this.target;
        switch (n) {
            case 0: {
                SiteBlockedDetector detector = (SiteBlockedDetector) target;
                // A Rect kept on the detector is reused as the output of getLocalVisibleRect on
                // every pass.
                Rect rect = (Rect) detector.vendorBodyPatterns;
                View webView = (StartPageWebView) detector.listener;
                // Work happens only while the detector's BooleanProvider returns true, the view
                // has non-zero size and part of it is visible; the height check also prevents
                // division by zero in the percentages below.
                if ((Boolean) ((BooleanProvider) detector.cache).invoke() && webView.getWidth() > 0 && webView.getHeight() > 0
                        && webView.getLocalVisibleRect(rect)) {
                    int height = webView.getHeight();
                    // Clamping keeps 0 <= top <= bottom <= height, so the visible height is never
                    // negative.
                    int top = RangesUtil.coerceIn(rect.top, 0, height);
                    int bottom = RangesUtil.coerceIn(rect.bottom, top, height);
                    int width = webView.getWidth();
                    // Width, height, top and bottom are joined into one key, which is compared
                    // with the last key sent, held in geoBlockPattern.
                    String state = StringFormatter.appendIntToString(bottom, ":",
                            new StringBuilder().append(width).append(":").append(height).append(":").append(top));
                    // Only push the visible area to the page when it has changed.
                    if (!state.equals((String) detector.geoBlockPattern)) {
                        detector.geoBlockPattern = state;
                        double heightValue = height;
                        // Values are percentages of the view height: with height 1000, top 200 and
                        // bottom 800, the top becomes 20.0vh and the visible height 60.0vh.
                        double visibleHeight = (bottom - top) * 100.0 / heightValue;
                        ((ScriptRunner) detector.vendorHeaderPatterns).invoke(TemplateUtils.trimIndent("\n            (function() {\n                var root = document.documentElement;\n                if (!root) return false;\n                root.style.setProperty('--rf-visible-top', '"
                                + top * 100.0 / heightValue
                                + "vh');\n                root.style.setProperty('--rf-visible-height', '" + visibleHeight
                                + "vh');\n                root.classList.toggle('rf-short-viewport', innerHeight * "
                                + visibleHeight
                                + " / 100 <= 480);\n                window.dispatchEvent(new Event('rf-viewport-changed'));\n                return true;\n            })();\n        "),
                                new ScriptResultCallback(2, detector, state));
                    }
                }
                return true;
            }
            case 1: {
                DrawObserver observer = (DrawObserver) target;
                observer.preDrawSeen = true;
                observer.update();
                return true;
            }
            default: {
                LayoutObserver observer = (LayoutObserver) target;
                observer.preDrawSeen = true;
                observer.update();
                return true;
            }
        }
    }
}
