/*
 * Mutable holder pairing a PasswordItem with a label, position and header, selected and visible
 * flags.
 */
package unnamed;

import com.evvitia.roboform.passwordaudit.PasswordItem;

public final class PasswordItemState {
    public String label;
    public PasswordItem passwordItem;
    public boolean header;
    public boolean selected;
    public boolean visible;
    public int position;
}
