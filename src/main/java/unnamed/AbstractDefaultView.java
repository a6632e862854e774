/*
 * Abstract View base; loading the class sets INITIAL_VALUE to 0 and constructs a
 * ClipOutlineProvider(3).
 */
package unnamed;

import android.view.View;

public abstract class AbstractDefaultView extends View implements DefaultViewInterface {
    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
        new ClipOutlineProvider(3);
    }
}
