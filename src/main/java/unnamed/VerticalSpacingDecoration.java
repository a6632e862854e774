/*
 * RecyclerView decoration that gives every item the same top and bottom inset.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VerticalSpacingDecoration extends RecyclerView.ItemDecoration {

    public VerticalSpacingDecoration(int offset) {
        this.offset = offset;
    }

    public final int offset;


    
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and right stay as passed in, so adjacent items end up two offsets apart.
        outRect.bottom = outRect.top = offset;
    }
}
