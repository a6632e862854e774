package com.evvitia.roboform.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import unnamed.CustomLayoutParams;

/**
 * Sizes every child to a fraction of the padded extent, however its layout params are created.
 */
public final class PeekingLinearLayoutManager extends LinearLayoutManager {
    public PeekingLinearLayoutManager(Context context, AttributeSet attributeSet,
                                      int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    /**
     * Children fill 90% of the inner extent, which leaves 10% of it uncovered.
     */
    public final float peekRatio = 0.9F;

    /**
     * All three generators pass through applyPeekSize, so no creation path returns unsized params.
     */
    @Override // androidx.recyclerview.widget.LinearLayoutManager,
    // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final CustomLayoutParams generateDefaultLayoutParams() {
        CustomLayoutParams generateDefaultLayoutParams = super.generateDefaultLayoutParams();
        applyPeekSize(generateDefaultLayoutParams);
        return generateDefaultLayoutParams;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager,
    // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final CustomLayoutParams generateLayoutParams(Context context,
                                                         AttributeSet attributeSet) {
        CustomLayoutParams CustomLayoutParams = new CustomLayoutParams(context, attributeSet);
        applyPeekSize(CustomLayoutParams);
        return CustomLayoutParams;
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager,
    // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final CustomLayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        CustomLayoutParams generateLayoutParams = super.generateLayoutParams(layoutParams);
        applyPeekSize(generateLayoutParams);
        return generateLayoutParams;
    }

    /**
     * Overwrites width when v0 is 0 and height when v0 is 1; any other value leaves the params
     * untouched. Example: t0 = 1000 with padding 20 on each side gives (1000 - 40) * 0.9 = 864,
     * truncated toward zero.
     */
    public final void applyPeekSize(CustomLayoutParams CustomLayoutParams) {
        int i = this.v0;
        if (i == 0) {
            CustomLayoutParams.width = (int) (((t0 - getPaddingStart()) - getPaddingEnd()) * peekRatio);
        } else {
            if (i != 1) {
                return;
            }
            CustomLayoutParams.height = (int) (((t0 - getPaddingTop()) - getPaddingBottom()) * peekRatio);
        }
    }
}
