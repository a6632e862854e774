package unnamed;

/**
 * Receives a failure as an Exception.
 */
public interface ErrorCallback {
    void onError(Exception ex);
}
