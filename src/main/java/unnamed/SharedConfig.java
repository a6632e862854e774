/*
 * Holds one shared AccountInfo seeded with a default ConfigState.
 */
package unnamed;

public final class SharedConfig {
   public static final ConfigState DEFAULT_CONFIG = new ConfigState(true, null, null);
   /**
    * DEFAULT_CONFIG must stay above INSTANCE, because static fields initialise in textual order
    * and the constructor reads it.
    */
   public static final SharedConfig INSTANCE = new SharedConfig();
   public final AccountInfo cache;

   public SharedConfig() {
      this.cache = new AccountInfo(DEFAULT_CONFIG);
   }
}
