/*
 * Click handler for a SecurityCenterFragment with two actions chosen by kind. Kind 0 reapplies
 * sorting to the page the tab adapter is currently showing and then restores the selected tab
 * position. Any other kind opens a help article in a browser. Nothing happens when the adapter,
 * its current page or the context is missing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.tools.securecenter.CurrentSortType;
import com.evvitia.roboform.tools.securecenter.adapter.SecurityCenterTabAdapter;
import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterFragment;
import com.evvitia.roboform.tools.securecenter.ui.compromised.SecurityCenterCompromisedTabFragment;
import com.evvitia.roboform.util.MediaNotificationHelper;

public final class SecurityCenterClickListener implements View.OnClickListener {

    public final int kind;
    public final SecurityCenterFragment fragment;

    public SecurityCenterClickListener(SecurityCenterFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SecurityCenterFragment fragment = this.fragment;
                SecurityCenterTabsAdapter adapter = fragment.getTabAdapter();
                if (adapter != null) {
                    Fragment current = adapter.currentPrimaryItem;
                    if (current != null) {
                        CurrentSortType sortType;
                        // The compromised tab is always sorted by name, while other tabs use the
                        // sort saved in preferences.
                        if (current instanceof SecurityCenterCompromisedTabFragment) {
                            sortType = CurrentSortType.BY_NAME;
                        } else {
                            sortType = Preferences.getPasswordAuditSortType();
                        }

                        // Only pages that implement SortTypeListener are told about the sort;
                        // other pages are still passed to updateTabState.
                        SortTypeListener sortTypeListener = current instanceof SortTypeListener ? (SortTypeListener) current : null;
                        if (sortTypeListener != null) {
                            sortTypeListener.onSortTypeChanged(sortType);
                        }

                        int position;
                        // The adapter is read again here, and a saved position on it takes
                        // priority over the fallback below.
                        SecurityCenterTabsAdapter currentAdapter = fragment.getTabAdapter();
                        Integer saved;
                        if (currentAdapter != null && (saved = currentAdapter.savedPosition) != null) {
                            position = saved;
                        } else {
                            SecurityCenterTabAdapter.TabTypes tabType = SecurityCenterTabAdapter.TabTypes.COMPROMISED;
                            // Position of the compromised tab.
                            position = 0;
                        }
                        fragment.updateTabState(position);
                    }
                }
                return;
            }
            default: {
                // getContext is null once the fragment is detached, and in that case the click is
                // ignored.
                Context context = this.fragment.getContext();
                if (context != null) {
                    MediaNotificationHelper.openUrlInBrowser(
                            context,
                            Uri.parse("https://help.product.example/hc/en-us/articles/22480939019277")
                    );
                }
                return;
            }
        }
    }
}
