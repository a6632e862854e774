/*
 * Callback that receives a TabItem and an int whenever a state change is reported.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(TabItem tabItem, int i);
}
