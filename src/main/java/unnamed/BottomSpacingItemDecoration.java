package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a 25 px gap under every row of a list (the domain-equivalence groups).
 */
public final class BottomSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public BottomSpacingItemDecoration(){
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state){
        rect.bottom=25;
    }

}
