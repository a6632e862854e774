/*
 * Gives a scrolling content view the app bar's standard scrolling-view layout behavior, built from
 * layout attributes, and keeps the constructing context in a field.
 */
package com.evvitia.roboform.main.behavior;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public final class WebContentBehavior extends AppBarLayout.ScrollingViewBehavior {
    private final Context context;

    public WebContentBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }
}
