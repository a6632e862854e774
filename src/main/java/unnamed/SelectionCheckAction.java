/*
 * Runs deferred selection updates for one request on IdentityEventViewModel: invoke compares its
 * captured id with the model's active request and, only if they match, optionally passes null to
 * selection and then the captured path to openedPath.
 */
package unnamed;

public final class SelectionCheckAction implements kotlin.jvm.functions.Function0 {
    public final IdentityEventViewModel viewModel;
    public final long requestId;
    public final boolean clearSelection;
    public final String instancePath;

    public SelectionCheckAction(IdentityEventViewModel identityEventViewModel, long j, boolean z, String str) {
        this.viewModel = identityEventViewModel;
        this.requestId = j;
        this.clearSelection = z;
        this.instancePath = str;
    }

    @Override
    public final Object invoke() {
        IdentityEventViewModel identityEventViewModel = this.viewModel;
        long j = this.requestId;
        boolean z = this.clearSelection;
        String str = this.instancePath;
        boolean isCurrent;
        synchronized (identityEventViewModel.lock) {
            // The id is read under the model's lock, but the updates below run after it is
            // released. For example, if request 7's action runs after request 8 became active, it
            // changes nothing.
            isCurrent = identityEventViewModel.activeRequest.id == j;
        }
        // Only the latest request may update the selection
        if (isCurrent) {
            if (z) {
                identityEventViewModel.selection.m(null);
            }
            identityEventViewModel.openedPath.m(str);
        }
        return kotlin.Unit.INSTANCE;
    }
}
