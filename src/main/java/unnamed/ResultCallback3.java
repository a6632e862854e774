/*
 * Callback that receives one InputEvent2 through onResult.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(InputEvent2 inputEvent);
}
