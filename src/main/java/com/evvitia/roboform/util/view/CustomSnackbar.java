/*
 * Wraps a support-library Snackbar so it shows an inflated custom layout instead of its own text.
 * The constructor hides the built-in text, whitens the background, strips padding, sizes the bar
 * to wrap its content at bottom center, and inserts the content view. A one-shot global-layout
 * listener installs SwipeBehavior, which reads swipeDismissEnabled whenever it is asked, so
 * setSwipeDismissEnabled takes effect at any time. On each real change of bounds, a layout-change
 * listener calls the onLayoutReady hook and then sets the content width from the snack_error_width
 * resource; subclasses can override the hook and fill the layout via getContentView.
 */
package com.evvitia.roboform.util.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.R;

public class CustomSnackbar {

    private Snackbar snackbar;
    private View contentView;
    private Context context;
    private boolean swipeDismissEnabled = true;

    public CustomSnackbar(CoordinatorLayout parentLayout, int resId, int duration) {
        // The text is empty because the built-in TextView is hidden below and the inflated layout
        // supplies all content.
        snackbar = Snackbar.make(parentLayout, "", duration);
        context = parentLayout.getContext();

        // This cast relies on getView returning the support library's SnackbarLayout.
        final Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        TextView textView = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
        textView.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundColor(Color.WHITE);

        // Runs once after the first layout pass and then removes itself; the instanceof check
        // skips the swap when the params are not CoordinatorLayout params.
        snackbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = snackbarLayout.getLayoutParams();
                if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                    ((CoordinatorLayout.LayoutParams) layoutParams).setBehavior(new SwipeBehavior());
                    snackbarLayout.setLayoutParams(layoutParams);
                }

                snackbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        snackbarLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                onContentLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            }
        });

        // Assumes the params are already CoordinatorLayout params at construction; otherwise this
        // cast throws ClassCastException.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) snackbarLayout.getLayoutParams();
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.c = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        snackbarLayout.setLayoutParams(layoutParams);
        snackbarLayout.setPadding(0, 0, 0, 0);

        // The content wraps its size and is pinned to the left of the bar; its width may be
        // replaced later in onContentLayoutChanged.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.LEFT;

        // Inflated with no parent, so the root's layout attributes in resId are dropped and
        // contentParams apply instead.
        contentView = LayoutInflater.from(context).inflate(resId, null);
        // Index 0 places the content before the hidden text view in child order.
        snackbarLayout.addView(contentView, 0, contentParams);

        // setElevation exists only from Lollipop on, so older devices get no shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentView.setElevation(4f);
        }
    }

    void onContentLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Skips the all-zero bounds seen before the view is placed, and the next check skips
        // passes with unchanged bounds, so setting the same params again does nothing further.
        if (left != 0 || top != 0 || right != 0 || bottom != 0) {
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                onLayoutReady();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                // The resource holds either WRAP_CONTENT (-2) or a width in dp; for example, 320
                // becomes 320 dp converted to pixels by MetricsConverter.dpToPx.
                if (context.getResources().getInteger(R.integer.snack_error_width) == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                } else {
                    params.width = MetricsConverter.dpToPx(context,
                            context.getResources().getInteger(R.integer.snack_error_width));
                }

                contentView.setLayoutParams(params);
            }
        }
    }

    public void show() {
        snackbar.c();
    }

    public void dismiss() {
        snackbar.d();
    }

    public View getContentView() {
        return contentView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * An empty hook, called on each real bounds change before the content width is updated;
     * subclasses override it.
     */
    protected void onLayoutReady() {

    }

    public void setSwipeDismissEnabled(boolean swipeDismissEnabled) {
        this.swipeDismissEnabled = swipeDismissEnabled;
    }

    /**
     * An inner class, not a static one, so it can read the enclosing snackbar's
     * swipeDismissEnabled flag.
     */
    public class SwipeBehavior extends SwipeDismissBehavior<Snackbar.SnackbarLayout> {

        @Override
        public boolean canSwipeDismissView(View child) {
            return swipeDismissEnabled;
        }
    }
}
