package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

/**
 * Picks the scroll delegate that fits the running SDK version.
 */
public final class NestedScrollHelper {

    public final ScrollListener scrollDelegate;

    public NestedScrollHelper(NestedScrollView view) {
        // SDK 35 and newer use ScrollFeedbackAdapter; older versions fall back to ViewUtils(23).
        if (Build.VERSION.SDK_INT >= 35) {
            this.scrollDelegate = new ScrollFeedbackAdapter(view);
        } else {
            this.scrollDelegate = new ViewUtils(23);
        }
    }
}
