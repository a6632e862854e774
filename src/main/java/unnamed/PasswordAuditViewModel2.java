/*
 * Holds the password audit service and file system provider taken from the app component, along
 * with live data for results and progress and the current search text, which starts empty.
 */
package unnamed;

import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;

public final class PasswordAuditViewModel2 extends androidx.lifecycle.ViewModel {
    public final PasswordAuditImpl passwordAudit;
    public final ObservableLiveData progressLiveData;
    public final ObservableLiveData progressSource;
    public final ObservableLiveData resultsLiveData;
    public final ObservableLiveData resultsSource;
    public final FileSystemProvider fileSystemProvider;
    /**
     * Both Job fields start null and are never set in this class.
     */
    public kotlinx.coroutines.Job firstResult;
    public String searchText;
    public kotlinx.coroutines.Job secondResult;

    public PasswordAuditViewModel2() {
        AppComponent component = AppComponents2.b();
        this.passwordAudit = component.b();
        // The provider is fetched once, when the view model is constructed.
        this.fileSystemProvider = (FileSystemProvider) ((CompositeMarkerInterface) component.d.X).get();
        this.resultsLiveData = new ObservableLiveData();
        // Each Source field refers to the same object as its LiveData field.
        this.resultsSource = this.resultsLiveData;
        this.progressLiveData = new ObservableLiveData();
        this.progressSource = this.progressLiveData;
        this.searchText = "";
    }

    public final FileSystemProvider getFileSystemProvider() {
        FileSystemProvider provider = this.fileSystemProvider;
        // A null provider raises an uninitialized-property exception instead of returning null.
        if (provider != null) {
            return provider;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fileSystemProvider");
        throw null;
    }
}
