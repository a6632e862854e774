/*
 * Dispatches one Function1 callback to one of four fragment reactions, chosen by the action code
 * fixed at construction, and always returns Unit. Codes 0 to 2 refresh the list with the received
 * List or switch the fragment to its search-empty or empty view. Every other code expects
 * PasswordAuditItems instead.
 */
package unnamed;

import com.evvitia.roboform.passwordaudit.PasswordAuditCounts;
import com.evvitia.roboform.passwordaudit.PasswordAuditItems;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState;
import com.evvitia.roboform.tools.securecenter.ui.compromised.SecurityCenterCompromisedTabFragment;

import java.util.List;

public final class CompromisedTabCallback implements kotlin.jvm.functions.Function1 {
    public final int action;
    public final SecurityCenterCompromisedTabFragment fragment;

    public CompromisedTabCallback(SecurityCenterCompromisedTabFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SecurityCenterCompromisedTabFragment securityCenterCompromisedTabFragment = this.fragment;
        switch (i) {
            case 0:
                List it = (List) obj;
                securityCenterCompromisedTabFragment.updateList(it);
                break;
            case 1:
                securityCenterCompromisedTabFragment.showSearchEmptyView();
                break;
            case 2:
                securityCenterCompromisedTabFragment.showEmptyView();
                break;
            default:
                PasswordAuditItems it2 = (PasswordAuditItems) obj;
                // Items still in PROGRESS are ignored, so partial audit results never reach the
                // list.
                if (it2.getState() != PasswordAuditState.PROGRESS) {
                    PasswordAuditViewModel3 viewModel = securityCenterCompromisedTabFragment.getViewModel();
                    // allItems is assigned first and the same compromised list is then published,
                    // which keeps the view model's stored set in step with what is shown.
                    viewModel.publishResults(viewModel.allItems = PasswordAuditCounts.getCompromisedItems(it2), false);
                }
                break;
        }
        return unit;
    }
}
