/*
 * ScrollView that forwards each scroll-position change to a single optional listener, passing
 * itself along with the new and previous offsets. Setting the listener to null stops the
 * callbacks.
 */
package com.evvitia.roboform.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public final class ObservableScrollView extends ScrollView {

    public ObservableScrollViewListener scrollListener;

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public final void setScrollViewListener(ObservableScrollViewListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    public final void onScrollChanged(int x, int newY, int l, int oldY ) {
        // The superclass runs first, so the listener is called after the view's own scroll
        // handling.
        super.onScrollChanged(x, newY, l, oldY);
        if(scrollListener != null) {
            scrollListener.onScrollChanged(this, x, newY, l, oldY);
        }
    }
}
