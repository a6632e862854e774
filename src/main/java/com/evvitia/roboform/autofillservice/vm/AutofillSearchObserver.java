package com.evvitia.roboform.autofillservice.vm;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;
import unnamed.ChangeListener;
import unnamed.Resource;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.listableitems.SearchItem;
import com.evvitia.roboform.search.SearchResult;
import unnamed.StateHolders;
import unnamed.ThrowHelpers2;

/**
 * Observes the search results of the autofill file list (a Resource of SearchResult): loading flag, empty result, and
 * the filter entries that match.
 */
public final class AutofillSearchObserver implements ChangeListener {
    public final AutofillAllFilesViewModel target;

    public AutofillSearchObserver(AutofillAllFilesViewModel target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object p0) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AutofillAllFilesViewModel viewModel = target;
        StateHolders uiState = viewModel.uiState;
        Resource res = (Resource) p0;
        // Only ordinals 0, 1 and 2 are handled; any other value throws.
        int ordinal = res.status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    viewModel.setLoading(false);
                    // Without an active query, a finished load with no results publishes
                    // nothing.
                    if (viewModel.hasQuery) {
                        uiState.emptyResult.setValue(unit);
                    }
                } else {
                    ThrowHelpers2.throwNoBranchMatched();
                }
            } else {
                viewModel.setLoading(true);
            }
        } else {
            viewModel.setLoading(false);
            // Data must be present with ordinal 0; null data throws.
            SearchResult searchResult = (SearchResult) res.data;
            if (searchResult != null) {
                // Results are published only while a query is set.
                if (viewModel.hasQuery) {
                    Iterable localList = (Iterable) searchResult.getItems();
                    ArrayList results = new ArrayList<>();
                    for (SearchItem item : (Iterable<SearchItem>) localList) {
                        // Only items of a vault file with a path count as results; other
                        // items (history entries) are skipped.
                        FileItem file = item.getFile();
                        String fsPath;
                        if (file != null) {
                            fsPath = file.getPath();
                        } else {
                            fsPath = null;
                        }
                        if (fsPath != null) {
                            results.add(fsPath);
                        }
                    }
                    Iterable val = viewModel.filterItems;
                    List tmp;
                    // A null filter list counts as empty, so nothing is marked matching.
                    if (val != null) {
                        ArrayList matched = new ArrayList<>();
                        tmp = matched;
                        for (Object element : val) {
                            String retItem = ((FileItem) element).getPath();
                            // Keeps the filter entries whose path is among the results, in
                            // filter order; for example results [a, b] and filter [b, c]
                            // give [b].
                            if (results.contains(retItem)) {
                                matched.add(retItem);
                            }
                        }
                    } else {
                        tmp = EmptyList.INSTANCE;
                    }
                    // The matched subset goes in as the second argument and also shapes
                    // the first.
                    uiState.quaternary.setValue(new FilesWithMatching(
                            kotlin.collections.CollectionsKt.minus(results,
                                    (Iterable) kotlin.collections.CollectionsKt.toSet((Iterable) tmp)),
                            tmp
                    ));
                }
            } else {
                throw new IllegalStateException("Required value was null.");
            }
        }
    }
}
