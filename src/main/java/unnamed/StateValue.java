package unnamed;

/**
 * The bottom sheet's last settled state (BottomSheetBehavior's STATE_* numbers). While a state is
 * being restored, lockedValue holds it, so the behaviour's own state changes in between don't
 * overwrite value.
 */
public final class StateValue {
    public int value;
    public Integer lockedValue;

    public StateValue(int value) {
        this.value = value;
    }

    /** The settled states worth keeping (expanded 3, collapsed 4, half expanded 6); null for the others. */
    public static Integer fromState(int state) {
        if (state == 3 || state == 4 || state == 6) {
            return state;
        }
        return null;
    }

    /** The locked value while a restore is pending, else the last settled one. */
    public int get() {
        return lockedValue != null ? lockedValue : value;
    }

    /** Takes state as the settled value and ends any pending restore. */
    public void set(int state) {
        value = state;
        lockedValue = null;
    }

    /** Locks state until the restore that applies it has run, and hands it on to that restore. */
    public int delayFor(int state) {
        lockedValue = state;
        return state;
    }
}
