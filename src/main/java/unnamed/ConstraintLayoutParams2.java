/*
 * GravityLayoutParams subclass that adds a mutable index; each constructor forwards to the
 * matching superclass constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ConstraintLayoutParams2 extends GravityLayoutParams {
    /**
     * Starts at 0 and is only set by outside code.
     */
    public int index;

    public ConstraintLayoutParams2() {
    }

    public ConstraintLayoutParams2(GravityLayoutParams source) {
        super(source);
    }

    public ConstraintLayoutParams2(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ConstraintLayoutParams2(ViewGroup.LayoutParams source) {
        super(source);
    }
}
