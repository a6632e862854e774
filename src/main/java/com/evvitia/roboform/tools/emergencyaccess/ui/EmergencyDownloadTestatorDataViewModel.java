/*
 * Lists the files in one testator's emergency data and lets the screen filter them by name. The
 * constructor builds a title from the data item and fetches the comparator, repository and file
 * system provider. It then launches the data request on DefaultDispatcher inside the view model's
 * scope. Search arrives through DeviceNameMatcher: matchesModel filters the items list into
 * filteredItems, while matchesBrand never matches. Row clicks go to recyclerItemClickListener,
 * which reports per-row progress through dataState.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import unnamed.HashUtils2;

import android.app.Application;

import com.evvitia.lib_util.CancelNativeSignal;
import com.evvitia.roboform.emergencydata.api.EmergencyRepository;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.AndroidViewModel;
import unnamed.AppComponent;
import unnamed.AppComponents2;
import unnamed.CachedProvider;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DeviceNameMatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.ObjectWrapper2;
import unnamed.ObservableLiveData;
import unnamed.ProviderHolder;
import unnamed.ScopeCloseable;
import kotlin.text.StringsKt;

public final class EmergencyDownloadTestatorDataViewModel extends AndroidViewModel implements DeviceNameMatcher {
    public final EmergencyDataItem dataItem;
    /**
     * Unfiltered source for matchesModel, which publishes nothing while this is null.
     */
    public ArrayList items;
    public final FileSystemProvider fileProvider;
    public final Comparator fileItemComparator;
    public final EmergencyRepository repository;
    public kotlinx.coroutines.Job requestJob;
    public final EmergencyDownloadTestatorItemClickListener recyclerItemClickListener;
    public final ObjectWrapper2 title;
    public final ObjectWrapper2 filteredItemsSource;
    public final ObjectWrapper2 filteredItems;
    public final ObservableLiveData dataStateSource;
    public final ObservableLiveData dataState;
    public final ObservableLiveData progressStateSource;
    public final ObservableLiveData progressState;
    public final ObservableLiveData errorStateSource;
    public final ObservableLiveData errorState;
    public final CancelNativeSignal cancelSignal;
    public final ObservableLiveData cancelStateSource;
    public final ObservableLiveData cancelState;

    @Override
    public final boolean matchesBrand(String query) {
        // Always reports no match and changes no state.
        return false;
    }

    // Filters the items by file name; an empty query shows all items.
    @Override
    public final boolean matchesModel(String query) {
        // While the items are not loaded, nothing is published, yet the method still reports true.
        if (this.items != null) {
            if (query != null && query.length() != 0) {
                Iterable allItems = this.items;
                ArrayList matches = new ArrayList();
                for (Object element : allItems) {
                    FileItem fileItem = ((EmergencyDownloadTestatorDataItem) element).fileItem;
                    // Case-insensitive substring test on the file name; items without a fileItem
                    // never match. Example: names Will.pdf and notes.txt with query WILL keep only
                    // Will.pdf.
                    if (fileItem != null ? StringsKt.contains(fileItem.getName(), query, true) : false) {
                        matches.add(element);
                    }
                }
                // A copy of the matches is published, leaving items untouched.
                this.filteredItemsSource.setValue(new ArrayList(matches));
                return true;
            }

            // Without a query, the items list itself is published rather than a copy, so later
            // changes to items show through filteredItems.
            this.filteredItemsSource.setValue(this.items);
            return true;
        }

        return true;
    }

    public EmergencyDownloadTestatorDataViewModel(Application app, EmergencyDataItem dataItem) {
        super(app);
        this.title = new ObjectWrapper2();
        this.filteredItemsSource = new ObjectWrapper2();
        this.filteredItems = filteredItemsSource;
        this.dataStateSource = new ObservableLiveData();
        this.dataState = dataStateSource;
        this.progressStateSource = new ObservableLiveData();
        this.progressState = progressStateSource;
        this.errorStateSource = new ObservableLiveData();
        this.errorState = errorStateSource;
        this.cancelStateSource = new ObservableLiveData();
        this.cancelState = cancelStateSource;
        CancelNativeSignal signal = new CancelNativeSignal();
        signal.cancelFlag = new AtomicBoolean(false);
        this.cancelSignal = signal;
        this.dataItem = dataItem;
        AppComponent appComponent = AppComponents2.getComponent();
        ProviderHolder providers = appComponent.providers;
        fileItemComparator = (Comparator) ((CachedProvider) providers.comparatorProvider).get();
        repository = (EmergencyRepository) appComponent.emergencyRepositoryProvider.get();
        fileProvider = (FileSystemProvider) ((CachedProvider) providers.fileSystemProviderProvider).get();
        // With a non-empty name, the title is the name followed by the email in parentheses with
        // no space, e.g. Ann(<email>). With an empty name it is just the email, and dataItem.name
        // must not be null.
        title.setValue((dataItem.name.length() > 0) ? HashUtils2.concat(dataItem.name, "(", dataItem.email, ")") : dataItem.email);
        cancelState.setValue(Boolean.TRUE);
        cancelSignal.cancel();
        kotlinx.coroutines.Job job = requestJob;
        if (job != null) {
            job.cancel(null);
        }
        ScopeCloseable scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Launched in the view model's scope, so clearing the view model cancels the request. This
        // launch names DefaultDispatcher explicitly.
        requestJob = CoroutineLauncher.launch(scope
                , DefaultDispatcher.INSTANCE,
                                                          null, new EmergencyDownloadTestatorDataViewModel$requestData$1(this, null), 2);
        // Holds this view model, so row clicks reach its scope and its dataState.
        recyclerItemClickListener = new EmergencyDownloadTestatorItemClickListener(this);
    }

}
