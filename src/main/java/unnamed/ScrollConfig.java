/*
 * Reads the platform scroll friction from ViewConfiguration once, when the class first loads, and
 * keeps it in a constant.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ScrollConfig {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();
}
