/*
 * Callback for a security-center tab fragment, with the action code fixed at construction. Action
 * 0 pushes the received list into the fragment, 1 shows the search-empty view, and any other value
 * shows the plain empty view. Each branch returns Unit.
 */
package unnamed;

import com.evvitia.roboform.tools.securecenter.ui.reused.SecurityCenterReusedTabFragment;

import java.util.List;

public final class SecurityTabCallback implements Callback4 {
    public final int action;
    public final SecurityCenterReusedTabFragment fragment;

    public SecurityTabCallback(SecurityCenterReusedTabFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (action) {
            case 0: {
                ((List) arg).getClass();
                fragment.updateList((List) arg);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                fragment.showSearchEmptyView();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                fragment.showEmptyView();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
