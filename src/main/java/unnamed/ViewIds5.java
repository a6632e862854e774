/*
 * Holds three view ID values as non-final static ints.
 */
package unnamed;

public abstract class ViewIds5 {
    public static int onAttachStateChangeListener = 2131362952;

    public static int onDateChanged = 2131362953;

    public static int textWatcher = 2131363472;
}
