/*
 * Single-method callback that receives one boolean state value.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(boolean state);
}
