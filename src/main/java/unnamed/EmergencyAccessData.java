package unnamed;

/**
 * An emergency-access change (a push message's "eaRecipient" or "eaOwner"): the action and the other side's id,
 * name and e-mail address.
 */
public final class EmergencyAccessData implements ShareInfo {
    public final String action;
    public final String id;
    public final String name;
    public final String email;

    public EmergencyAccessData(String action, String id, String name, String email) {
        this.action = action;
        this.id = id;
        this.name = name;
        this.email = email;
    }
}
