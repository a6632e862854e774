package unnamed;

import com.evvitia.roboform.passwordaudit.PasswordItem;

/**
 * One row of the security center's reused-passwords list: a header (header true, text the password
 * its group shares, groupStrength the group's highest strength level) or one vault item of that
 * group (passwordItem). FileListViewModel groups and sorts them; the audit callback fills them.
 */
public final class AuditItem {
    public boolean header;
    public String text = "";
    public PasswordItem passwordItem;
    public int groupStrength;

    public final PasswordItem getEntry() {
        return passwordItem;
    }
}
