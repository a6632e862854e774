package unnamed;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment;

/**
 * The contacts page's host in a tab (TabFragmentPagerAdapter): the identity host over the contacts
 * (IdentityTabletHostFragment gives it a ContactViewModel, so it lists contacts, creates contacts
 * and reports the CONTACTS tab type). The two layouts are its subclasses.
 */
public abstract class ContactsHostFragment extends IdentityTabletHostFragment {
}
