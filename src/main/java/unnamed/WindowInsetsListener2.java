/*
 * Callback given a view and its window insets wrapper, returning a wrapper.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener2 {
    WindowInsetsWrapper onApplyWindowInsets(View v, WindowInsetsWrapper insets);
}
