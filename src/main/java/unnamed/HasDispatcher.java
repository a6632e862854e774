/*
 * Extends StateProvider with a getDispatcher method that returns a ConfigProvider.
 */
package unnamed;

public interface HasDispatcher extends StateProvider {
   ConfigProvider getDispatcher();
}
