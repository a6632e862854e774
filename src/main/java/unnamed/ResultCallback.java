package unnamed;

/**
 * Single-method callback that receives a CallbackResult.
 */
public interface ResultCallback {

    void handle(CallbackResult result);
}
