/*
 * Subclass of IdentityTabletHostFragment that adds no members of its own.
 */
package unnamed;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment;

public final class IdentityHostFragmentTypeC extends IdentityTabletHostFragment {
}
