/*
 * Single shared holder for an integer revision counter and one StateStore.
 */
package unnamed;

public final class SharedState2 {
    public static final SharedState2 INSTANCE = new SharedState2();
    public int revision;
    public final StateStore state = new StateStore();
}
