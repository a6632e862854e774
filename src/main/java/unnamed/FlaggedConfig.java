/*
 * A BaseConfig preset built with the flags true and false, adding no state of its own.
 */
package unnamed;

public final class FlaggedConfig extends BaseConfig {
    public FlaggedConfig() {
        super(true, false);
    }
}
