/*
 * Value type naming one backup. Equality and hash code depend only on backupName, so two instances
 * with the same name are interchangeable as map keys. backupName must not be null, since equals
 * and hashCode call methods on it.
 */
package unnamed;

public final class RestoreState extends BackupState {

    public final String backupName;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RestoreState) {
                RestoreState otherState = (RestoreState) other;
                return this.backupName.equals(otherState.backupName);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.backupName.hashCode();
    }

    @Override
    public String toString() {
        return HashUtils2.concat("RestoreState(backupName=", backupName, ")");
    }

    public RestoreState(String backupName) {
        super();
        this.backupName = backupName;
    }
}
