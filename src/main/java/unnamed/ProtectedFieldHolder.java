/*
 * Abstract CallbackHolder2 that adds one mutable Bounds field, state, for subclasses to read and
 * set.
 */
package unnamed;

public abstract class ProtectedFieldHolder extends CallbackHolder2 {
    public Bounds state;
}
