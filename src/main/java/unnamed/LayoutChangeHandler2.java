/*
 * One layout-change listener serves two unrelated screens and picks its behaviour from mode. Mode
 * 0 sizes a safe note's content to the scroll view's inner height and then asks the note editor
 * fragment for focus. Any other mode refreshes an index scroll bar's visibility after its recycler
 * view finishes a layout. The target and owner fields are cast according to mode, so whoever
 * constructs the listener must pair them to match.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.ui.IndexScrollBar;
import com.evvitia.roboform.filefragments.safenote.EditSafenoteFileFragment;
import com.evvitia.roboform.uielements.SafeNoteContentLayout;

public final class LayoutChangeHandler2 implements View.OnLayoutChangeListener {
    /**
     * Mode 0 expects a NoteEditBinding target and an EditSafenoteFileFragment owner; any other
     * value expects an IndexScrollBar target and a RecyclerView owner. A mismatched pair fails
     * with ClassCastException on the first layout.
     */
    public final int mode;
    public final Object target;
    public final Object owner;

    public LayoutChangeHandler2(int mode, Object target, Object owner) {
        this.mode = mode;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode){
            case 0:
                NoteEditBinding binding = (NoteEditBinding)this.target;
                EditSafenoteFileFragment fragment = (EditSafenoteFileFragment)this.owner;
                // The branch acts only when the bounds really changed, so a relayout at the same
                // size does not request focus again.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    SafeNoteContentLayout contentLayout = binding.noteContentLayout;
                    View scrollView = binding.scrollView;
                    // The laid-out view's height minus the scroll view's vertical padding, e.g.
                    // top 100 and bottom 900 with padding 16 and 24 give 760; a negative result is
                    // clamped to 0.
                    int height = bottom - top - scrollView.getPaddingTop() - scrollView.getPaddingBottom();
                    contentLayout.setBoundedViewportHeight(height < 0 ? 0 : height);
                    fragment.requestEditorFocus();
                }
                return;
            default:
                IndexScrollBar bar = (IndexScrollBar)this.target;
                RecyclerView recyclerView = (RecyclerView)this.owner;
                // The refresh is skipped when both the layout manager and its cached value are the
                // same as on the previous pass, so repeated layouts don't recompute visibility.
                if (kotlin.jvm.internal.Intrinsics.areEqual(bar.layoutManager, recyclerView.getLayoutManager())) {
                    androidx.recyclerview.widget.b current = recyclerView.getLayoutManager();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(current != null ? Integer.valueOf(current.u0) : null, bar.pendingPosition)) {
                        return;
                    }
                }

                AuthLog.logVerbose("IndexScrollBar", "recyclerView finished Layout");
                androidx.recyclerview.widget.b layoutManager = recyclerView.getLayoutManager();
                // The layout manager and its value are cached here so the check at the top of this
                // branch can compare against them on the next layout.
                bar.layoutManager = layoutManager;
                bar.pendingPosition = layoutManager != null ? Integer.valueOf(layoutManager.u0) : null;
                boolean visible = IndexScrollBar.isIndexVisible(recyclerView);
                AuthLog.logVerbose("IndexScrollBar", "setRecyclerView: visible = " + visible);
                bar.changeVisibility(visible);
                return;
        }

    }
}
