package unnamed;

/**
 * Base of the one-shot events a tab host posts for its screen to act on (open a browser, show a
 * dialog, start sharing ...); the receiver tells them apart by their class.
 */
public abstract class DialogEvent {
}
