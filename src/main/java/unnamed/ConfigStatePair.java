/*
 * Immutable pair that groups a ConfigSource with a KeyCreator, which is set once in the
 * constructor.
 */
package unnamed;

public final class ConfigStatePair {
    public final ConfigSource config;
    public final KeyCreator state;

    public ConfigStatePair(ConfigSource configSource, KeyCreator keyCreator) {
        this.state = keyCreator;
        this.config = configSource;
    }
}
