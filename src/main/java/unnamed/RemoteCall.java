package unnamed;

/**
 * A call made on a connected service client; the result or failure goes to the callback.
 */
public interface RemoteCall {
    void accept(Object client, Object callback);
}
