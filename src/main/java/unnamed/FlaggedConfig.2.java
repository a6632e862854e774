/*
 * Passes both flags unchanged to the BaseConfig constructor and adds nothing else.
 */
package unnamed;

public final class FlaggedConfig extends BaseConfig {
    public FlaggedConfig(boolean firstFlag, boolean secondFlag) {
        super(firstFlag, secondFlag);
    }
}
