/*
 * Subclasses put their work in doWork. The final run method catches any Exception it throws and
 * passes it to the error callback, if one is set, so the exception does not escape the thread.
 */
package unnamed;

public abstract class CallbackRunnable implements Runnable {
    public final ErrorCallback callback;

    public CallbackRunnable(ErrorCallback errorCallback) {
        this.callback = errorCallback;
    }

    public abstract void doWork();

    @Override
    public final void run() {
        try {
            doWork();
        } catch (Exception e) {
            ErrorCallback errorCallback = this.callback;
            if (errorCallback != null) {
                errorCallback.onError(e);
            }
        }
    }

    /**
     * With no callback stored, any exception from doWork is swallowed.
     */
    public CallbackRunnable() {
        this.callback = null;
    }
}
