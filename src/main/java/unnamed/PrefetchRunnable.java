/*
 * Posts an InitAction over the held values to the MutableEntryList in the static field g. kind
 * chooses the number passed to InitAction and the wrapper around it: 0 uses ObserverWrapper4 with
 * 8, 1 uses ObserverWrapper with 29, and any other kind uses TaskWrapper with 2.
 */
package unnamed;

public final class PrefetchRunnable implements Runnable {
    public final int kind;
    public final Integer[] values;

    public PrefetchRunnable(Integer[] values, int kind) {
        this.kind = kind;
        // The array reference is stored as given, so run sees any later changes the caller makes
        // to its elements.
        this.values = values;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    MutableEntryList queue = dev.tornelor.common.contextprovider.a.g;
                    InitAction action = new InitAction(this.values, 0);
                    queue.post(new ObserverWrapper4(8, action));
                    return;
                }
            case 1:
                {
                    MutableEntryList queue = dev.tornelor.common.contextprovider.a.g;
                    InitAction action = new InitAction(this.values, 1);
                    queue.post(new ObserverWrapper(29, action));
                    return;
                }
            default:
                {
                    MutableEntryList queue = dev.tornelor.common.contextprovider.a.g;
                    InitAction action = new InitAction(this.values, 2);
                    queue.post(new TaskWrapper(2, action));
                    return;
                }
        }
    }
}
