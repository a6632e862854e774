/*
 * Zero-size View that hosts a ProjectedRippleDrawable as its background and drives it by setting
 * drawable states by hand. showRipple creates or reuses the drawable, sizes and colours it through
 * updateRipple, places the hotspot and applies the pressed state. fadeOutRipple applies the
 * released state, deferring it when it follows the previous state change too closely. hideRipple
 * flushes any deferred release and hides the drawable. Drawable invalidations are forwarded to the
 * onInvalidate callback instead of invalidating the view.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AnimationUtils;

public final class RippleHostView extends View {

    /**
     * State set applied while pressed; EMPTY_STATE is applied on release.
     */
    public static final int[] PRESSED_ENABLED_STATE = {16842919, 16842910};

    public static final int[] EMPTY_STATE = new int[0];

    public ProjectedRippleDrawable rippleDrawable;

    public TaskDispatcher onInvalidate;

    /**
     * The boundedness the current drawable was built with; it stays null until the first
     * showRipple.
     */
    public Boolean lastBounded;

    /**
     * Animation-clock time of the previous state change, used to detect a release that follows too
     * quickly.
     */
    public Long lastEventTime;

    /**
     * Deferred release posted by setRippleState. It is run early whenever another state change or
     * a hide arrives.
     */
    public TaskRunnableRoles pendingExitRunnable;

    public static void clearRippleState(RippleHostView rippleHostView) {
        resetRippleState(rippleHostView);
    }

    private void setRippleState(boolean pressed) {
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();

        TaskRunnableRoles runnable = pendingExitRunnable;

        // A pending release is taken off the queue and run now, so it cannot land after the new
        // state.
        if (runnable != null) {
            removeCallbacks(runnable);
            runnable.run();
        }

        Long l = lastEventTime;

        // With no previous event, the time is measured from 0. A press at 1000 ms and a release at
        // 1003 ms gives 3 < 5, so the release is posted 50 ms later; a release at 1010 ms applies
        // EMPTY_STATE at once.
        long elapsed = currentAnimationTimeMillis - (l != null ? l.longValue() : 0L);
        if (!pressed && elapsed < 5L) {
            this.pendingExitRunnable = new TaskRunnableRoles(15, this);
            postDelayed(this.pendingExitRunnable, 50L);
        }
        else {
            int[] newState = pressed ? PRESSED_ENABLED_STATE : EMPTY_STATE;
            Drawable drawable = this.rippleDrawable;

            if (drawable != null) {
                drawable.setState(newState);
            }
        }

        // The time is recorded in both branches, so a deferred release still counts as an event.
        this.lastEventTime = Long.valueOf(currentAnimationTimeMillis);
    }

    private static final void resetRippleState(RippleHostView rippleHostView) {
        Drawable drawable = rippleHostView.rippleDrawable;

        if (drawable != null) {
            drawable.setState(EMPTY_STATE);
        }

        // Dropping the reference stops hideRipple and setRippleState from running this runnable
        // again.
        rippleHostView.pendingExitRunnable = null;
    }

    public final void showRipple(ElapsedTimeValue localRect, boolean bounded, long size, int radius, long color, TaskDispatcher callback) {

        // A new drawable is needed on first use and whenever boundedness changes, because the
        // drawable receives bounded only at construction.
        if (rippleDrawable == null || !Boolean.valueOf(bounded).equals(lastBounded)) {
            ProjectedRippleDrawable rippleDrawable = new ProjectedRippleDrawable(bounded);
            RippleHostView.super.setBackground(rippleDrawable);
            this.rippleDrawable = rippleDrawable;

            lastBounded = bounded;
        }

        Drawable drawable = this.rippleDrawable;

        this.onInvalidate = callback;

        // This runs before the hotspot is placed, because the unbounded case reads the bounds that
        // updateRipple sets.
        updateRipple(radius, size, color);

        if (bounded) {
            // The position is packed as two float bit patterns: x in the high word, y in the low word
            float x = Float.intBitsToFloat((int) (localRect.elapsedMillis >> 32));
            float y = Float.intBitsToFloat((int) (localRect.elapsedMillis & 0xffffffffL));

            drawable.setHotspot(x, y);
        }
        else {
            drawable.setHotspot(drawable.getBounds().centerX(), drawable.getBounds().centerY());
        }

        // A press is applied immediately, after any pending release has been flushed.
        setRippleState(true);
    }

    public final void hideRipple() {
        // The callback is cleared first, so invalidations raised while hiding are not forwarded.
        this.onInvalidate = null;

        TaskRunnableRoles runnable = this.pendingExitRunnable;

        // A pending release runs now instead of waiting out its delay; without one, the state is
        // cleared directly.
        if (runnable != null) {
            removeCallbacks(runnable);
            runnable = this.pendingExitRunnable;
            runnable.run();
        }
        else {
            Drawable drawable = this.rippleDrawable;

            if (drawable != null) {
                drawable.setState(EMPTY_STATE);
            }
        }

        Drawable drawable = this.rippleDrawable;

        if (drawable == null) {
            return;
        }

        drawable.setVisible(false, false);
        unscheduleDrawable(drawable);
    }

    public final void fadeOutRipple() {
        setRippleState(false);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes no layout space. Its real size comes from updateRipple, which sets the
        // view's edges directly.
        setMeasuredDimension(0, 0);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * Left empty so that the view's own state refresh cannot overwrite the states this class sets
     * on its background drawable.
     */
    @Override
    public final void refreshDrawableState() {
    }

    @Override
    public final void draw(Canvas canvas) {
        // A detached view hides its ripple instead of drawing it.
        if (!isAttachedToWindow()) {
            hideRipple();
        }
        else {
            RippleHostView.super.draw(canvas);
        }
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // Not passed to super, so drawable redraw requests reach only onInvalidate.
        TaskDispatcher TaskDispatcher = this.onInvalidate;

        if (TaskDispatcher != null) {
            TaskDispatcher.invoke();
        }
    }

    /**
     * showRipple calls this with i as the radius, j as the size and j2 as the colour.
     */
    public final void updateRipple(int i, long j, long j2) {
        ProjectedRippleDrawable drawable = this.rippleDrawable;

        if (drawable == null) {
            return;
        }

        Integer intrinsics = drawable.colorOverride;

        // colorOverride caches the last radius, so setRadius runs only when i changes.
        if (intrinsics == null || intrinsics.intValue() != i) {
            drawable.colorOverride = Integer.valueOf(i);
            drawable.setRadius(i);
        }

        // The colour is rebuilt with the alpha argument 0.1f. It is pushed to the drawable only
        // when it differs from the cached owner value.
        long color = PackedColor.withAlpha(0.1f, j2);

        PackedColor owner = drawable.owner;

        if (owner == null ? true : !PackedColor.isSame(owner.value, color)) {
            drawable.owner = new PackedColor(color);
            drawable.setColor(ColorStateList.valueOf(ColorSpaceUtils2.toArgb(color)));
        }

        int right = UtilsKt.roundFloatToInt(ObjectsUtil2.getWidth(j));
        int bottom = UtilsKt.roundFloatToInt(ObjectsUtil2.getHeight(j));

        // The size is rounded to whole pixels, and both the view's edges and the drawable bounds
        // become 0,0 to width,height.
        Rect prop = new Rect(0, 0, right, bottom);

        this.setLeft(prop.left);
        this.setTop(prop.top);
        this.setRight(prop.right);
        this.setBottom(prop.bottom);

        drawable.setBounds(prop);
    }

    public RippleHostView(Context context) {
        super(context);
    }
}
