package com.evvitia.roboform.listview;

import android.widget.FrameLayout;

/**
 * Abstract base. The constructor is protected, so only subclasses can create it.
 */
public abstract class ProgressView extends FrameLayout {

    protected ProgressView() {
        super(null);
    }
}
