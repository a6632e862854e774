/*
 * Listener contract with two no-argument, no-result action callbacks.
 */
package unnamed;

public interface SelectionListener {

    void onPrimaryAction();

    void onSecondaryAction();
}
