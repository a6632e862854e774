/*
 * Layout-change listener that asks its owner to reapply content width to a RecyclerView. Mode 0
 * watches the RecyclerView itself and reacts to any change of its bounds. Any other mode watches a
 * child, reacts only to horizontal changes and acts on the child's parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int mode;
    public final AdaptiveLayoutHolder owner;

    public RecyclerLayoutChangeListener(AdaptiveLayoutHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int mode = this.mode;
        // Stays null when the view, or its parent, is not a RecyclerView, and then nothing is
        // applied.
        RecyclerView recyclerView = null;
        AdaptiveLayoutHolder owner = this.owner;
        switch (mode) {
            case 0:
                // Returns when all four edges are unchanged; a move from top 0 to 10 with the
                // other edges fixed still triggers.
                if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                    return;
                }
                if (view instanceof RecyclerView) {
                    recyclerView = (RecyclerView) view;
                }
                if (recyclerView != null) {
                    owner.applyContentWidth(recyclerView);
                    return;
                }
                return;
            default:
                // Only horizontal changes of the child affect the parent list.
                if (left == oldLeft && right == oldRight) {
                    return;
                }
                // The parent is used only when it is a RecyclerView.
                ViewParent parent = view.getParent();
                if (parent instanceof RecyclerView) {
                    recyclerView = (RecyclerView) parent;
                }
                if (recyclerView != null) {
                    owner.applyContentWidth(recyclerView);
                    return;
                }
                return;
        }
    }
}
