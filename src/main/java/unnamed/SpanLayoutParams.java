package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class SpanLayoutParams extends CustomLayoutParams {
    public SpanInfo spanInfo;
    public SpanLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }
    public SpanLayoutParams(int width, int height) {
        super(width, height);
    }
    public SpanLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
    public SpanLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
