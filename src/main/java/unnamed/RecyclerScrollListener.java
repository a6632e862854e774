/*
 * Turns RecyclerView scroll movement into a saved first-visible position for the file list.
 * onScrolled is the only method with behaviour, and only for kind 0; kind picks the role, and host
 * and owner carry the objects that role casts to.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.filenavigator.NavigatorPageInfo;
import com.evvitia.roboform.main.ui.filesfragment.FileItemsFragment;

/**
 * Scroll listener of a FileItemsFragment's list (kind 0): host is the fragment, owner its
 * FileListBinding. The history list's listener (the other kind) is ShowHistoryDialog's own.
 */
public final class RecyclerScrollListener extends RecyclerScrollListenerBase {
    public final int kind;
    public final Object host;
    public final Object owner;

    public RecyclerScrollListener(int kind, Object host, Object owner) {
        this.kind = kind;
        this.host = host;
        this.owner = owner;
    }

    private final void onScrollIdle(RecyclerView recyclerView, int newState) {
    }

    private final void onScrollSettled(RecyclerView recyclerView, int newState) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int kindValue = this.kind;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int deltaX, int deltaY) {
        int kindValue = this.kind;
        Object owner = this.owner;
        Object hostValue = this.host;
        switch (kindValue) {
            case 0:
                FileItemsFragment fragment = (FileItemsFragment) hostValue;
                try {
                    // While the fragment sets ignoreScrollUpdates, scroll events leave the
                    // presenter's stored position unchanged.
                    if (!fragment.ignoreScrollUpdates) {
                        RecyclerView.LayoutManager layoutManager = ((FileListBinding) owner).fileItemRecycler.getLayoutManager();
                        // getClass only makes a missing layout manager fail with a
                        // NullPointerException, which the catch below logs.
                        layoutManager.getClass();
                        // The cast requires a LinearLayoutManager. findFirstVisibleItemPosition
                        // gives -1 when no item is visible, and that value is stored as it is.
                        int firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        fragment.getPresenter().setFirstVisiblePosition(firstVisible);
                        NavigatorPageInfo pageInfo = fragment.getPresenter().getPageInfo();
                    }
                    return;
                } catch (Throwable e) {
                    RfLogger.logErrorDetail("FileItemsFragment", e);
                    return;
                }
            default:
                return;
        }
    }
}
