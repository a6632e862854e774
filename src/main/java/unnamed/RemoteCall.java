package unnamed;

/**
 * A call made on a connected service client: the client and the callback that takes its result.
 */
public interface RemoteCall {
    void accept(Object client, Object callback);
}
