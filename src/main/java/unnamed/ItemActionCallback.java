/*
 * Callback for selecting, deselecting, dismissing and clearing selectable items.
 */
package unnamed;

public interface ItemActionCallback {
    void onSelected(SelectableItem notSelectedItem);
    void onDeselected(SelectableItem selectedItem);
    void onDismiss();
    void onClear();
}
