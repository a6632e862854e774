/*
 * A callback with two events: submitted text through onInput and dismissal through onDismiss.
 */
package unnamed;

public interface DismissListener {
    public void onInput(String text);
    public void onDismiss();
}
