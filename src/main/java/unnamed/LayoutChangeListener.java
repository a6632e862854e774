package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Watches a view's size: once started, each layout pass that changes its width or height calls
 * callback.invoke(width, height); stop() detaches it.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final View view;
    public final Function2<Object, Object, Object> callback;

    public LayoutChangeListener(View view, Function2<Object, Object, Object> callback) {
        this.view = view;
        this.callback = callback;
    }

    public final void start() {
        this.view.addOnLayoutChangeListener(this);
    }

    public final void stop() {
        this.view.removeOnLayoutChangeListener(this);
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        if (width != oldRight - oldLeft || height != oldBottom - oldTop) {
            this.callback.invoke(width, height);
        }
    }
}
