/*
 * A plain View that reports each size change to at most one listener, passing itself with the new
 * and old width and height; setListener replaces the listener, and null stops the reports.
 */
package com.evvitia.lib_util.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class SizeChangedObservableView extends View {
    public interface OnViewSizeChangedListener {
        void onViewSizeChanged(View v, int w, int h, int oldw, int oldh);
    }

    private OnViewSizeChangedListener listener;

    public SizeChangedObservableView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs after the superclass has handled the change; on the first layout the old width and
        // height are 0.
        if (listener != null) listener.onViewSizeChanged(this, w, h, oldw, oldh);
    }

    public void setListener(OnViewSizeChangedListener listener) {
        this.listener = listener;
    }

    public SizeChangedObservableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangedObservableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The four-argument View constructor exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SizeChangedObservableView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }
}
