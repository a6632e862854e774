/*
 * Turns a touch held near an edge of a list into a signed scroll velocity, and starts a scroll
 * runnable when the list can still move that way. Each down or move event maps the touch position
 * to a per-axis velocity through computeVelocity and computeEdgeFraction, stores it in the shared
 * ScrollState, and checks canScroll against the list's first and last visible children. The first
 * start in a gesture is posted after the tap timeout, and a later start in the same gesture runs
 * at once. Up and cancel events go to updateScroll. Index 0 of each per-axis array is the x axis
 * and index 1 the y axis.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

import java.util.WeakHashMap;

/**
 * Scrolls a list automatically while a touch is held near one of its edges.
 */
public final class EdgeAutoScrollTouchListener implements View.OnTouchListener {
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public ScrollRunnable scrollRunnable;
    public final ScrollableListView listView;
    public final ScrollableListView scrollableView;
    /**
     * Never set by the constructor, so onTouch ignores every event until it is switched on from
     * outside.
     */
    public boolean enabled;
    public final float[] minVelocity;
    public final float[] maxVelocity;
    public final float[] edgeRatios;
    public final int edgeMode;
    public final float[] maxEdgeSize;
    public final AccelerateInterpolator interpolator;
    public final float[] accelerationScale;
    public final ScrollState scrollState;
    /**
     * Set when a scroll starts. It blocks a second start, and in computeEdgeFraction it keeps full
     * edge strength while the touch is dragged past the view's bounds.
     */
    public boolean scrollActive;
    public final int delay;
    public boolean scrolling;
    public boolean touchDown;
    /**
     * Cleared on each down event and set after the first start, so only the first start of a
     * gesture waits for delay.
     */
    public boolean scrollPending;

    public EdgeAutoScrollTouchListener(ScrollableListView listView) {
        ScrollState scrollState = new ScrollState();
        scrollState.startTime = Long.MIN_VALUE;
        scrollState.lastTime = -1L;
        scrollState.offset = 0L;
        this.scrollState = scrollState;
        this.interpolator = new AccelerateInterpolator();
        this.edgeRatios = new float[]{0.0f, 0.0f};
        this.maxEdgeSize = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.accelerationScale = new float[]{0.0f, 0.0f};
        this.minVelocity = new float[]{0.0f, 0.0f};
        this.maxVelocity = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        this.listView = listView;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds density times 1575 to an integer, then divides by 1000. At density 2.0 this gives
        // 3150 / 1000 = 3.15, and the minimum below gives 630 / 1000 = 0.63.
        float vel = (float) ((int) ((density * 1575.0f) + 0.5f)) / 1000.0f;
        maxVelocity[0] = vel;
        maxVelocity[1] = vel;
        float minVel = (float) ((int) ((density * 315.0f) + 0.5f)) / 1000.0f;
        minVelocity[0] = minVel;
        minVelocity[1] = minVel;
        this.edgeMode = 1;
        maxEdgeSize[0] = Float.MAX_VALUE;
        maxEdgeSize[1] = Float.MAX_VALUE;
        // The edge zone is 20% of the view's size on each axis, and the Float.MAX_VALUE caps above
        // never limit it.
        edgeRatios[0] = 0.2f;
        edgeRatios[1] = 0.2f;
        accelerationScale[0] = 0.001f;
        accelerationScale[1] = 0.001f;
        this.delay = TAP_TIMEOUT;
        this.scrollState.rampUpDuration = 500;
        this.scrollState.duration = 500;
        this.scrollableView = listView;
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        return value < min ? min : value;
    }

    /**
     * Returns a signed speed: negative near the start edge, positive near the end edge, and zero
     * in the middle. Example: with size 1000 the zone is 200, and position 50 gives edgeStart 0.75
     * and edgeEnd 0, so diff is -0.75. The interpolator squares 0.75 to 0.5625. With axis 1000 the
     * raw speed is 1.0 × 0.5625, which is raised to the 0.63 minimum and returned as -0.63.
     */
    public final float computeVelocity(float position, float size, float axis, int axisIndex) {
        float scaledEdgeSize = clamp(edgeRatios[axisIndex] * size, 0.0f, maxEdgeSize[axisIndex]);
        float edgeStart = computeEdgeFraction(position, scaledEdgeSize);
        float edgeEnd = computeEdgeFraction(size - position, scaledEdgeSize);
        float diff = edgeEnd - edgeStart;

        float targetFraction;
        if (diff < 0.0f) {
            float f = interpolator.getInterpolation(-diff);
            targetFraction = clamp(-f, -1.0f, 1.0f);
        } else if (diff > 0.0f) {
            float f = interpolator.getInterpolation(diff);
            targetFraction = clamp(f, -1.0f, 1.0f);
        } else {
            targetFraction = 0.0f;
        }

        if (targetFraction == 0.0f) {
            return 0.0f;
        } else {
            float maxAccel = accelerationScale[axisIndex];
            float minVel = minVelocity[axisIndex];
            float maxVel = maxVelocity[axisIndex];
            // The raw speed scales with the list's own size on this axis: 0.001 × 1000 pixels =
            // 1.0 at full strength.
            float accelMinVel = maxAccel * axis;

            if (targetFraction > 0.0f) {
                float velocity = clamp(accelMinVel * targetFraction, minVel, maxVel);
                return velocity;
            } else {
                float velocity = clamp(accelMinVel * (-targetFraction), minVel, maxVel);
                return -velocity;
            }
        }
    }

    /**
     * Gives 1 at the very edge, falling linearly to 0 at edgeThreshold. In mode 1, a negative
     * position (outside the view) counts as 1 only while a scroll is active; otherwise it counts
     * as 0. A zero threshold disables the zone.
     */
    public final float computeEdgeFraction(float relativePos, float edgeThreshold) {
        if (edgeThreshold == 0.0f) {
            return 0.0f;
        }
        if (edgeMode == 0 || edgeMode == 1) {
            return relativePos < edgeThreshold ? (relativePos >= 0.0f ? 1.0f - relativePos / edgeThreshold : (scrollActive && edgeMode == 1 ? 1.0f : 0.0f)) : 0.0f;
        }
        return edgeMode == 2 && relativePos < 0.0f ? relativePos / -edgeThreshold : 0.0f;
    }

    /**
     * Runs on up or cancel. With the scrolling flag set it only clears scrollActive. Otherwise it
     * records the elapsed time and delta for the current time.
     */
    public final void updateScroll() {
        if (scrolling) {
            scrollActive = false;
            return;
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        ScrollState scrollState = this.scrollState;
        int elapsed = (int) (now - scrollState.startTime);
        int duration = scrollState.duration;
        // Keeps elapsed within 0..duration: with duration 500, 620 becomes 500 and -10 becomes 0.
        int clampedElapsed = elapsed > duration ? duration : elapsed < 0 ? 0 : elapsed;
        scrollState.elapsed = clampedElapsed;
        scrollState.delta = scrollState.computeDelta(now);
        scrollState.lastTime = now;
    }

    /**
     * Uses only the vertical velocity. It refuses when the list is empty or already shows its end
     * in the direction of travel.
     */
    public final boolean canScroll() {
        ScrollState scrollState = this.scrollState;
        float velocityY = scrollState.velocityY;
        // A zero velocity gives 0 / 0 = NaN, which casts to 0, so the method returns false.
        int direction = (int) (velocityY / Math.abs(velocityY));
        float absX = Math.abs(scrollState.velocityX);

        if (direction != 0) {
            ScrollableListView listViewToScroll = scrollableView;
            int adapterCount = listViewToScroll.getCount();

            if (adapterCount == 0) {
                return false;
            }

            int visibleCount = listViewToScroll.getChildCount();
            int firstVisible = listViewToScroll.getFirstVisiblePosition();
            int lastVisible = firstVisible + visibleCount;

            if (direction > 0) {
                // Moving down stops once the last adapter item is visible and its bottom fits
                // within the list's height.
                if (lastVisible >= adapterCount &&
                        listViewToScroll.getChildAt(visibleCount - 1).getBottom() <= listViewToScroll.getHeight()) {
                    return false;
                }
            } else {
                // Moving up stops once item 0 is first and its top is not above the list's top.
                if (direction < 0 &&
                        firstVisible <= 0 &&
                        listViewToScroll.getChildAt(0).getTop() >= 0) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (enabled) {
            int action = motionEvent.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDown = true;
                    // Falls through so a down event also computes velocities and can start a
                    // scroll, like a move.
                    scrollPending = false; // fallthrough
                case MotionEvent.ACTION_MOVE:
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    float scrollRangeX = computeVelocity(x, view.getWidth(), listView.getWidth(), 0);
                    float scrollRangeY = computeVelocity(y, view.getHeight(), listView.getHeight(), 1);

                    ScrollState scrollState = this.scrollState;
                    scrollState.velocityX = scrollRangeX;
                    scrollState.velocityY = scrollRangeY;

                    if (!scrollActive && canScroll()) {
                        if (scrollRunnable == null) {
                            scrollRunnable = new ScrollRunnable(4, this);
                        }
                        scrollActive = true;
                        scrolling = true;

                        // Delays the first start by the tap timeout; if the gesture already
                        // started once, the runnable runs immediately.
                        if (!scrollPending && delay > 0) {
                            WeakHashMap viewMap = ViewSupport.viewMap;
                            listView.postOnAnimationDelayed(scrollRunnable, delay);
                        } else {
                            scrollRunnable.run();
                        }
                        scrollPending = true;
                    }
                    // Returns false so the list still receives and handles the touch itself.
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    updateScroll();
                    break;
            }
        }
        return false;
    }
}
