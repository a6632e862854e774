package unnamed;

/**
 * The contacts host that TabFragmentPagerAdapter puts in a tab (simple layout). Adds nothing; its class
 * tells the identity screens that the detail opens in tab mode.
 */
public final class ContactsHostFragmentTypeB extends ContactsHostFragment {
}
