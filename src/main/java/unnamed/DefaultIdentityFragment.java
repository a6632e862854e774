/*
 * Concrete subclass of IdentityFragment that adds no members of its own.
 */
package unnamed;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;

public final class DefaultIdentityFragment extends IdentityFragment {

}
