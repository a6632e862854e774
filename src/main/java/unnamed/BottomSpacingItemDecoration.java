package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpacingItemDecoration extends ItemDecorationBase{

    public BottomSpacingItemDecoration(){
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerState state){
        rect.bottom=25;
    }

}
