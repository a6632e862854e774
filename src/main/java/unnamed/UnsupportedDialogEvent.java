package unnamed;

/**
 * An event the screen does not support.
 */
public final class UnsupportedDialogEvent extends DialogEvent {
    public static final UnsupportedDialogEvent INSTANCE = new UnsupportedDialogEvent();

    private UnsupportedDialogEvent() {
    }
}
