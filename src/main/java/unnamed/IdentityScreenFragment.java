/*
 * Final subclass of IdentityFragment that adds no members and inherits all behavior.
 */
package unnamed;

import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;

public final class IdentityScreenFragment extends IdentityFragment {}
