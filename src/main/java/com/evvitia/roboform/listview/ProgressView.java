package com.evvitia.roboform.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Abstract base. The constructors are protected, so only subclasses can create it; each
 * subclass shows progress its own way.
 */
public abstract class ProgressView extends FrameLayout {

    protected ProgressView() {
        super(null);
    }

    protected ProgressView(Context context) {
        super(context);
    }

    protected ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setProgress(Integer progress);
}
