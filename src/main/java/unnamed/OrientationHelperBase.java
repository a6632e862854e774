/*
 * Base for measurement helpers along one axis. Subclasses supply the start, end, padding and size
 * queries, and the base adds a factory plus a record of the last total space. createHelper picks
 * the helper for orientation 0 or 1, and getTotalSpaceChange compares the current total space with
 * lastOffset.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelperBase {
    public int lastOffset;
    public final Object layoutManager;
    public final Object tmpRect;

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMeasurementSize(View view);

    public abstract int getChildMeasurement(View view);

    public abstract int getStartAfterPadding();

    public abstract int getStartPadding();

    public abstract int getOtherDimension();

    public abstract int getTotalSpace();

    public abstract void offsetChildren(int offset);

    /**
     * Orientations 0 and 1 both build an OrientationHelperAdapter with n passed through. Any other
     * value goes to ThrowHelpers2.throwIllegalArgument, and null is returned if that call comes
     * back.
     */
    public static OrientationHelperBase createHelper(final androidx.recyclerview.widget.b b, final int n) {
        Object instance = null;
        Label_0030:
        {
            if (n != 0) {
                if (n == 1) {
                    break Label_0030;
                }
                ThrowHelpers2.throwIllegalArgument("invalid orientation");
                return null;
            } else {
                instance = new OrientationHelperAdapter(b, n);
            }
            return (OrientationHelperBase) instance;
        }
        instance = new OrientationHelperAdapter(b, n);
        return (OrientationHelperBase) instance;
    }

    /**
     * Integer.MIN_VALUE means nothing has been recorded, giving 0; otherwise, with lastOffset 500
     * and getTotalSpace 620, the change is 120.
     */
    public int getTotalSpaceChange() {
        if (Integer.MIN_VALUE == this.lastOffset) {
            return 0;
        }
        return this.getTotalSpace() - this.lastOffset;
    }


    /**
     * Starts lastOffset at the Integer.MIN_VALUE sentinel, so getTotalSpaceChange reports 0 until
     * lastOffset is set.
     */
    public OrientationHelperBase(final androidx.recyclerview.widget.b layoutManager) {
        this.lastOffset = Integer.MIN_VALUE;
        this.tmpRect = new Rect();
        this.layoutManager = layoutManager;
    }

    /**
     * Starts lastOffset at 0, so getTotalSpaceChange returns the full getTotalSpace until
     * lastOffset is updated; this path uses a MutableRect instead of a Rect.
     */
    public OrientationHelperBase(ResultCallback5 layoutManager) {
        this.lastOffset = 0;
        this.tmpRect = new MutableRect();
        this.layoutManager = layoutManager;
    }

}
