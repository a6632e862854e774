/*
 * Fits a list row's width and horizontal offset to a content width derived from the window size in
 * dp. The row's root view hosts its own inner list. The holder tracks the RecyclerView it is
 * attached to: on attach it moves its shared layout listener onto that parent and calls
 * applyContentWidth, and on detach it removes the listener and forgets the parent.
 * applyContentWidth turns the content size into a pixel width and a translation, and writes them
 * to the root view only when they differ. setupRecyclerView wires the inner list to a
 * FeatureController and applies the width at once if the row already sits in a parent list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.features.FeatureController;
import com.evvitia.roboform.features.listener.FeatureItemClickListener;
import com.evvitia.roboform.util.WindowSizeUtils;

public final class AdaptiveLayoutHolder extends BaseViewHolder2 {
    public final BaseRecyclerViewHolder binding;
    /**
     * The parent list that layoutListener is currently added to, or null while detached; only the
     * attach and detach callbacks change it.
     */
    public RecyclerView recyclerView;
    public final RecyclerLayoutChangeListener layoutListener;

    public AdaptiveLayoutHolder(BaseRecyclerViewHolder binding) {
        super(binding.getRoot());
        this.binding = binding;
        // A single instance is kept so the same object can later be removed from whichever parent
        // list it was added to; the root view gets its own separate instance.
        this.layoutListener = new RecyclerLayoutChangeListener(this, 0);
        binding.getRoot().addOnLayoutChangeListener(new RecyclerLayoutChangeListener(this, 1));
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                RecyclerView parentList = view.getParent() instanceof RecyclerView ? (RecyclerView) view.getParent() : null;
                if (parentList != null) {
                    RecyclerView current = AdaptiveLayoutHolder.this.recyclerView;
                    // Move the layout listener to the new parent list
                    if (current != parentList) {
                        // Removing it from the old list first keeps the listener added to at most
                        // one parent list at a time.
                        if (current != null) {
                            current.removeOnLayoutChangeListener(layoutListener);
                        }
                        AdaptiveLayoutHolder.this.recyclerView = parentList;
                        parentList.addOnLayoutChangeListener(layoutListener);
                    }
                    // Runs on every attach, even when the parent list is unchanged, so a
                    // reattached row picks up the list's current size.
                    applyContentWidth(parentList);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                RecyclerView current = AdaptiveLayoutHolder.this.recyclerView;
                if (current != null) {
                    current.removeOnLayoutChangeListener(layoutListener);
                }
                // Clearing the reference makes the next attach treat any list as new and add the
                // listener again.
                AdaptiveLayoutHolder.this.recyclerView = null;
            }
        });
    }

    public final void applyContentWidth(RecyclerView recyclerView) {
        int fallbackWidth = 0;
        View view = this.binding.getRoot();
        view.getClass();
        WindowSizeDp windowSizeDp = WindowSizeUtils.getContentSizeDp(recyclerView, recyclerView.getWidth(), recyclerView.getHeight());
        int widthDp = windowSizeDp.width;
        int heightDp = windowSizeDp.height;
        NotificationLayoutSize notificationLayoutSize;
        float density = view.getResources().getDisplayMetrics().density;
        int width = recyclerView.getWidth();
        int left = view.getLeft();
        // Any size that is not positive falls back to the list's pixel width (0 if negative) and a
        // translation of -left, which moves the view back to the list's left edge.
        if (widthDp <= 0 || heightDp <= 0 || density <= 0.0f || width <= 0) {
            if (width >= 0) {
                fallbackWidth = width;
            }
            notificationLayoutSize = new NotificationLayoutSize(fallbackWidth, -left);
        } else {
            // Windows of at least 600x480 dp are TABLET, and those also at least 1024 dp wide are
            // WIDE; anything else, such as a 1200x400 dp window, is COMPACT.
            AdaptiveWindowPolicy.ContentMode contentMode = widthDp > 0 && heightDp > 0 && widthDp >= 600 && heightDp >= 480
                    ? widthDp >= 1024 ? AdaptiveWindowPolicy.ContentMode.WIDE : AdaptiveWindowPolicy.ContentMode.TABLET
                    : AdaptiveWindowPolicy.ContentMode.COMPACT;
            // Only wide windows get a computed content rail; the others use the whole width.
            ContentRail recommendedContentRail;
            if (contentMode != AdaptiveWindowPolicy.ContentMode.WIDE) {
                recommendedContentRail = new ContentRail(widthDp < 0 ? 0 : widthDp, 0, 0);
            } else {
                recommendedContentRail = AdaptiveWindowPolicy.limitedRail(widthDp);
            }
            // Example: a TABLET window 700 dp wide at density 2.0 in a 1400 px list gives a 700 dp
            // rail, and round(1400.0) = 1400 px, which clamping to 0..1400 keeps.
            int contentWidth = kotlin.ranges.RangesKt.coerceIn(kotlin.math.MathKt.roundToInt(recommendedContentRail.widthDp * density), 0, width);
            int remainingWidth = width - contentWidth;
            // The start inset is clamped to the space left beside the content, and then the view's
            // own left is subtracted so the offset is measured from the list's left edge; in the
            // example above the inset is 0, so the translation is -left.
            notificationLayoutSize = new NotificationLayoutSize(contentWidth, kotlin.ranges.RangesKt.coerceIn(kotlin.math.MathKt.roundToInt(density * recommendedContentRail.startInsetDp), 0, remainingWidth >= 0 ? remainingWidth : 0) - left);
        }
        int widthPx = notificationLayoutSize.widthPx;
        // A zero width leaves the view as it is rather than collapsing it.
        if (widthPx <= 0) {
            return;
        }
        // Layout params and translation are only written when they differ, so no new layout is
        // requested when nothing changed.
        if (view.getLayoutParams().width != widthPx) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = widthPx;
            view.setLayoutParams(layoutParams);
        }
        float translationX = view.getTranslationX();
        float targetTranslationX = notificationLayoutSize.translationXPx;
        if (translationX != targetTranslationX) {
            view.setTranslationX(targetTranslationX);
        }
    }

    /**
     * Both arguments and the inner list must be non-null, or getClass() throws
     * NullPointerException. If the row is not yet inside a parent list, the width is applied later
     * by the attach callback.
     */
    public final void setupRecyclerView(FeatureItemClickListener listener, FeatureController adapter) {
        listener.getClass();
        adapter.getClass();
        BaseRecyclerViewHolder baseRecyclerViewHolder = this.binding;
        BaseRecyclerView baseRecyclerView = baseRecyclerViewHolder.recyclerView;
        baseRecyclerView.getClass();
        adapter.setupView(baseRecyclerView, listener);
        RecyclerView recyclerView = null;
        ViewParent viewParent = baseRecyclerViewHolder.getRoot().getParent();
        if (viewParent instanceof RecyclerView) {
            recyclerView = (RecyclerView) viewParent;
        }
        if (recyclerView != null) {
            this.applyContentWidth(recyclerView);
        }
    }
}
