package unnamed;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment;

/**
 * The identity host that TabFragmentPagerAdapter puts in a tab (full layout). Adds nothing;
 * reuses IdentityTabletHostFragment under its own class name, which IdentityViewModelDelegate and
 * IdentityTabletHostFragment test for (a tabbed host opens the detail in tab mode).
 */
public final class IdentityHostFragmentTypeA extends IdentityTabletHostFragment {
}
