/*
 * Item decoration whose spacing mode is fixed by the constructor used. The two-argument form (mode
 * 0) treats values as dp and converts them per item with the view's display density. It pads every
 * item left and right, adds 16 dp above the first item and 8 dp below the last. The four-argument
 * form (mode 1) applies its values as raw pixels to all four sides of every item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int layoutMode;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public SpacingItemDecoration(int leftDp, int rightDp) {
        super();
        layoutMode = 0;
        left = leftDp;
        top = 16;
        right = rightDp;
        bottom = 8;
    }

    public static int dpToPx(Context context, int dp) {
        // Scales by densityDpi / 160 and truncates: 8 dp at 480 dpi is 24 px, and at 420 dpi it is
        // 8 * 2.625 = 21 px.
        return (int) (((float) dp) * (((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f));
    }

    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        super();
        layoutMode = 1;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view,
                               final RecyclerView parent, final RecyclerView.State state) {
        outRect.getClass();
        view.getClass();
        state.getClass();
        switch (layoutMode) {
            case 0:
                // Values are in dp; top applies to the first item only, bottom to the last.
                final Context context = view.getContext();
                context.getClass();
                outRect.left = dpToPx(context, left);
                outRect.right = dpToPx(context, right);
                final RecyclerView.ViewHolder holder = parent.findContainingViewHolder(view);
                // A view outside any holder gets -1, so it is never treated as the first item.
                final int position = holder != null ? holder.getPosition() : -1;
                if (position == 0) {
                    outRect.top = dpToPx(context, top);
                }
                final RecyclerView.Adapter<?> adapter = parent.getAdapter();
                final int count = adapter != null ? adapter.getItemCount() : 0;
                // The count check keeps position -1 from matching count - 1 when the list is
                // empty. A single item is both first and last, so it gets both top and bottom
                // space.
                if (count >= 1 && position == count - 1) {
                    outRect.bottom = dpToPx(context, bottom);
                }
                break;
            default:
                // The base call zeroes the rect, and the four assignments below then overwrite
                // every side.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = left;
                outRect.top = top;
                outRect.right = right;
                outRect.bottom = bottom;
                break;
        }
    }
}
