/*
 * Acts as one pre-draw listener for three view types chosen by kind: a clock face that recomputes
 * its radius once shown, a CoordinatorLayout, and an RFWebView that compares its viewport with the
 * last recorded one. Every branch returns true, so the pending draw always proceeds. The
 * CoordinatorLayout branch never removes the listener, so it runs before each draw.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.timepicker.ClockFaceView;
import com.google.android.material.timepicker.ClockHandView;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.web.DesktopSiteGlobalMode;
import com.evvitia.roboform.web.DesktopSiteMode;
import com.evvitia.roboform.web.DesktopViewportStrategy;
import com.evvitia.roboform.web.RFWebView;

public final class PreDrawAction
implements ViewTreeObserver.OnPreDrawListener {
    /**
     * 0 selects the clock face, 1 the CoordinatorLayout and any other value the web view; a target
     * of the wrong type fails the cast.
     */
    public final int kind;
    public final ViewGroup target;

    public PreDrawAction(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    @Override
    public final boolean onPreDraw() {
        int kind = this.kind;
        ViewGroup viewGroup = this.target;
        switch (kind) {
            case 0: {
                ClockFaceView clockFaceView = (ClockFaceView) viewGroup;
                ClockHandView clockHandView = clockFaceView.C0;
                // Until the face is shown, the listener stays registered and this check repeats
                // before each draw.
                if (clockFaceView.isShown()) {
                    clockFaceView.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Example: a height of 400 with C0.m0 of 20 and K0 of 30 gives 200 - 20 - 30 =
                    // 150.
                    int radius = clockFaceView.getHeight() / 2 - clockHandView.m0 - clockFaceView.K0;
                    // Further work runs only when the radius changed, and the hand's u0 is kept
                    // equal to the new A0.
                    if (radius != clockFaceView.A0) {
                        clockFaceView.A0 = radius;
                        clockFaceView.m();
                        clockHandView.u0 = clockFaceView.A0;
                        clockHandView.invalidate();
                    }
                }
                return true;
            }
            case 1:
                ((CoordinatorLayout) viewGroup).q(0);
                return true;
            default: {
                RFWebView webView = (RFWebView) viewGroup;
                // Removing a listener from an observer that is no longer alive throws, hence the
                // isAlive check; preDrawListener is cleared either way.
                if (webView.getViewTreeObserver().isAlive()) {
                    webView.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                webView.preDrawListener = null;
                WindowSize widthSource;
                WindowSize heightSource;
                // The bridge width and height are null when there is no bridge callback.
                ViewportState state = new ViewportState((widthSource = webView.bridgeCallback) != null ? Integer.valueOf(widthSource.widthPx) : null,
                        (heightSource = webView.bridgeCallback) != null ? Integer.valueOf(heightSource.heightPx) : null, webView.getWidth(), webView.getHeight(), webView.desktopFoldableObserved);
                PendingRef pending = webView.fillDoneDelegate;
                // The new snapshot always replaces the stored one. A change calls
                // onViewportChanged, and no change leads to a check of whether the page needs
                // reloading.
                boolean unchanged = state.equals((ViewportState) pending.value);
                pending.value = state;
                if (!unchanged) {
                    webView.onViewportChanged();
                } else {
                    String url = webView.getUrl();
                    if (url != null) {
                        DesktopEnvironment environment = RFWebView.desktopEnvironmentOf(webView);
                        DesktopSiteMode siteMode = webView.getDesktopSiteMode(url);
                        DesktopSiteGlobalMode globalMode = Preferences.getDesktopSiteGlobalMode();
                        DesktopSiteMode resolvedMode = UrlHelper.resolveMode(siteMode, globalMode, environment);
                        DesktopSiteMode phone = DesktopSiteMode.PHONE;
                        DesktopViewportStrategy strategy = resolvedMode == phone ? DesktopViewportStrategy.MOBILE
                                : DesktopViewportStrategy.VIRTUAL_DESKTOP;
                        DesktopViewportStrategy currentStrategy = webView.desktopViewportStrategy;
                        // If a recorded strategy differs from the resolved one, the code skips
                        // straight to the reload.
                        if (currentStrategy == null || currentStrategy == strategy) {
                            DesktopSiteMode currentMode = webView.desktopSiteEnabled ? DesktopSiteMode.DESKTOP : phone;
                            DesktopViewportStrategy viewportStrategy = webView.viewportStrategy;
                            // Returns early when the URL has its own mode, or when the shown mode
                            // and the viewport strategy both match the mode resolved from the
                            // global setting alone.
                            DesktopSiteMode urlMode = webView.getDesktopSiteMode(url);
                            DesktopSiteGlobalMode currentGlobalMode = Preferences.getDesktopSiteGlobalMode();
                            // Nothing to reload when the page already shows the resolved mode.
                            if (urlMode != null || currentMode == UrlHelper.resolveMode(null, currentGlobalMode, environment) && (viewportStrategy == null || viewportStrategy
                                    == (UrlHelper.resolveMode(null, currentGlobalMode, environment) == phone ? DesktopViewportStrategy.MOBILE
                                    : DesktopViewportStrategy.VIRTUAL_DESKTOP))) {
                                return true;
                            }
                        }
                        // The URL is read again so that the reload runs only for the page still
                        // loaded; hasPendingReload ends false on both paths.
                        if (!webView.hasPendingReload) {
                            webView.hasPendingReload = true;
                            if (!kotlin.jvm.internal.Intrinsics.areEqual(webView.getUrl(), url)) {
                                webView.hasPendingReload = false;
                            } else {
                                webView.hasPendingReload = false;
                                webView.loadHttpUrl(url);
                            }
                        }
                    }
                }
                return true;
            }
        }
    }
}
