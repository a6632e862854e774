/*
 * BridgeHost that also receives a userName and pairPin through notifyPair.
 */
package unnamed;

public interface PairCallback extends BridgeHost {
    public void notifyPair(String userName, String pairPin);
}
