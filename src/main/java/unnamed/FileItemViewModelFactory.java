package unnamed;

import android.app.Application;

import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel;

/**
 * Builds the identity editor's view model for one identity file: its path and whether the editor
 * was opened to create (from the autofill screen).
 */
public final class FileItemViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final Application application;
    public final String path;
    public final boolean isCreating;

    public FileItemViewModelFactory(Application application, String path, boolean isCreating) {
        this.application = application;
        this.path = path;
        this.isCreating = isCreating;
    }

    @Override
    public final androidx.lifecycle.ViewModel create(Class cls) {
        // The requested class is ignored.
        return new IdentityViewModel(this.application, this.path, this.isCreating);
    }
}
