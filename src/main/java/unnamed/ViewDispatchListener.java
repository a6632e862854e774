/*
 * Int callback that normalizes the incoming value and passes it, with the stored view, to p18.i.
 */
package unnamed;

import android.view.View;

public final class ViewDispatchListener implements IntCallback {
    public final int mode;
    public final View view;

    public ViewDispatchListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onResult(int value) {
        // Both branches compute the same result; they differ only in that modes other than 0 cast
        // the view to androidx.compose.ui.platform.c, which throws ClassCastException for any
        // other view.
        int mode = this.mode;
        View view = this.view;
        int result = 1;
        // Values 0, 1, 3, 6, 9, 13, 16, 17, 21, 22, 23, 26 and 27 pass through unchanged; any
        // other value becomes -1. For example 16 stays 16 while 5 becomes -1.
        switch (mode) {
            case 0:
                if (value == 16) {
                    result = 16;
                } else if (value == 6) {
                    result = 6;
                } else if (value == 13) {
                    result = 13;
                } else if (value == 23) {
                    result = 23;
                } else if (value == 3) {
                    result = 3;
                } else if (value == 0) {
                    result = 0;
                } else if (value == 17) {
                    result = 17;
                } else if (value == 27) {
                    result = 27;
                } else if (value == 26) {
                    result = 26;
                } else if (value == 9) {
                    result = 9;
                } else if (value == 22) {
                    result = 22;
                } else if (value == 21) {
                    result = 21;
                } else if (value != 1) {
                    result = -1;
                }
                p18.i(view, result);
                return;
            default:
                if (value == 16) {
                    result = 16;
                } else if (value == 6) {
                    result = 6;
                } else if (value == 13) {
                    result = 13;
                } else if (value == 23) {
                    result = 23;
                } else if (value == 3) {
                    result = 3;
                } else if (value == 0) {
                    result = 0;
                } else if (value == 17) {
                    result = 17;
                } else if (value == 27) {
                    result = 27;
                } else if (value == 26) {
                    result = 26;
                } else if (value == 9) {
                    result = 9;
                } else if (value == 22) {
                    result = 22;
                } else if (value == 21) {
                    result = 21;
                } else if (value != 1) {
                    result = -1;
                }
                // Same mapping as mode 0; a view that isn't of the cast type fails here before
                // p18.i is called.
                p18.i((androidx.compose.ui.platform.c) view, result);
        }
    }
}
