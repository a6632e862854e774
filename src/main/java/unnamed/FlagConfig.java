/*
 * Fixes the two FlagBase constructor flags to true and false and adds no behaviour of its own.
 */
package unnamed;

public final class FlagConfig extends FlagBase {
    public FlagConfig() {
        super(true, false);
    }
}
