package unnamed;

import android.os.Bundle;

import com.evvitia.roboform.tools.securecenter.ui.excluded.SecurityCenterExcludedTabFragment;

import kotlin.jvm.functions.Function0;

/**
 * Creates a security-center tab on first use (SecurityCenterTabsAdapter's lazy tabs); kind 3 is
 * the excluded tab. The tab gets tabId under "tab_id_bundle", as the adapter's other tabs do.
 */
public final class TabFragmentFactory implements Function0 {
    public final long tabId;
    public final int kind;

    public TabFragmentFactory(long tabId, int kind) {
        this.tabId = tabId;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 3: {
                SecurityCenterExcludedTabFragment fragment = new SecurityCenterExcludedTabFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("tab_id_bundle", tabId);
                fragment.setArguments(bundle);
                return fragment;
            }
            default:
                throw new IllegalArgumentException("Unknown tab kind " + kind);
        }
    }
}
