/*
 * Supplies the shared IMMEDIATE lock-on-exit action, built from 0 and the immediately string
 * resource, with a fixed descriptive toString.
 */
package unnamed;

public final class ImmediateLockOnExitAction extends LockOnExitAction {
    public static final ImmediateLockOnExitAction IMMEDIATE = new ImmediateLockOnExitAction(0, StringResourceIds2.immediately);

    public ImmediateLockOnExitAction(int i, int i1) {
        super(i, i1);
    }

    @Override
    public String toString() {
        return "Immediately Lock On Exit Action";
    }
}
