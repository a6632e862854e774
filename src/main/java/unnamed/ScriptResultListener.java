package unnamed;

/**
 * Receives the text a page script returned (CallbackDispatcher kind 4).
 */
public interface ScriptResultListener {
    void onResult(String result);
}
