/*
 * Places ExternalView instances on screen as separate windows through the system WindowManager and
 * tracks those it has added. showView registers a view, has it build its content, adds the root
 * window and plays its entry animator. hideView, hideByTag and hideAll mark views hidden and play
 * an exit animator, after which removeView releases the view, removes its window and drops it from
 * the list. Every animation here reports start, repeat, end and cancel to animationState, and
 * methods that touch the list lock on the manager. Helpers also read screen and status bar sizes
 * and center rectangles on a bounds view.
 */
package com.evvitia.roboform.rf_access.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.util.OnResultListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.subjects.PublishSubject;

public class ExternalViewManager {

    private static final String TAG = ExternalViewManager.class.getName();
    private List<ExternalView> views;
    private Context context;
    private WindowManager windowManager;

    /**
     * Emits true when a managed animation starts or repeats and false when one ends or is
     * cancelled.
     */
    private PublishSubject<Boolean> animationState = PublishSubject.create();


    public ExternalViewManager(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        views = new CopyOnWriteArrayList<>();
    }


    /**
     * The window is added before markShown, so updateView only relayouts windows that exist.
     */
    private void addWindowView(final ExternalView view) {
        if (view == null) {
            return;
        }

        windowManager.addView(view.getView(), view.getLayoutParams2());
        view.markShown();

        // The entry animation comes from the view's createHideAnimation; null means the window
        // simply appears.
        ValueAnimator animator = view.createHideAnimation();

        if (animator != null) {
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationState.onNext(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationState.onNext(false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animationState.onNext(false);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    animationState.onNext(true);
                }
            });

            animator.start();
        }
    }

    /**
     * Removes the window synchronously. An IllegalArgumentException, thrown when the view is not
     * attached, is logged to Crashlytics and swallowed so cleanup continues.
     */
    private void removeWindowView(View root) {
        try {
            windowManager.removeViewImmediate(root);
        } catch (IllegalArgumentException e) {
            Crashlytics.getInstance().core.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Relayout errors for a view that is not attached are printed and ignored.
     */
    private void updateWindowView(View view, WindowManager.LayoutParams layoutParams){
        try {
            windowManager.updateViewLayout(view, layoutParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Views not yet marked shown are skipped, since they have no window to relayout.
     */
    public synchronized void updateView(ExternalView view) {
        Tracer.logVerbose(TAG, "update " + view.getTag());
        if (view.isShowed()) {
            updateWindowView(view.getView(), view.getLayoutParams2());
        }
    }

    public void hideAll() {
        synchronized (ExternalViewManager.this) {
            Tracer.logVerbose(TAG, "hideAll");

            // The list is copy-on-write, so views removed during the loop (those without an exit
            // animator) do not disturb it.
            for (ExternalView view : views) {
                hideView(view);
            }


            Tracer.logVerbose(TAG, "hideAll end");
        }
    }

    public synchronized void showView(final ExternalView view) {
        Tracer.logVerbose(TAG, "show " + view.getTag());
        // A view that is already tracked is not created or added a second time.
        if (views.contains(view)) return;

        views.add(view);
        // The manager is set before createView, so update calls made during setup reach this
        // manager; they are ignored until the view is shown.
        view.setManager(this);

        view.createView();

        addWindowView(view);
    }

    public synchronized void hideView(final ExternalView view) {
        Tracer.logVerbose(TAG, "hide by view " + view.getTag());
        animateOut(view);
    }


    public void hideByTag(String tag) {
        synchronized (ExternalViewManager.this) {
            Tracer.logVerbose(TAG, "hide by tag " + tag);

            for (ExternalView view : views) {
                // Every view with a matching tag is removed, not only the first one.
                if (view.getTag().equals(tag)) {
                    animateOut(view);
                }
            }
        }
    }


    /**
     * Returns the first view whose tag matches, or null. Each tracked view's getTag must not
     * return null.
     */
    public ExternalView findViewByTag(String tag) {

        synchronized (ExternalViewManager.this) {
            for (ExternalView view : views) {

                if (view.getTag().equals(tag)) {
                    return view;
                }
            }
        }
        return null;
    }

    private void animateOut(final ExternalView view) {
        // Views already hidden are skipped, so repeated hide calls during an exit animation start
        // no second animator.
        if (view == null || view.isHidden()) {
            return;
        }

        view.markHidden();

        // The exit animation comes from the view's createShowAnimation; null removes the window at
        // once.
        ValueAnimator animator = view.createShowAnimation();

        if (animator != null) {
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationState.onNext(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Removes the view only if it is still tracked, so release and window removal
                    // are not repeated for a view already dropped.
                    if (views.contains(view)) {
                        removeView(view);
                    }

                    animationState.onNext(false);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    animationState.onNext(false);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    animationState.onNext(true);
                }
            });

            animator.start();
        } else {
            removeView(view);
        }
    }


    /**
     * Unsubscribes and unbinds the view, removes its window, then stops tracking it, so showView
     * can add it again afterward.
     */
    private void removeView(ExternalView view) {
        view.release();
        removeWindowView(view.getView());
        views.remove(view);
    }

    public synchronized int getViewCount() {
        return views.size();
    }

    public void moveView(final ExternalView view, final int posX, final int posY, final OnResultListener<Void> callback) {
        if (view == null) {
            return;
        }

        // The start point is captured once, so every frame interpolates from the original position
        // rather than from the moving one.
        final int x = view.getLayoutParams2().x;
        final int y = view.getLayoutParams2().y;


        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Linear blend of start and target by the animated fraction, truncated by the int
            // cast. For example, moving from x=100 to posX=300 at value 0.5 gives
            // (int)(200*0.5)+100 = 200.
            int newX = (int) ((posX - x) * value) + x;
            int newY = (int) ((posY - y) * value) + y;

            view.setPosition(newX, newY);
            // update pushes the new params to the window and notifies children on every frame.
            view.update();

        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationState.onNext(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onResult(null);
                }

                animationState.onNext(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationState.onNext(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                animationState.onNext(true);
            }
        });

        // Runs for 350 ms and slows toward the target.
        animator.setDuration(350);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Shifts top up by half the bounds height. For example, bounds from 20 to 100 and top 500 give
     * 500 - 40 = 460. Null bounds give 0.
     */
    public int centerVertically(BoundsView boundsView, int top) {
        if (boundsView == null) {
            return 0;
        }

        Rect rect = new Rect();
        boundsView.readBounds(rect);

        return top - (rect.bottom - rect.top) / 2;
    }

    /**
     * Same rule applied to width: left minus half of (right - left); null bounds give 0.
     */
    public int centerHorizontally(BoundsView boundsView, int left) {

        if (boundsView == null) {
            return 0;
        }
        Rect rect = new Rect();
        boundsView.readBounds(rect);

        return left - (rect.right - rect.left) / 2;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name; returns 0 if that resource
        // is not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Fills the caller's point with the default display size in pixels.
     */
    public void getDisplaySize(Point displaySize) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getSize(displaySize);
        } else {
            windowManager.getDefaultDisplay().getSize(displaySize);
        }
    }

    /**
     * Shifts left and right by half the bounds width and top and bottom by half its height, so the
     * rectangle moves but keeps its size. For example, rect 100,200,300,400 with 40x60 bounds
     * gives 80,170,280,370. Null input gives an empty rect.
     */
    public Rect centerRect(BoundsView boundsView, Rect rect) {
        if (boundsView == null || rect == null) {
            return new Rect();
        }

        int left = centerHorizontally(boundsView, rect.left);
        int top = centerVertically(boundsView, rect.top);

        int right = centerHorizontally(boundsView, rect.right);
        int bottom = centerVertically(boundsView, rect.bottom);

        return new Rect(left, top, right, bottom);
    }

    /**
     * Height and width both come from getDisplaySize on a fresh point.
     */
    public int getScreenHeight() {
        Point size = new Point();

        getDisplaySize(size);

        return size.y;
    }

    public int getScreenWidth() {
        Point size = new Point();

        getDisplaySize(size);

        return size.x;
    }
}
