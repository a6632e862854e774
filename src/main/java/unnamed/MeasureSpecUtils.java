package unnamed;

import android.view.View;

import kotlinx.serialization.KSerializer;

public abstract class MeasureSpecUtils {

    public static final KSerializer[] serializers = new KSerializer[0];

    // An UNSPECIFIED spec stays unbounded; otherwise its size becomes an AT_MOST bound.
    public static final int toExactMeasureSpec(int value) {
        Integer integerNotNull = null;
        boolean z = View.MeasureSpec.getMode(value) == 0;
        int reducedMeasureSpec = View.MeasureSpec.getSize(value);
        if (!z) {
            integerNotNull = Integer.valueOf(reducedMeasureSpec);
        }
        return integerNotNull == null
                ? View.MeasureSpec.makeMeasureSpec(0, 0)
                : View.MeasureSpec.makeMeasureSpec(integerNotNull, Integer.MIN_VALUE);
    }
}
