/*
 * Wraps a Material Snackbar so that it can show an inflated custom layout in place of its own
 * text. The two-argument constructor only creates the snackbar with empty text and keeps the
 * layout's context. The three-argument constructor also hides the built-in text view and makes the
 * snackbar layout white, wrap-content and unpadded. It inserts the custom view as the first child
 * and installs a swipe behavior that consults the dismissible flag. Subclasses hook in through
 * onLayoutChanged, which runs whenever the layout moves to new non-zero bounds, just before the
 * custom view's width is reapplied from a resource integer.
 */
package com.evvitia.roboform.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.roboform.R;

public class CustomSnackbar {
    private Snackbar snackbar;
    private Context context;
    private View customView;
    /**
     * Read on every call of SwipeBehavior.canSwipeDismissView, so changing it after the snackbar
     * is shown still affects later swipes.
     */
    private boolean dismissible = true;
    /**
     * Starts as an empty string; within this class it is only stored and returned, never put on
     * the snackbar.
     */
    private String message = "";

    public CustomSnackbar(CoordinatorLayout coordinatorLayout, int duration) {
        // The text is empty because the custom-layout constructor hides the built-in text view and
        // shows its own view instead.
        snackbar = Snackbar.make(coordinatorLayout, "", duration);
        context = coordinatorLayout.getContext();
    }

    public CustomSnackbar(CoordinatorLayout coordinatorLayout, int layoutId, int duration) {
        this(coordinatorLayout, duration);
        // This cast throws ClassCastException unless the view held by the snackbar is a
        // Snackbar.SnackbarLayout.
        final Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.h();
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        // INVISIBLE rather than GONE, so the text view keeps taking its space in the layout while
        // not being drawn.
        textView.setVisibility(View.INVISIBLE);
        snackbarLayout.setBackgroundColor(Color.WHITE);

        // Runs once, on the first global layout: if the params are CoordinatorLayout params by
        // then, SwipeBehavior is installed, and the listener removes itself so that later layouts
        // do not reinstall it.
        snackbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = snackbarLayout.getLayoutParams();
                if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams;
                    params.setBehavior(new SwipeBehavior());
                    snackbarLayout.setLayoutParams(params);
                }
                snackbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        snackbar.a(new Snackbar.Callback());

        // Fires on every bounds change, but customView is assigned further down in this
        // constructor, so it is set before any layout pass can call this. The guards skip all-zero
        // bounds (not laid out yet) and unchanged bounds, so work is done only on a real move or
        // resize.
        snackbarLayout.addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    // Zero bounds, nothing to adjust yet
                    if (left == 0 && top == 0 && right == 0 && bottom == 0)
                        return;

                    // Already known layout
                    if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)
                        return;

                    // The subclass hook runs before the width is reset, so any width a subclass
                    // sets on customView here is overwritten below.
                    onLayoutChanged();

                    // The cast holds because customView was added with a FrameLayout.LayoutParams.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) customView.getLayoutParams();
                    // A resource value equal to WRAP_CONTENT (-2) keeps wrap-content; any other
                    // value is treated as dp and converted through MetricsConverter.dpToPx.
                    int width = context.getResources().getInteger(R.integer.custom_snackbar_width);
                    if (width == WindowManager.LayoutParams.WRAP_CONTENT) {
                        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    } else {
                        params.width = MetricsConverter.dpToPx(context, width);
                    }
                    customView.setLayoutParams(params);
                });

        // The cast requires the snackbar layout to already carry CoordinatorLayout.LayoutParams at
        // construction time; otherwise it throws ClassCastException.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarLayout.getLayoutParams();
        params.height = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
        params.width = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
        params.c = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        snackbarLayout.setLayoutParams(params);
        // Removes the layout's own padding so the custom view reaches its edges.
        snackbarLayout.setPadding(0,0,0,0);

        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.LEFT;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root, the inflated layout's own root layout params are dropped and params2
        // applies instead; index 0 puts the view before the hidden text view.
        customView = inflater.inflate(layoutId, null);
        snackbarLayout.addView(customView, 0, params2);
        // setElevation exists only from API 21, and the value is in pixels, not dp.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            customView.setElevation(4);
        }
    }

    /**
     * No-op by default; called from the layout-change listener on each real bounds change.
     */
    protected void onLayoutChanged() {}

    protected void setMessageColor(int color) { ((TextView)getSnackbar().h().findViewById(R.id.snackbar_text)).setTextColor(color); }

    public Snackbar getSnackbar() {
        return snackbar;
    }

    public Context getContext() { return context; }

    public String getMessage() {
        return message;
    }

    public void addCallback(Snackbar.Callback callback){ snackbar.a(callback); }

    public void setDismissible(boolean dismissible) { this.dismissible = dismissible; }

    public View getCustomView() {
        return customView;
    }

    public void show(){
        snackbar.c();
    }

    public void dismiss(){ snackbar.m(); }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * An inner, non-static class, so each instance reads the dismissible field of the
     * CustomSnackbar that created it.
     */
    public class SwipeBehavior extends SwipeDismissBehavior<Snackbar.SnackbarLayout> {
        @Override
        public boolean canSwipeDismissView(View child) {
            return dismissible;
        }
    }

}
