/*
 * Mutable holder for a primary and a secondary config provider.
 */
package unnamed;

public final class RefPair {
  public ConfigProvider secondary;
  public ConfigProvider primary;
}
