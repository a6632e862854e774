/*
 * Callback told whether the network is connected whenever connectivity changes.
 */
package unnamed;

public interface NetworkStateListener {
  void networkChanged(boolean connected);
}
