package unnamed;

/**
 * A testator whose data this account may now read (EmergencyTestatorViewModel's granted state):
 * the testator's email and the name shown for it.
 */
public final class GrantedData {
    public final String email;
    public final String name;

    public GrantedData(String email, String name) {
        this.email = email;
        this.name = name;
    }
}
