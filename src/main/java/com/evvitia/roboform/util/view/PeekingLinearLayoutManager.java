/*
 * Sizes each child along the scroll axis to a fraction of the padded inner extent. All three
 * layout-params factories (default, from XML attributes, and from existing params) build their
 * params and pass them through applyPeekSize before returning, so children get the same size
 * whichever route creates their params. The size is read from the manager's width or height at the
 * moment the params are made.
 */
package com.evvitia.roboform.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PeekingLinearLayoutManager extends LinearLayoutManager {
    /**
     * Constructor used for XML inflation. The super constructor reads orientation and reverse
     * layout from the attributes and style arguments, and the ratio is fixed at 0.9.
     */
    public PeekingLinearLayoutManager(Context context, AttributeSet attributeSet,
                                      int i, int i2) {
        super(context, attributeSet, i, i2);
        this.peekRatio = 0.9F;
    }

    /**
     * Programmatic constructor, where the caller chooses the ratio. Orientation uses the
     * LinearLayoutManager constants: 0 is horizontal and 1 is vertical.
     */
    public PeekingLinearLayoutManager(Context context, float peekRatio, int orientation,
                                      boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.peekRatio = peekRatio;
    }

    /**
     * Children fill this fraction of the inner extent (90% when inflated from a layout), which
     * leaves the rest of it uncovered.
     */
    public final float peekRatio;

    @Override // androidx.recyclerview.widget.LinearLayoutManager,
    // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams generateDefaultLayoutParams = super.generateDefaultLayoutParams();
        applyPeekSize(generateDefaultLayoutParams);
        return generateDefaultLayoutParams;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager,
    // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final RecyclerView.LayoutParams generateLayoutParams(Context context,
                                                         AttributeSet attributeSet) {
        // Params are built straight from the attributes rather than through super, then resized. A
        // size set in XML along the scroll axis is therefore always replaced.
        RecyclerView.LayoutParams CustomLayoutParams = new RecyclerView.LayoutParams(context, attributeSet);
        applyPeekSize(CustomLayoutParams);
        return CustomLayoutParams;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager,
    // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        RecyclerView.LayoutParams generateLayoutParams = super.generateLayoutParams(layoutParams);
        applyPeekSize(generateLayoutParams);
        return generateLayoutParams;
    }

    /**
     * Overwrites width when horizontal (0) and height when vertical (1); any other value leaves
     * the params untouched. Example: width 1000 with padding 20 on each side gives
     * (1000 - 40) * 0.9 = 864, truncated toward zero.
     */
    public final void applyPeekSize(RecyclerView.LayoutParams CustomLayoutParams) {
        // The width or height is read at call time, so params generated before the manager has
        // been measured use whatever size it reports then.
        int i = getOrientation();
        if (i == 0) {
            CustomLayoutParams.width = (int) (((getWidth() - getPaddingStart()) - getPaddingEnd()) * peekRatio);
        } else {
            if (i != 1) {
                return;
            }
            CustomLayoutParams.height = (int) (((getHeight() - getPaddingTop()) - getPaddingBottom()) * peekRatio);
        }
    }
}
