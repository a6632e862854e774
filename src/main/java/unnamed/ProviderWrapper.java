/*
 * Implements ServiceListener by holding a ClipboardService in provider.
 */
package unnamed;

public final class ProviderWrapper implements ServiceListener {
   public final ClipboardService provider;

   public ProviderWrapper(ClipboardService provider) {
       this.provider = provider;
   }
}
