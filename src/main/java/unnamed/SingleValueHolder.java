/*
 * Holds one WorkGenerationalId; the getClass call rejects null with NullPointerException before
 * storing.
 */
package unnamed;

public final class SingleValueHolder {
    public final WorkGenerationalId delegate;

    public SingleValueHolder(WorkGenerationalId workGenerationalId) {
        workGenerationalId.getClass();
        this.delegate = workGenerationalId;
    }
}
