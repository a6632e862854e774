package unnamed;

/**
 * The contacts host that TabFragmentPagerAdapter puts in a tab (full layout). Adds nothing; its class
 * tells the identity screens that the detail opens in tab mode.
 */
public final class ContactsHostFragmentTypeA extends ContactsHostFragment {
}
