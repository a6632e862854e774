/*
 * Turns a touch listener into swipe-to-dismiss for one view. A down event starts velocity tracking
 * only when the callbacks allow dismissing the token. Move events decide whether a swipe has
 * begun, then drag and fade the view. The up event either animates the view off and then reports
 * the dismissal, or animates it back. The swipe axis follows the screen orientation read on each
 * event: horizontal in portrait, vertical otherwise. Gesture state lives in fields shared across
 * calls and is reset after each tracked up or cancel.
 */
package com.evvitia.roboform.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class SwipeDismissTouchListener implements View.OnTouchListener {

    /**
     * Signed touch slop matching the swipe direction, subtracted from the translation so the view
     * starts moving from zero rather than jumping by the slop distance.
     */
    private int   slop;
    private int   minFlingVelocity;
    private int   maxFlingVelocity;
    private long  animationDuration;
    /**
     * Start at 1 so the first touch reads the real size; any value below 2 counts as not yet
     * measured and is re-read on each event.
     */
    private int   viewWidth     = 1;
    private int   viewHeight    = 1;
    private float downX;
    private float downY;
    /**
     * Finger displacement along the swipe axis of the current swipe, used to offset later events;
     * zero outside a swipe.
     */
    private float deltaX;
    private float deltaY;
    private boolean swiping;
    /**
     * Non-null only between a down event the callbacks allowed and the following up or cancel;
     * every other case checks it and does nothing when it is null.
     */
    private VelocityTracker velocityTracker;
    /**
     * Opaque value handed back unchanged to both callbacks.
     */
    private Object  token;
    private View    view;
    private DismissCallbacks callbacks;

    public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
        ViewConfiguration conf = ViewConfiguration.get(context = view.getContext());
        touchSlop = conf.getScaledTouchSlop();
        // The minimum fling speed is sixteen times the system value, so only fast flicks dismiss
        // by velocity; slower releases need the half-size distance instead.
        minFlingVelocity = conf.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = conf.getScaledMaximumFlingVelocity();
        // Exit and return animations use the platform short animation time.
        animationDuration = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
    }
    private Context context;
    private int touchSlop;


    /**
     * canDismiss is asked on each down event and decides whether the gesture is tracked at all;
     * onDismiss runs only after the exit animation finishes.
     */
    public interface DismissCallbacks {
        boolean canDismiss(Object token);

        void onDismiss(View view, Object token);
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Shifts the event's location by the displacement of the current swipe, which is zero
        // unless a swipe is in progress.
        motionEvent.offsetLocation(deltaX, 0);
        motionEvent.offsetLocation(0, deltaY);
        if (viewWidth < 2) {
            viewWidth = view.getWidth();
        }
        if (viewHeight < 2) {
            viewHeight = view.getHeight();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Don't consume the event.
                downX = motionEvent.getRawX();
                downY = motionEvent.getRawY();
                // Without permission the tracker stays null, so the whole gesture is ignored; the
                // false return lets the view still handle the press.
                if (callbacks.canDismiss(token)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(motionEvent);
                }
                return false;
            }

            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }

                // Final displacement from the start point; velocities below are in pixels per
                // second because of the 1000 ms unit.
                deltaX = motionEvent.getRawX() - downX;
                deltaY = motionEvent.getRawY() - downY;
                velocityTracker.addMovement(motionEvent);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();

                boolean dismiss = false;
                boolean dismissRight = false;

                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    float absVelocity = Math.abs(velocityX);
                    float absCrossVelocity = Math.abs(velocityTracker.getYVelocity());
                    // Distance rule, traced: with viewWidth 600 the threshold is 300 (integer
                    // division), so deltaX -350 dismisses to the left and the view animates to
                    // translationX -600.
                    if (Math.abs(deltaX) > viewWidth / 2 && swiping) { // If the distance is bigger than half, dismiss
                        // it.
                        dismiss = true;
                        dismissRight = deltaX > 0;
                    } else if (minFlingVelocity <= absVelocity && absVelocity <= maxFlingVelocity && absCrossVelocity < absVelocity
                               && absCrossVelocity < absVelocity && swiping) { // If the velocity is high enough, dismiss.
                        // Check beeing headed in the already dragged direction...
                        dismiss = (velocityX < 0 == deltaX < 0);
                        // In the fling case, dismiss was set only when the speed lies within the
                        // min and max bounds, exceeds the cross-axis speed and points the same way
                        // as the drag; the exit side follows the velocity sign.
                        dismissRight = velocityTracker.getXVelocity() > 0;
                    }
                    if (dismiss) {
                        // dismiss
                        view.animate().translationX(dismissRight ? viewWidth : -viewWidth).alpha(0).setDuration(animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // The callback waits for the exit animation to end, so the
                                    // view is already moved off and fully transparent when it is
                                    // reported.
                                    callbacks.onDismiss(view, token);
                                }
                            });
                    } else if (swiping) {
                        // cancel
                        view.animate().translationX(0).alpha(1).setDuration(animationDuration).setListener(null);
                    }
                } else {
                    // Landscape mirrors the portrait logic on the Y axis, with the view height as
                    // the distance threshold.
                    float absVelocity = Math.abs(velocityY);
                    float absCrossVelocity = Math.abs(velocityTracker.getXVelocity());
                    if (Math.abs(deltaY) > viewHeight / 2 && swiping) { // If the distance is bigger than half, dismiss
                        // it.
                        dismiss = true;
                        dismissRight = deltaY > 0;
                    } else if (minFlingVelocity <= absVelocity && absVelocity <= maxFlingVelocity && absCrossVelocity < absVelocity
                               && absCrossVelocity < absVelocity && swiping) { // If the velocity is high enough, dismiss.
                        // Check beeing headed in the already dragged direction...
                        dismiss = (velocityY < 0 == deltaY < 0);
                        dismissRight = velocityTracker.getYVelocity() > 0;
                    }
                    if (dismiss) {
                        // dismiss
                        view.animate().translationY(dismissRight ? viewHeight : -viewHeight).alpha(0).setDuration(animationDuration)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    callbacks.onDismiss(view, token);
                                }
                            });
                    } else if (swiping) {
                        // cancel
                        view.animate().translationY(0).alpha(1).setDuration(animationDuration).setListener(null);
                    }
                }

                // Releases the tracker and clears every gesture field so the next down starts
                // fresh; the up event itself is never consumed.
                velocityTracker.recycle();
                velocityTracker = null;
                deltaX = 0;
                deltaY = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null) {
                    break;
                }

                velocityTracker.addMovement(motionEvent);

                // Displacement from the down point; the primary axis is X in portrait and Y
                // otherwise.
                float myDeltaX = motionEvent.getRawX() - downX;
                float myDeltaY = motionEvent.getRawY() - downY;
                float myDelta;
                float currentDownDistance;
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    currentDownDistance = myDeltaY;
                    myDelta = myDeltaX;
                } else {
                    currentDownDistance = myDeltaX;
                    myDelta = myDeltaY;
                }
                // A swipe starts once the primary distance passes the touch slop while the cross
                // distance stays under half of it; e.g. slop 16, primary 40 and cross 10
                // qualifies, but cross 25 does not.
                if (Math.abs(myDelta) > touchSlop && Math.abs(currentDownDistance) < Math.abs(myDelta) / 2) {
                    swiping = true;
                    slop = (myDelta > 0 ? touchSlop : -touchSlop);
                    // Keeps the parent, such as a scrolling list, from taking over the gesture
                    // once the swipe has begun.
                    view.getParent().requestDisallowInterceptTouchEvent(true);

                    // Cancel the view's own touch handling
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // The view gets a cancel built from this event so its own press or click
                    // handling stops.
                    cancelEvent.setAction(
                        MotionEvent.ACTION_CANCEL | (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (swiping) {
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        deltaX = myDeltaX;
                        view.setTranslationX(myDeltaX - slop);
                        // Alpha falls linearly to zero at half the size: with width 600, a 150 px
                        // drag gives 0.5 and 300 px or more gives 0.
                        view.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(myDeltaX) / viewWidth)));
                    } else {
                        deltaY = myDeltaY;
                        view.setTranslationY(myDeltaY - slop);
                        view.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(myDeltaY) / viewHeight)));
                    }
                    // Move events are consumed only while swiping.
                    return true;
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }
                // Cancel returns a tracked view to rest and resets the gesture, whether or not a
                // swipe had begun.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    view.animate().translationX(0).alpha(1).setDuration(animationDuration).setListener(null);
                } else {
                    view.animate().translationY(0).alpha(1).setDuration(animationDuration).setListener(null);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                deltaX = 0;
                deltaY = 0;
                downX = 0;
                downY = 0;
                swiping = false;
                break;
            }
        }

        // Down, up, cancel and non-swiping moves all return false.
        return false;
    }
}
