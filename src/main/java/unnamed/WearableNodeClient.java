/*
 * Passes a wearable client object straight to WearableNodeBase without adding behavior.
 */
package unnamed;

public final class WearableNodeClient extends WearableNodeBase {
    public WearableNodeClient(com.google.android.gms.internal.wearable.f wearable) {
        super(wearable);
    }
}
