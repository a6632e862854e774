/*
 * Item decoration for either of two fragment types. It pads every item on top, left and right by
 * the identity_edit_item_padding_right dimension and leaves the bottom at 0. The mode chosen at
 * construction says how the stored fragment is cast to reach its resources.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;
import com.evvitia.roboform.restorebackup.filediff.fragment.RestoreBackupIdentityFragment;
import com.evvitia.roboform.uielements.BaseFragment;

public final class IdentityItemDecoration extends ItemDecorationBase {
    public final BaseFragment fragment;
    public final int mode;

    public IdentityItemDecoration(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerState state) {
        outRect.getClass();
        view.getClass();
        state.getClass();
        int mode = this.mode;
        BaseFragment fragment = this.fragment;
        int padding;
        // Mode 0 expects an IdentityFragment and any other mode a RestoreBackupIdentityFragment; a
        // fragment of the wrong type throws ClassCastException. With a padding of 16 px, either
        // branch sets left 16, top 16, right 16 and bottom 0.
        switch (mode) {
            case 0:
                padding = ((IdentityFragment)fragment).getResources().getDimensionPixelSize(DimenRes.identity_edit_item_padding_right);
                outRect.top = padding;
                outRect.bottom = 0;
                outRect.left = padding;
                outRect.right = padding;
                break;
            default:
                padding = ((RestoreBackupIdentityFragment)fragment).getResources().getDimensionPixelSize(DimenRes.identity_edit_item_padding_right);
                outRect.top = padding;
                outRect.bottom = 0;
                outRect.left = padding;
                outRect.right = padding;
        }
    }
}
