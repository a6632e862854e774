package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

/**
 * Runs a task after each layout pass of a view's tree, between start() and stop()
 * (SettingsActivity: the pane-mode check when the window size changes).
 */
public final class ViewLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Function0 onLayout;

    public ViewLayoutWatcher(View view, Function0 onLayout) {
        this.view = view;
        this.onLayout = onLayout;
    }

    public void start() {
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void stop() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        onLayout.invoke();
    }
}
