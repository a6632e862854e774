/*
 * Abstract ConstraintLayout base implementing ViewContract, exposing a static default style value
 * of zero.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintLayoutBase extends ConstraintLayout implements ViewContract {
    public static final int DEFAULT_STYLE;

    static {
        DEFAULT_STYLE = 0;
    }

    protected ConstraintLayoutBase() {
        super(null);
    }
}
