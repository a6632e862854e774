/*
 * A MutableState2 that also exposes a PairMatcher through getConfig.
 */
package unnamed;

public interface ConfigProvider2 extends MutableState2 {
    PairMatcher getConfig();
}
