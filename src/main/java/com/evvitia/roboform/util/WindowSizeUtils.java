/*
 * Measures windows, views and insets in pixels and dp, and classifies screens as landscape, tablet
 * or a width class. getScreenSizePx reads the current window size with fallbacks down to the
 * resource display metrics, and getScreenSizeDp divides it by density. Each landscape, tablet and
 * window-class check reads that dp size again on every call. Insets come from getViewPadding,
 * which turns left and right into start and end for the layout direction. resetWebViewCache keeps
 * one job in webViewCacheJob, cancelling the previous job before storing the next.
 */
package com.evvitia.roboform.util;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.webkit.WebView;

import unnamed.AdaptiveInsets;
import unnamed.AdaptiveWindowPx;
import unnamed.WindowSizeDp;

public abstract class WindowSizeUtils {
    /**
     * The last job returned by resetWebViewCache; only that method writes it.
     */
    public static kotlinx.coroutines.Job webViewCacheJob;

    /**
     * Returns the window insets as start, top, end, bottom; a view with no root insets gets all
     * zeros, and negative edges are clamped to 0.
     */
    public static final AdaptiveInsets getViewPadding(View view) {
        view.getClass();
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(view);
        Insets insets = null;
        if (rootInsets != null) {
            // 647: system bars, display cutout, tappable element and mandatory gesture insets.
            insets = rootInsets.getInsets(647);
        }
        int insetLeft = insets != null && insets.left >= 0 ? insets.left : 0;
        int insetTop = insets != null && insets.top >= 0 ? insets.top : 0;
        int insetRight = insets != null && insets.right >= 0 ? insets.right : 0;
        int insetBottom = insets != null && insets.bottom >= 0 ? insets.bottom : 0;
        // In right-to-left layouts the start edge is the right one.
        if (view.getLayoutDirection() == 1) {
            return new AdaptiveInsets(insetRight, insetTop, insetLeft, insetBottom);
        }
        return new AdaptiveInsets(insetLeft, insetTop, insetRight, insetBottom);
    }

    /** The start edge of the view's window insets (the right one in right-to-left layouts). */
    public static final int getStartInset(View view) {
        return getViewPadding(view).start;
    }

    /** The end edge of the view's window insets. */
    public static final int getEndInset(View view) {
        return getViewPadding(view).end;
    }

    /**
     * The start and end insets that reach into the view. With overlapOnly, each inset is reduced by
     * the view's distance from that window edge, never below 0; otherwise the insets are returned
     * as given.
     */
    public static final AdaptiveInsets computeInsets(int start, int end, View view, boolean overlapOnly) {
        // Without overlapOnly, only negative values are clamped.
        if (!overlapOnly) {
            return new AdaptiveInsets(Math.max(start, 0), 0, Math.max(end, 0), 0);
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        // Gap to the window's right edge: root width minus the view's right edge, e.g. 1080 - (16
        // + 1000) = 64.
        int right = view.getRootView().getWidth() - (left + view.getWidth());
        boolean rtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int startGap = rtl ? right : left;
        int endGap = rtl ? left : right;
        // Example, left-to-right, with start 48, end 24 and gaps 16 and 64: start becomes 48 - 16
        // = 32 and end max(24 - 64, 0) = 0.
        return new AdaptiveInsets(Math.max(start - Math.max(startGap, 0), 0), 0,
                Math.max(end - Math.max(endGap, 0), 0), 0);
    }

    /**
     * Converts a pixel size to dp after removing the view's insets; a non-positive density counts
     * as 1. Example: 1080 x 2400 px with insets top 63, bottom 126 and none at the sides, at
     * density 2.625, gives round(1080 / 2.625) = 411 by round(2211 / 2.625) = 842 dp.
     */
    public static final WindowSizeDp getContentSizeDp(View view, int widthPx, int heightPx) {
        view.getClass();
        AdaptiveInsets insets = getViewPadding(view);
        float density = view.getResources().getDisplayMetrics().density;
        Float positiveDensity = density > 0.0f ? density : null;
        float scale = positiveDensity != null ? positiveDensity.floatValue() : 1.0f;
        int widthDp = Math.round(Math.max(0, widthPx - insets.start - insets.end) / scale);
        return new WindowSizeDp(widthDp, Math.round(Math.max(0, heightPx - insets.top - insets.bottom) / scale));
    }

    /**
     * Re-reads the screen size after a configuration change. Nothing is cached here: every caller
     * of getScreenSizeDp reads the current size, so this returns it.
     */
    public static final WindowSizeDp updateScreenSize(Context context) {
        return getScreenSizeDp(context);
    }

    /**
     * Screen size in dp, rounded and never negative; e.g. 1080 x 2340 px at density 2.75 gives 393
     * x 851 dp.
     */
    public static final WindowSizeDp getScreenSizeDp(Context context) {
        context.getClass();
        float density = context.getResources().getDisplayMetrics().density;
        Float positiveDensity = density > 0.0f ? density : null;
        float scale = positiveDensity != null ? positiveDensity.floatValue() : 1.0f;
        AdaptiveWindowPx screenPx = getScreenSizePx(context);
        int widthDp = Math.round(screenPx.width / scale);
        return new WindowSizeDp(Math.max(0, widthDp), Math.max(0, Math.round(screenPx.height / scale)));
    }

    /**
     * Falls back from the view's height to its root view's, then to the screen height, so the
     * result is at least 1 even before layout.
     */
    public static final int getViewHeight(View view) {
        view.getClass();
        int viewHeight = view.getHeight();
        Integer positiveHeight = viewHeight > 0 ? Integer.valueOf(viewHeight) : null;
        if (positiveHeight != null) {
            return positiveHeight.intValue();
        }
        View rootView = view.getRootView();
        Integer rootHeight = rootView != null ? rootView.getHeight() : null;
        Integer positiveRootHeight = rootHeight != null && ((int) rootHeight) > 0 ? rootHeight : null;
        if (positiveRootHeight != null) {
            return positiveRootHeight.intValue();
        }
        Context context = view.getContext();
        context.getClass();
        return Math.max(1, getScreenSizePx(context).height);
    }

    /**
     * On API 30 and up this reads the current window's bounds; below that, the default display's
     * metrics. Either source is used only when both sides are positive; otherwise the resource
     * display metrics are used, each side at least 1.
     */
    public static final AdaptiveWindowPx getScreenSizePx(Context context) {
        context.getClass();
        // "window" is Context.WINDOW_SERVICE.
        Object service = context.getSystemService("window");
        WindowManager windowManager = service instanceof WindowManager ? (WindowManager) service : null;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics currentWindowMetrics;
            Rect bounds = windowManager != null && (currentWindowMetrics = windowManager.getCurrentWindowMetrics()) != null
                    ? currentWindowMetrics.getBounds() : null;
            int boundsWidth = bounds != null ? bounds.width() : 0;
            Integer width = boundsWidth > 0 ? Integer.valueOf(boundsWidth) : null;
            int boundsHeight = bounds != null ? bounds.height() : 0;
            Integer height = boundsHeight > 0 ? Integer.valueOf(boundsHeight) : null;
            if (width != null && height != null) {
                return new AdaptiveWindowPx(width, height);
            }
        } else {
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    display.getMetrics(displayMetrics);
                    if (displayMetrics.widthPixels > 0) {
                        if (displayMetrics.heightPixels > 0) {
                            return new AdaptiveWindowPx(displayMetrics.widthPixels, displayMetrics.heightPixels);
                        }
                    }
                }
            }
        }
        DisplayMetrics resourceMetrics = context.getResources().getDisplayMetrics();
        return new AdaptiveWindowPx(Math.max(1, resourceMetrics.widthPixels), Math.max(1, resourceMetrics.heightPixels));
    }

    /**
     * Same fallback order as getViewHeight, applied to width.
     */
    public static final int getViewWidth(View view) {
        view.getClass();
        int viewWidth = view.getWidth();
        Integer positiveWidth = viewWidth > 0 ? Integer.valueOf(viewWidth) : null;
        if (positiveWidth != null) {
            return positiveWidth.intValue();
        }
        View rootView = view.getRootView();
        Integer rootWidth = rootView != null ? rootView.getWidth() : null;
        Integer positiveRootWidth = rootWidth != null && ((int) rootWidth) > 0 ? rootWidth : null;
        if (positiveRootWidth != null) {
            return positiveRootWidth.intValue();
        }
        Context context = view.getContext();
        context.getClass();
        return Math.max(1, getScreenSizePx(context).width);
    }


    /**
     * Job.cancel does not wait for the old job to finish before the new job is stored and
     * returned.
     */
    public static final kotlinx.coroutines.Job resetWebViewCache() {
        kotlinx.coroutines.Job previousJob = WindowSizeUtils.webViewCacheJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        return WindowSizeUtils.webViewCacheJob = WebViewCacheCleaner.dropWebViewCache();
    }

    /**
     * Strictly wider than tall: a square window is not landscape.
     */
    public static final boolean isLandscape(Context context) {
        context.getClass();
        WindowSizeDp screenSize = getScreenSizeDp(context);
        if (screenSize.width > 0 && screenSize.height > 0 && screenSize.width > screenSize.height) {
            return true;
        }
        return false;
    }

    public static final boolean isWebViewLandscape(WebView webView) {
        webView.getClass();
        Context context = webView.getContext();
        context.getClass();
        WindowSizeDp screenSize = getScreenSizeDp(context);
        if (screenSize.width > 0 && screenSize.height > 0 && screenSize.width > screenSize.height) {
            return true;
        }
        return false;
    }

    public static final boolean isFragmentLandscape(androidx.fragment.app.Fragment fragment) {
        fragment.getClass();
        WindowSizeDp screenSize = getScreenSizeDp(fragment.requireContext());
        if (screenSize.width > 0 && screenSize.height > 0 && screenSize.width > screenSize.height) {
            return true;
        }
        return false;
    }

    /**
     * At least 600 dp wide and 480 dp tall. A 411 x 842 phone is not a tablet, nor is it when
     * turned to 842 x 411, since 411 is under 480; 800 x 1280 is.
     */
    public static final boolean isTablet(Context context) {
        context.getClass();
        WindowSizeDp screenSize = getScreenSizeDp(context);
        if (screenSize.width > 0 && screenSize.height > 0 && screenSize.width >= 600 && screenSize.height >= 480) {
            return true;
        }
        return false;
    }

    /** A tablet-sized window for the fragment's screen; same thresholds as isFragmentTablet. */
    public static final boolean isLargeScreen(androidx.fragment.app.Fragment fragment) {
        return isFragmentTablet(fragment);
    }

    public static final boolean isFragmentTablet(androidx.fragment.app.Fragment fragment) {
        fragment.getClass();
        WindowSizeDp screenSize = getScreenSizeDp(fragment.requireContext());
        if (screenSize.width > 0 && screenSize.height > 0 && screenSize.width >= 600 && screenSize.height >= 480) {
            return true;
        }
        return false;
    }

    /** Window width class (dp): medium is 600 up to 840. */
    public static final boolean isMediumWindow(Context context) {
        WindowSizeDp screenSize = getScreenSizeDp(context);
        return screenSize.width >= 600 && screenSize.width < 840;
    }

    /** Window width class (dp): large is 840 and wider. */
    public static final boolean isLargeWindow(Context context) {
        return getScreenSizeDp(context).width >= 840;
    }
}
