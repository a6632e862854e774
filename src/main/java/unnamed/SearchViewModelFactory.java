package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evvitia.roboform.autofillservice.vm.AutofillAllFilesViewModel;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.search.SearchApi;

import java.util.ArrayList;

/**
 * Builds the AutofillAllFilesViewModel that lists and searches files through searchApi, for a
 * screen that has no activity to own the model (the accessibility file list overlay).
 */
public final class SearchViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final SearchApi searchApi;
    public final boolean isCreditCardRequest;
    public final ArrayList<FileItem> filterItems;
    public final boolean filterMatching;

    public SearchViewModelFactory(Application application, SearchApi searchApi, boolean isCreditCardRequest,
                                  ArrayList<FileItem> filterItems, boolean filterMatching) {
        this.application = application;
        this.searchApi = searchApi;
        this.isCreditCardRequest = isCreditCardRequest;
        this.filterItems = filterItems;
        this.filterMatching = filterMatching;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new AutofillAllFilesViewModel(application, searchApi, isCreditCardRequest, filterItems, filterMatching);
    }
}
