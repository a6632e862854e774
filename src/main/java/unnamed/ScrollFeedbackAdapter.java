/*
 * Forwards ScrollListener scroll-limit and scroll-progress events unchanged to a platform
 * ScrollFeedbackProvider created for the given NestedScrollView.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackAdapter implements ScrollListener {
    public final ScrollFeedbackProvider feedbackProvider;

    /**
     * One provider is created per adapter and stays tied to this target for the adapter's
     * lifetime.
     */
    public ScrollFeedbackAdapter(NestedScrollView target) {
        this.feedbackProvider = ScrollFeedbackProvider.createProvider(target);
    }

    @Override
    public final void onScrollLimit(int axis, int pointerId, int source, boolean isStartEdge) {
        this.feedbackProvider.onScrollLimit(axis, pointerId, source, isStartEdge);
    }

    @Override
    public final void onScrollProgress(int axis, int pointerId, int source, int deltaInPixels) {
        this.feedbackProvider.onScrollProgress(axis, pointerId, source, deltaInPixels);
    }
}
