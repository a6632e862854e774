/*
 * Single shared instance exposing handleEvent for a view, a touch event and a touch state.
 */
package unnamed;

import android.view.View;

public final class ViewEventHandler {

    public static final ViewEventHandler INSTANCE = new ViewEventHandler();

    public final boolean handleEvent(View view, TouchEvent touchEvent, TouchState touchState) {
        throw null;
    }
}
