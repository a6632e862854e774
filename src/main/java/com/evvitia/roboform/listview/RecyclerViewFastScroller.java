/*
 * Fast-scroll track drawn beside a RecyclerView: a draggable handle and an optional text bubble
 * follow the list as it scrolls, and dragging the handle scrolls the list, shows a label from the
 * adapter and may collapse an app bar. Call initViews to inflate the handle and bubble, then call
 * attachRecyclerView. The scroll listener and the touch handler move the same views. The handle's
 * selected state marks a drag in progress, so scroll updates stop while the finger sets the
 * position. The track length is this view's own height.
 */
package com.evvitia.roboform.listview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evvitia.lib_util.Compatibility;

public class RecyclerViewFastScroller extends LinearLayout {

    private RecyclerView recyclerView;
    private TextView bubbleView;
    private View handleView;
    private Context context;
    private AppBarLayout appBarLayout;
    /**
     * This view's height from onSizeChanged, used both as the track length and as the list's
     * visible height in the scroll math.
     */
    private int recyclerHeight;
    /**
     * Lets init do its setup only once per instance, even though every constructor calls it.
     */
    private boolean initialized = false;

    /**
     * Keeps the handle and bubble in step when the list scrolls, including flings and programmatic
     * scrolls.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            syncBubbleWithScroll();
        }
    };

    /**
     * The attached RecyclerView's adapter must implement this, because setRecyclerViewPosition
     * casts the adapter to it.
     */
    public interface BubbleTextGetter {
        String getBubbleText(int position);
    }

    /**
     * The single fade currently running on the bubble, or null; each new fade cancels the previous
     * one.
     */
    private ObjectAnimator bubbleAnimator = null;

    public RecyclerViewFastScroller(Context context) {
        super(context);
        init(context);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        if (initialized) return;

        initialized = true;
        setOrientation(LinearLayout.HORIZONTAL);
        // Children are not clipped, so the handle and bubble may draw outside their own bounds.
        setClipChildren(false);

        // Kept for the Activity cast in setRecyclerViewPosition, so it must be an Activity context
        // whenever an app bar is attached.
        this.context = context;
    }

    public void initViews(int resource, int bubbleViewId, int handleViewId) {
        // Inflates the layout into this view. The handle id must exist, because the touch and
        // position code use handleView without null checks; the bubble may be absent.
        LayoutInflater.from(getContext()).inflate(resource, this, true);

        bubbleView = (TextView) findViewById(bubbleViewId);
        // The bubble stays hidden until a drag starts.
        if (bubbleView != null)
                bubbleView.setVisibility(INVISIBLE);

        handleView = findViewById(handleViewId);
    }

    public void attachRecyclerView(RecyclerView rview, AppBarLayout appBar)
    {
        // Attaching the same RecyclerView again does nothing, and the app bar argument is then
        // ignored.
        if (recyclerView != rview) {

            if (recyclerView != null) {
                // The listener is removed from the old list first, so only one list drives this
                // scroller at a time.
                recyclerView.removeOnScrollListener(scrollListener);
            }

            recyclerView = rview;
            // Passing null detaches the list; the previous app bar reference is kept in that case.
            if (recyclerView == null)
                return;

            rview.addOnScrollListener(scrollListener);
            appBarLayout = appBar;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the listener and the reference stops the list from calling into a detached
        // view. attachRecyclerView must be called again after the view is re-attached.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new height becomes the track length, and the handle is repositioned at once for the
        // new size.
        recyclerHeight = h;
        syncBubbleWithScroll();
    }

    private void syncBubbleWithScroll() {
        // Skipped while the handle is selected, so a drag in progress is not overridden by the
        // scroll it causes.
        if (bubbleView != null && !handleView.isSelected()) {
            int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            int verticalScrollRange = recyclerView.computeVerticalScrollRange();
            // Offset divided by the scrollable distance gives the fraction scrolled. For offset
            // 500, range 3000 and height 1000, the fraction is 500 / 2000 = 0.25, so the handle is
            // centred at y 250.
            float proportion = (float)verticalScrollOffset / ((float)verticalScrollRange - recyclerHeight);
            setBubbleAndHandlePosition(recyclerHeight * proportion);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        // With no items the touch is consumed and nothing moves.
        if (recyclerView.getAdapter().getItemCount() == 0)
            return true;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touches left of the handle, allowing for its start padding, are declined so they
                // reach the views underneath.
                if (event.getX() < handleView.getX() - ViewCompat.getPaddingStart(handleView))
                    return false;

                // The running fade is cancelled before the visibility check. Cancelling a fade-out
                // makes the bubble INVISIBLE through its listener, so showBubble then fades it in
                // again from zero.
                if (bubbleAnimator != null)
                    bubbleAnimator.cancel();
                if (bubbleView != null && bubbleView.getVisibility() == View.INVISIBLE)
                    showBubble();
                // Marks the drag, which stops syncBubbleWithScroll. With no break, the down event
                // falls into ACTION_MOVE, so the first touch already moves the handle and the
                // list.
                handleView.setSelected(true);

            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                setBubbleAndHandlePosition(y);
                setRecyclerViewPosition(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the drag turns scroll syncing back on and fades the bubble out.
                handleView.setSelected(false);
                hideBubble();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setBubbleAndHandlePosition(float y) {
        int handleHeight = handleView.getHeight();
        // The handle is centred on the finger and kept inside the track. With a track height of
        // 1000 and a 100-pixel handle, y 980 gives 930, which is clamped to 900.
        handleView.setY(clamp(0, recyclerHeight - handleHeight, (int) (y - handleHeight / 2)));
        if (bubbleView != null) {
            int bubbleHeight = bubbleView.getHeight();
            // The bubble's bottom sits at the finger and is kept at least half a handle above the
            // end of the track.
            bubbleView.setY(clamp(0, recyclerHeight - bubbleHeight - handleHeight / 2, (int) (y - bubbleHeight)));
        }
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView != null) {
            int itemCount = recyclerView.getAdapter().getItemCount();
            float proportion;
            // The ends snap: a handle at the top selects the first item, and a handle within 5
            // pixels of the bottom selects the last, so the list can reach both ends.
            if (handleView.getY() == 0) {
                proportion = 0f;
            } else if (handleView.getY() + handleView.getHeight() >= recyclerHeight - 5) {
                proportion = 1f;
            } else {
                proportion = y / (float) recyclerHeight;
            }
            // For 50 items and y 400 on a 1000-pixel track, 0.4 × 50 gives item 20. A proportion
            // of 1 gives 50, which is clamped to 49.
            int targetPos = clamp(0, itemCount - 1, (int) (proportion * (float) itemCount));

            // The layout manager must be a LinearLayoutManager, and the target item is placed at
            // the top of the list.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(targetPos, 0);
            String text = ((BubbleTextGetter)recyclerView.getAdapter()).getBubbleText(targetPos);

            if (appBarLayout != null) {
                // Maps the target item back to a track position. For item 20 of 50 on a 1000-pixel
                // track this is 400, so an app bar shorter than 400 is collapsed with animation,
                // except on tablets.
                int pos = targetPos * recyclerHeight / itemCount;

                if (pos > appBarLayout.getHeight() && Compatibility.getDeviceType((Activity) context) != Compatibility.DEVICE_TYPES.TABLET)
                    appBarLayout.setExpanded(false, true);
            }

            if (bubbleView != null)
                bubbleView.setText(text.toUpperCase());
        }
    }

    private int clamp(int min, int max, int value) {
        // Clamps value to the range min to max; if max is below min, the result is max.
        return Math.min(Math.max(min, value), max);
    }

    private void showBubble() {
        if (bubbleView == null) return;

        bubbleView.setVisibility(VISIBLE);
        if (bubbleAnimator != null)
            bubbleAnimator.cancel();
        // Fades the bubble in from fully transparent over 100 ms.
        bubbleAnimator = ObjectAnimator.ofFloat(bubbleView, "alpha", 0f, 1f).setDuration(100);
        bubbleAnimator.start();
    }

    private void hideBubble() {
        if (bubbleView == null) return;

        if (bubbleAnimator != null)
            bubbleAnimator.cancel();
        bubbleAnimator = ObjectAnimator.ofFloat(bubbleView, "alpha", 1f, 0f).setDuration(100);
        // Both end and cancel hide the bubble and clear the animator, so a fade cut short by a new
        // touch still leaves the bubble invisible and ready for showBubble.
        bubbleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                bubbleView.setVisibility(INVISIBLE);
                bubbleAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                bubbleView.setVisibility(INVISIBLE);
                bubbleAnimator = null;
            }
        });
        bubbleAnimator.start();
    }
}
