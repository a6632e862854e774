package unnamed;

import com.evvitia.roboform.tools.securecenter.ui.SecurityCenterBaseTabFragment;
import com.evvitia.roboform.tools.securecenter.ui.all.SecurityCenterAllTabFragment;

import java.util.List;

public final class SecurityCenterTabCallback implements Callback4 {
    public final int action;
    public final SecurityCenterAllTabFragment fragment;

    public SecurityCenterTabCallback(SecurityCenterAllTabFragment securityCenterAllTabFragment, int n) {
        this.action = n;
        this.fragment = securityCenterAllTabFragment;
    }

    @Override
    public final Object invoke(Object object) {
        int action = this.action;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SecurityCenterBaseTabFragment securityCenterBaseTabFragment = this.fragment;
        switch (action) {
            case 0:
                {
                    List list = (List) object;
                    list.getClass();
                    securityCenterBaseTabFragment.updateList(list);
                    return unit;
                }
            case 1:
                {
                    kotlin.Unit value = (kotlin.Unit) object;
                    securityCenterBaseTabFragment.showSearchEmptyView();
                    return unit;
                }
            default:
                {
                    kotlin.Unit value = (kotlin.Unit) object;
                    securityCenterBaseTabFragment.showEmptyView();
                    return unit;
                }
        }
    }
}
