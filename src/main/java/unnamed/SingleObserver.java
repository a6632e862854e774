/*
 * Callback pair that reports either a Holder result or a failure.
 */
package unnamed;

public abstract class SingleObserver {
    public abstract void onSuccess(Holder argDataNode);

    public abstract void onError(Throwable reason);
}
