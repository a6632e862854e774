/*
 * Holds one mutable TabHostFragment reference, which is null until assigned.
 */
package unnamed;

import com.evvitia.roboform.main.ui.TabHostFragment;

public final class TabHostFragmentHolder {
   public TabHostFragment tabHostFragment;
}
