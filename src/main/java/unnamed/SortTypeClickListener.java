package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.evvitia.roboform.tools.securecenter.CurrentSortType;
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterTabAdapter;
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment;

public final class SortTypeClickListener implements AdapterView.OnItemClickListener {

    public final boolean sortByName;

    public final androidx.fragment.app.Fragment host;

    public final SecurityCenterFragment fragment;

    public final ListPopupWindow dialog;

    public SortTypeClickListener(boolean z, androidx.fragment.app.Fragment bVar, SecurityCenterFragment securityCenterFragment, ListPopupWindow popupDialog) {
        this.sortByName = z;
        this.host = bVar;
        this.fragment = securityCenterFragment;
        this.dialog = popupDialog;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        boolean z = this.sortByName;
        androidx.fragment.app.Fragment bVar = this.host;
        SortTypeListener sortTypeListener = null;
        if (z) {
            if (bVar instanceof SortTypeListener) {
                sortTypeListener = (SortTypeListener) bVar;
            }
            if (sortTypeListener != null) {
                sortTypeListener.onSortTypeChanged(CurrentSortType.BY_NAME);
            }
        } else {
            if (bVar instanceof SortTypeListener) {
                sortTypeListener = (SortTypeListener) bVar;
            }
            if (sortTypeListener != null) {
                // Position 0 sorts by strength, position 1 by name
                CurrentSortType sortType = CurrentSortType.BY_STRENGTH;
                if (i != 0) {
                    sortType = CurrentSortType.BY_NAME;
                    if (i != 1) {
                        ThrowHelpers2.throwIllegalArgument("Wrong sort type");
                        return;
                    }
                }
                sortTypeListener.onSortTypeChanged(sortType);
            }
        }
        SecurityCenterFragment securityCenterFragment = this.fragment;
        SecurityCenterTabsAdapter securityCenterTabsAdapter = securityCenterFragment.getTabAdapter();
        Integer num;
        int position;
        if (securityCenterTabsAdapter != null && (num = securityCenterTabsAdapter.savedPosition) != null) {
            position = num;
        } else {
            position = SecurityCenterTabAdapter.TabTypes.COMPROMISED.ordinal();
        }
        securityCenterFragment.updateTabState(position);
        this.dialog.dismiss();
    }
}
