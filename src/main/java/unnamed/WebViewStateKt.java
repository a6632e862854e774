/*
 * Saves and restores a WebView's view scale, page scale and vertical scroll so a rebuilt view can
 * return to the same place. captureState records scroll as a fraction of content height, and
 * restoreState applies the scales first, then turns the fraction back into pixels. Page scale is
 * read and written only for RFWebView instances. A failure while measuring scroll is logged and
 * treated as offset 0. tryResume is separate: it returns a pp0, either claimed from the
 * continuation's reusable slot or newly built.
 */
package unnamed;

import android.webkit.WebView;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.web.RFWebView;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;

public abstract class WebViewStateKt {
    public static final WebViewRebuildState captureState(android.webkit.WebView webView, boolean isPreservedBackForwardEntry) {
        float relativeOffset;
        String url = webView.getUrl();
        // A view with no URL is saved as about:blank, so the state never holds a null URL.
        if (url == null) {
            url = "about:blank";
        }
        try {
            webView.computeScroll();
            int contentHeight = webView.getContentHeight();
            if (contentHeight > 0) {
                int scrollY = webView.getScrollY();
                // Scroll is measured from the view's top and divided by content height. Example:
                // scrollY 600, top 0 and height 2400 give 0.25.
                int zoomedScrollY = scrollY - webView.getTop();
                relativeOffset = ((float)zoomedScrollY) / ((float)contentHeight);
                // NaN becomes 0 and other values are clamped to 0..1, so a scroll past the end of
                // the content saves as 1.
                if (Float.isNaN(relativeOffset)) {
                    relativeOffset = 0.0f;
                }
                else {
                    relativeOffset = Math.min(1.0f, Math.max(0.0f, relativeOffset));
                }

                String logMessage = "save scrollY - " + relativeOffset + " -> " + scrollY + '/' + contentHeight;
                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                LocalLogger.log("JS:RFWebView::restore", logMessage);
            }
            else {
                // Content with no measured height saves an offset of 0.
                relativeOffset = 0.0f;
            }
        }
        catch(Throwable e) {
            ErrorLogger.log("JS:RFWebView:", e);
            relativeOffset = 0.0f;
        }

        float scaleX = webView.getScaleX();
        float scaleY = webView.getScaleY();
        RFWebView rfwv = webView instanceof RFWebView ? ((RFWebView)webView) : null;
        Integer pageScale = rfwv == null ? null : Integer.valueOf(rfwv.getPageScale());
        return new WebViewRebuildState(url, relativeOffset, scaleX, scaleY, pageScale, isPreservedBackForwardEntry);
    }

    // Claims a reusable continuation if one is available, otherwise creates a new one.
    public static final pp0 tryResume(Continuation continuation) {
        // Only a SuspendContinuation has a reusable slot; any other continuation gets a fresh
        // pp0(1, ...).
        if (!(continuation instanceof SuspendContinuation)) {
            return new pp0(1, continuation);
        }
        SuspendContinuation suspendContinuation = (SuspendContinuation) continuation;
        AtomicReferenceFieldUpdater reusableUpdater = SuspendContinuation.reusableContinuationUpdater;
        pp0 claimed;
        // The slot has four possible states. null is replaced by the claimed marker and nothing is
        // reused. A pp0 is taken by compareAndSet, retried while the slot still holds it and
        // re-read if it changed. The marker or a Throwable makes the loop read again. Any other
        // value fails as inconsistent.
        claim: while (true) {
            Object state = reusableUpdater.get(suspendContinuation);
            Object claimedMarker = ol8.b_2;
            if (state == null) {
                reusableUpdater.set(suspendContinuation, claimedMarker);
                claimed = null;
                break;
            }
            if (state instanceof pp0) {
                do {
                    if (reusableUpdater.compareAndSet(suspendContinuation, state, claimedMarker)) {
                        claimed = (pp0) state;
                        break claim;
                    }
                } while (reusableUpdater.get(suspendContinuation) == state);
                continue;
            }
            if (state != claimedMarker && !(state instanceof Throwable)) {
                StateChecks.fail(state, "Inconsistent state ");
                return null;
            }
        }

        pp0 reset = null;
        if (claimed != null) {
            AtomicReferenceFieldUpdater stateUpdater = pp0.m0;
            Object state = stateUpdater.get(claimed);
            // A claimed pp0 whose state is a t01 with a non-null d is not reused: l is called and
            // a new pp0(2, ...) is returned. Otherwise l0 is set to 536870911, the state is set to
            // Unset.VALUE, and the same object is returned.
            if (state instanceof t01 && ((t01) state).d != null) {
                claimed.l();
            }
            else {
                pp0.l0.set(claimed, 536870911);
                stateUpdater.set(claimed, Unset.VALUE);
                reset = claimed;
            }

            if (reset != null) {
                return reset;
            }
        }

        return new pp0(2, continuation);
    }

    public static final void restoreState(android.webkit.WebView webView, WebViewRebuildState state) {
        webView.setScaleX(state.scaleX);
        webView.setScaleY(state.scaleY);
        Number pageScale = state.pageScale;
        // Page scale is applied only when one was saved and the view is an RFWebView.
        if(pageScale != null) {
            int scale = pageScale.intValue();
            RFWebView rw = webView instanceof RFWebView ? ((RFWebView)webView) : null;
            if(rw != null) {
                rw.setPageScale(scale);
            }
        }

        float savedOffset = state.scrollPosition;
        try {
            int contentHeight = webView.getContentHeight();
            // With zero content height, scroll is not restored and the view keeps its current
            // position.
            if(contentHeight > 0f) {
                float relativeOffset;
                if(Float.isNaN(savedOffset)) {
                    relativeOffset = 0f;
                }
                else {
                    relativeOffset = Math.min(1f, Math.max(0f, savedOffset));
                }

                // This inverts captureState: a fraction of 0.25 of height 2400, plus a top of 0,
                // rounds to scrollY 600.
                float zoomedScrollY = ((float)contentHeight) * relativeOffset;
                if(!Float.isNaN(zoomedScrollY)) {
                    int ry = UtilsKt.roundToInt(((float)webView.getTop()) + zoomedScrollY);
                    String logMessage = "set scrollY - " + relativeOffset + " -> " + ry + '/' + contentHeight;
                    RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                    LocalLogger.log("JS:RFWebView::restore", logMessage);
                    webView.scrollTo(0, ry);
                }
            }
        }
        catch(Throwable e) {
            // Any failure is logged. By then the scales have already been applied, but the scroll
            // is left unchanged.
            ErrorLogger.log("JS:RFWebView:", e);
        }
    }
}
