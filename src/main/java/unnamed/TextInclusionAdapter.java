/*
 * Adapts a two-argument callback to Layout.TextInclusionStrategy; the callback's result is cast to
 * Boolean and unboxed, so a null result throws NullPointerException.
 */
package unnamed;

import android.graphics.RectF;
import android.text.Layout;

public final class TextInclusionAdapter implements Layout.TextInclusionStrategy {

    public final Invocable callback;

    public TextInclusionAdapter(Invocable callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isSegmentInside(RectF allocatedLine, RectF segmentRect) {
        return ((Boolean)this.callback.invoke(allocatedLine, segmentRect)).booleanValue();
    }
}
