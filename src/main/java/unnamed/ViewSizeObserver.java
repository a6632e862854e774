package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Hands the watched view's width and height to onSize from attach() until detach(): once at
 * attach when the view is laid out, then on each layout that changes its size.
 */
public final class ViewSizeObserver implements View.OnLayoutChangeListener {
    public final View view;
    public final Function2<Integer, Integer, ?> onSize;

    public ViewSizeObserver(View view, Function2<Integer, Integer, ?> onSize) {
        this.view = view;
        this.onSize = onSize;
    }

    public void attach() {
        view.addOnLayoutChangeListener(this);
        if (view.getWidth() > 0 || view.getHeight() > 0) {
            onSize.invoke(view.getWidth(), view.getHeight());
        }
    }

    public void detach() {
        view.removeOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        if (width != oldRight - oldLeft || height != oldBottom - oldTop) {
            onSize.invoke(width, height);
        }
    }
}
