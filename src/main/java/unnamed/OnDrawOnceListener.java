package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OnDrawOnceListener implements ViewTreeObserver.OnDrawListener {
    public final DrawCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference viewRef;

    public OnDrawOnceListener(View view, DrawCallback drawCallback) {
        this.viewRef = new AtomicReference(view);
        this.callback = drawCallback;
    }

    @Override
    public final void onDraw() {
        View view = (View) this.viewRef.getAndSet(null);
        if (view != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new FirstDrawLayoutListener(0, this, view));
            this.handler.postAtFrontOfQueue(this.callback);
        }
    }
}
