/*
 * Single-method callback that receives a `CallbackResult` through `accept`.
 */
package unnamed;

public interface ResultCallback11 {

    void accept(CallbackResult result);

}
