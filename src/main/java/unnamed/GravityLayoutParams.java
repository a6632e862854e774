/*
 * Margin layout params with an extra gravity field. The no-argument constructor sets fixed size
 * and gravity defaults, the copy constructor keeps the source's gravity, and the other two
 * constructors leave it at 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;

    public GravityLayoutParams(GravityLayoutParams source) {
        super((ViewGroup.MarginLayoutParams) source);
        this.gravity = 0;
        this.gravity = source.gravity;
    }

    public GravityLayoutParams() {
        super(-2, -2);
        this.gravity = 8388627;
    }

    public GravityLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        this.gravity = 0;
    }

    public GravityLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }
}
