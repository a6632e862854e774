/*
 * Callback that receives a SingleObserver through onResult.
 */
package unnamed;

public interface ResultCallback5 {
    void onResult(SingleObserver result);
}
