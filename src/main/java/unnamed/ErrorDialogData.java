package unnamed;

/**
 * Title and text of an error dialog the sync screen shows.
 */
public final class ErrorDialogData {
    public final String title;
    public final String message;

    public ErrorDialogData(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
