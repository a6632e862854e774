/*
 * Answers every getConfig call with EmptyConfigs.EMPTY_CONFIG. The value store built around a
 * fresh placeholder object is not used by getConfig.
 */
package unnamed;

public final class DefaultConfigProvider implements ConfigProvider {
   public final ValueStore store;

   public DefaultConfigProvider() {
      Object initialValue = new Object();
      this.store = new ValueStore(initialValue);
   }

   @Override
   public final Config2 getConfig() {
      return EmptyConfigs.EMPTY_CONFIG;
   }
}
