package unnamed;

/**
 * Exposes the index scroll bar's letters and maps a letter to an item position.
 */
public interface IndexProvider {
    com.evvitia.lib_util.ui.IndexScrollBar.Index getIndex();
    int findIndex(String line);
}
