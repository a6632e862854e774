/*
 * Reacts to each new URL text from the web page. It updates the view model's hasUrlText from
 * whether the text is empty, then replaces the view model's searchJob with a new job for that text
 * in the view model scope on the main dispatcher. Only the newest job is kept in searchJob.
 */
package com.evvitia.roboform.main.ui.webpagefragment;

import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

public final class UrlTextChangeListener implements Callback4 {
    public final WebPageViewModel viewModel;

    public UrlTextChangeListener(WebPageViewModel webPageViewModel) {
        viewModel = webPageViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // Forces a NullPointerException here if the callback is given null, before any view model
        // state changes.
        str.getClass();
        WebPageViewModel webPageViewModel = viewModel;
        webPageViewModel.uiEvents.hasUrlText.j(str.length() > 0);
        // Cancel the previous job before starting one for the new text.
        kotlinx.coroutines.Job searchJob = webPageViewModel.searchJob;
        if (searchJob != null) {
            searchJob.e(null);
        }
        // The job is stored back so the next text change can reach and cancel it.
        webPageViewModel.searchJob =
                CoroutineLauncher.e(androidx.lifecycle.ViewModelKt.getViewModelScope(webPageViewModel),
                Dispatchers.getMain().Z,
                null, new WebPageViewModel$addUrlTextChangeListener$2$1(webPageViewModel, str
                , null), 2);
        // The callback's result is always Unit; the work happens through the view model state and
        // the started job.
        return Unit.INSTANCE;
    }
}
