/*
 * Static RecyclerView helpers: resetAdapter reattaches an adapter from scratch, and
 * scrollToPosition jumps so the target item lands at the start of the list.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewUtils {

    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public static final void resetAdapter(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.getClass();
        adapter.getClass();
        // Detaching first and clearing the recycled pool means no earlier view is reused. Every
        // item view is created anew, even when the same adapter instance is passed back.
        recyclerView.setAdapter(null);
        recyclerView.getRecycledViewPool().clear();
        recyclerView.setAdapter(adapter);
    }

    public static final void scrollToPosition(RecyclerView recyclerView, int position) {
        recyclerView.getClass();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            return;
        }

        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
            return;
        }

        // With no layout manager the call does nothing.
        if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
    }
}
