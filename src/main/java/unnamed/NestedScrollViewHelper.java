package unnamed;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Sets up the scroll view of a screen with a collapsing app bar: its scrolling is passed on to the
 * app bar (nested scrolling), so the bar collapses as the content scrolls.
 */
public final class NestedScrollViewHelper {
    private NestedScrollViewHelper() {
    }

    public static void install(NestedScrollView scrollView) {
        ViewCompat.setNestedScrollingEnabled(scrollView, true);
    }
}
