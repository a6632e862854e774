/*
 * Reports size and offset values for child views and for the enclosing layout along one axis,
 * chosen by orientation at construction. Every method switches on that field, so one instance
 * always answers for the same axis: orientation 0 reads left and right margins and paddings, and
 * any other value reads top and bottom ones. Per-child values come from static helpers on
 * androidx.recyclerview.widget.b combined with the child's CustomLayoutParams margins. Layout-wide
 * values come from the object held in b_2, and n and o share the Rect held in c.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class OrientationHelperAdapter extends i62 {
    // 0 = horizontal, anything else = vertical
    public final int orientation;

    /**
     * The layout manager goes to the i62 constructor, and every layout-wide method here casts b_2
     * back to androidx.recyclerview.widget.b.
     */
    public OrientationHelperAdapter(androidx.recyclerview.widget.b layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override 
    public int b(View view) {
        switch (this.orientation) {
            case 0:
                // The cast throws ClassCastException if a child's layout params are not
                // CustomLayoutParams; the same holds in b, c, d and e.
                CustomLayoutParams layoutParams = (CustomLayoutParams) view.getLayoutParams();
                return androidx.recyclerview.widget.b.Q(view) + layoutParams.rightMargin;
            default:
                CustomLayoutParams layoutParams2 = (CustomLayoutParams) view.getLayoutParams();
                return androidx.recyclerview.widget.b.L(view) + layoutParams2.bottomMargin;
        }
    }

    @Override 
    public int c(View view) {
        switch (this.orientation) {
            case 0:
                CustomLayoutParams layoutParams = (CustomLayoutParams) view.getLayoutParams();
                // Both margins along the axis are added; for example, a helper value of 100 with
                // left margin 4 and right margin 6 returns 110.
                return androidx.recyclerview.widget.b.P(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            default:
                CustomLayoutParams layoutParams2 = (CustomLayoutParams) view.getLayoutParams();
                return androidx.recyclerview.widget.b.O(view) + layoutParams2.topMargin + layoutParams2.bottomMargin;
        }
    }

    @Override 
    public int d(View view) {
        switch (this.orientation) {
            case 0:
                CustomLayoutParams layoutParams = (CustomLayoutParams) view.getLayoutParams();
                // Measures the other axis: orientation 0 uses top and bottom margins here, the
                // same sum that c uses in the vertical case.
                return androidx.recyclerview.widget.b.O(view) + layoutParams.topMargin + layoutParams.bottomMargin;
            default:
                CustomLayoutParams layoutParams2 = (CustomLayoutParams) view.getLayoutParams();
                return androidx.recyclerview.widget.b.P(view) + layoutParams2.leftMargin + layoutParams2.rightMargin;
        }
    }

    @Override 
    public int e(View view) {
        switch (this.orientation) {
            case 0:
                CustomLayoutParams layoutParams = (CustomLayoutParams) view.getLayoutParams();
                // The leading margin is subtracted here, while b adds the trailing one.
                return androidx.recyclerview.widget.b.N(view) - layoutParams.leftMargin;
            default:
                CustomLayoutParams layoutParams2 = (CustomLayoutParams) view.getLayoutParams();
                return androidx.recyclerview.widget.b.R(view) - layoutParams2.topMargin;
        }
    }

    @Override 
    public int f() {
        switch (this.orientation) {
            case 0:
                return ((androidx.recyclerview.widget.b) this.b_2).t0;
            default:
                return ((androidx.recyclerview.widget.b) this.b_2).u0;
        }
    }

    @Override 
    public int g() {
        switch (this.orientation) {
            case 0:
                androidx.recyclerview.widget.b layoutManager = (androidx.recyclerview.widget.b) this.b_2;
                // f's value minus the trailing padding.
                return layoutManager.t0 - layoutManager.getPaddingRight();
            default:
                androidx.recyclerview.widget.b layoutManager2 = (androidx.recyclerview.widget.b) this.b_2;
                return layoutManager2.u0 - layoutManager2.getPaddingBottom();
        }
    }

    @Override 
    public int h() {
        switch (this.orientation) {
            case 0:
                // Trailing padding only, the same amount that g subtracts from f's value.
                return ((androidx.recyclerview.widget.b) this.b_2).getPaddingRight();
            default:
                return ((androidx.recyclerview.widget.b) this.b_2).getPaddingBottom();
        }
    }

    @Override 
    public int i() {
        switch (this.orientation) {
            case 0:
                return ((androidx.recyclerview.widget.b) this.b_2).r0;
            default:
                return ((androidx.recyclerview.widget.b) this.b_2).s0;
        }
    }

    @Override 
    public int j() {
        switch (this.orientation) {
            case 0:
                // Swaps r0 and s0 relative to i, so each axis reads the field that i uses for the
                // other axis.
                return ((androidx.recyclerview.widget.b) this.b_2).s0;
            default:
                return ((androidx.recyclerview.widget.b) this.b_2).r0;
        }
    }

    @Override 
    public int k() {
        switch (this.orientation) {
            case 0:
                // Leading padding, which l removes together with the trailing padding.
                return ((androidx.recyclerview.widget.b) this.b_2).getPaddingLeft();
            default:
                return ((androidx.recyclerview.widget.b) this.b_2).getPaddingTop();
        }
    }

    @Override 
    public int l() {
        switch (this.orientation) {
            case 0:
                androidx.recyclerview.widget.b layoutManager = (androidx.recyclerview.widget.b) this.b_2;
                // Both paddings are removed from f's value; for example, 1080 with left padding 20
                // and right padding 40 gives 1020.
                return layoutManager.t0 - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
            default:
                androidx.recyclerview.widget.b layoutManager2 = (androidx.recyclerview.widget.b) this.b_2;
                return layoutManager2.u0 - layoutManager2.getPaddingTop() - layoutManager2.getPaddingBottom();
        }
    }

    @Override 
    public int n(View view) {
        switch (this.orientation) {
            case 0:
                androidx.recyclerview.widget.b layoutManager = (androidx.recyclerview.widget.b) this.b_2;
                Rect rect = (Rect) this.c;
                // X receives the shared Rect together with the view, and only the right edge is
                // read back, or the bottom edge in the vertical case.
                layoutManager.X(rect, view);
                return rect.right;
            default:
                androidx.recyclerview.widget.b layoutManager2 = (androidx.recyclerview.widget.b) this.b_2;
                Rect rect2 = (Rect) this.c;
                layoutManager2.X(rect2, view);
                return rect2.bottom;
        }
    }

    @Override 
    public int o(View view) {
        switch (this.orientation) {
            case 0:
                androidx.recyclerview.widget.b layoutManager = (androidx.recyclerview.widget.b) this.b_2;
                Rect rect = (Rect) this.c;
                layoutManager.X(rect, view);
                // Uses the same shared Rect as n but reads the leading edge instead.
                return rect.left;
            default:
                androidx.recyclerview.widget.b layoutManager2 = (androidx.recyclerview.widget.b) this.b_2;
                Rect rect2 = (Rect) this.c;
                layoutManager2.X(rect2, view);
                return rect2.top;
        }
    }

    @Override 
    public void p(int offset) {
        // The only method here that returns nothing; it passes the offset to d0 for orientation 0
        // and to e0 otherwise.
        switch (this.orientation) {
            case 0:
                ((androidx.recyclerview.widget.b) this.b_2).d0(offset);
                return;
            default:
                ((androidx.recyclerview.widget.b) this.b_2).e0(offset);
                return;
        }
    }
}
