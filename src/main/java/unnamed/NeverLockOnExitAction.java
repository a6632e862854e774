package unnamed;

public final class NeverLockOnExitAction extends LockOnExitAction {
    public static final NeverLockOnExitAction NEVER_LOCK_ON_EXIT = new NeverLockOnExitAction(2, StringResourceIds2.cm_Mobile_Prefs_Never);

    public NeverLockOnExitAction(int i, int i2) {
        super(i, i2);
    }

    @Override
    public final String toString() {
        return "Never Lock On Exit Action";
    }
}
