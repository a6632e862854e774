/*
 * Handles a result for the bulk-delete confirmation request. Only the key
 * StartPageBulkDeleteConfirmation acts: it sends true to the host dialog when mode is 0 and false
 * for any other mode, then calls refreshStart. Other keys are ignored, and Unit is returned either
 * way.
 */
package unnamed;

public final class BulkDeleteCallback implements Callback4 {
    public final int mode;
    public final StartPageBulkDeleteDialog host;

    public BulkDeleteCallback(StartPageBulkDeleteDialog host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke(Object requestKey) {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        StartPageBulkDeleteDialog host = this.host;
        String key = (String) requestKey;
        switch (mode) {
            case 0:
                // A null key fails here with NullPointerException before the comparison.
                key.getClass();
                if (key.equals("StartPageBulkDeleteConfirmation")) {
                    host.sendResult(true);
                    host.refreshStart();
                }
                return unit;
            default:
                key.getClass();
                if (key.equals("StartPageBulkDeleteConfirmation")) {
                    host.sendResult(false);
                    host.refreshStart();
                }
                return unit;
        }
    }
}
