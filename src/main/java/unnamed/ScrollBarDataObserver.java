/*
 * Forwards each adapter data change to the target chosen by kind. target is cast to that kind's
 * type on every call, so a target of the wrong type fails with ClassCastException at the first
 * change. The range callbacks ignore their position and count arguments, so each change is handled
 * as a change to the whole list.
 */
package unnamed;

import com.evvitia.lib_util.ui.IndexScrollBar;

public final class ScrollBarDataObserver extends AdapterDataObserver {
    // 0: refreshable list, 1: index scroll bar, otherwise a change listener
    public final int kind;
    /**
     * Declared as Object, so its runtime type must match what kind expects.
     */
    public final Object target;

    public ScrollBarDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Every change for kind 0 ends here, because the range callbacks delegate to
            // onChanged, so the list is always refreshed with true.
            case 0:
                ((RefreshableList) target).refresh(true);
                return;
            case 1:
                AuthLog.logVerbose("IndexScrollBar", "onChanged");
                ((IndexScrollBar) target).updateIndex();
                return;
            default:
                ((ChangeListener2) target).onDataChanged();
                return;
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // For kind 0, a range change falls back to the full refresh in onChanged.
                onChanged();
                return;
            case 1:
                {
                    // Updates the index twice, once for the range change and once for its payload,
                    // and logs each update separately.
                    AuthLog.logVerbose("IndexScrollBar", "onItemRangeChanged");
                    IndexScrollBar bar = (IndexScrollBar) target;
                    bar.updateIndex();
                    AuthLog.logVerbose("IndexScrollBar", "onItemRangeChanged payload");
                    bar.updateIndex();
                    return;
                }
            default:
                ((ChangeListener2) target).onDataChanged();
                return;
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                onChanged();
                return;
            case 1:
                AuthLog.logVerbose("IndexScrollBar", "onItemRangeInserted");
                ((IndexScrollBar) target).updateIndex();
                return;
            default:
                ((ChangeListener2) target).onDataChanged();
                return;
        }
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                onChanged();
                return;
            case 1:
                AuthLog.logVerbose("IndexScrollBar", "onItemRangeMoved");
                ((IndexScrollBar) target).updateIndex();
                return;
            default:
                ((ChangeListener2) target).onDataChanged();
                return;
        }
    }

    @Override
    public final void onItemRangeRemoved(int fromPosition, int toPosition) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                onChanged();
                return;
            case 1:
                AuthLog.logVerbose("IndexScrollBar", "onItemRangeRemoved");
                ((IndexScrollBar) target).updateIndex();
                return;
            default:
                ((ChangeListener2) target).onDataChanged();
                return;
        }
    }
}
