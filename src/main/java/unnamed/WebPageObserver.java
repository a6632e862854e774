/*
 * Observes several sources for a WebPageViewModel, with mode choosing which value type arrives.
 * Mode 0 publishes a search result. Mode 1 turns a loading URL into a load request. Mode 2 marks
 * whether matching logins exist. Every other mode builds the sectioned list of login items from a
 * listing of file names. All results go out through the view model's uiEvents, so screens
 * observing those events see the change.
 */
package unnamed;

import com.evvitia.roboform.passkeyservice.adapter.SaveTotpViewHolderType;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.filesystem.provider.ItemsData;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.web.data.LoadingUrlData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class WebPageObserver implements ChangeListener {
    public final int mode;
    public final WebPageViewModel fragment;

    public WebPageObserver(WebPageViewModel webPageViewModel, int i) {
        this.mode = i;
        this.fragment = webPageViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        WebPageViewModel webPageViewModel = this.fragment;
        switch (this.mode) {
            case 0:
                Resource resource = (Resource) value;
                resource.getClass();
                // Only a successful result with data is published. Success without data throws. An
                // error is logged when it carries a throwable. Any other status, such as loading,
                // is ignored.
                if (resource.status == Status.SUCCESS) {
                    ObservableLiveData observableLiveData = webPageViewModel.uiEvents.searchResult;
                    com.evvitia.roboform.search.SearchResult searchResult = (com.evvitia.roboform.search.SearchResult) resource.data;
                    if (searchResult != null) {
                        observableLiveData.setValue(searchResult);
                    } else {
                        throw new IllegalStateException("Search succeeded without a result");
                    }
                    return;
                }
                if (resource.status == Status.ERROR) {
                    Throwable th = resource.error;
                    if (th != null) {
                        RfLogger.logErrorDetail("WebPageViewModel", th);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                LoadingUrlData loadingUrlData = (LoadingUrlData) value;
                loadingUrlData.getClass();
                // about:blank is only recorded as a telemetry feature: no load request is made and
                // currentUrl is left unchanged. Either way, clearPageStarted runs afterwards.
                if (kotlin.jvm.internal.Intrinsics.areEqual(loadingUrlData.getUrl(), "about:blank")) {
                    WebPageEvents events = webPageViewModel.uiEvents;
                    ClientTelemetry.addTelemetryFeature(events.blankPage);
                } else {
                    webPageViewModel.uiEvents.loadUrl.setValue(new LoadUrlRequest(loadingUrlData.getUrl(), loadingUrlData.getForced(), loadingUrlData.getPreferNativeHistory(), loadingUrlData.getAllowCurrentNativeHistory()));
                    webPageViewModel.uiEvents.currentUrl.setValue(loadingUrlData.getUrl());
                }
                webPageViewModel.clearPageStarted();
                return;
            case 2:
                Resource resource2 = (Resource) value;
                resource2.getClass();
                List list = (List) resource2.data;
                // A null or empty list means no matching logins, so isLoadingUrl is set false. The
                // Unit event then tells observers to read the new state.
                webPageViewModel.isLoadingUrl = (list == null || list.isEmpty()) ? false : true;
                webPageViewModel.uiEvents.matchingLoginsChanged.setValue(kotlin.Unit.INSTANCE);
                return;
            default:
                ItemsData itemsData = (ItemsData) value;
                itemsData.getClass();
                androidx.lifecycle.LiveData mutableEntryList = webPageViewModel.urlObserver;
                // The reader observer is removed from urlObserver only when that LiveData exists,
                // before the list is rebuilt from this data.
                if (mutableEntryList != null) {
                    mutableEntryList.removeObserver(webPageViewModel.readerObserver);
                }
                Context context = webPageViewModel.getApp();
                WebPageEvents events2 = webPageViewModel.uiEvents;
                Iterable iterable = (Iterable) itemsData.getItems();
                ArrayList arrayList = new ArrayList();
                for (Object item : iterable) {
                    String str = (String) item;
                    str.getClass();
                    DecimalFormat decimalFormat = PathUtils.decimalFormat;
                    String extension = PathUtils.getSuffixAfterDot(str.toLowerCase(Locale.ROOT));
                    FileType.Companion.getClass();
                    FileType fileType = FileTypeResolver.fromExtension(extension);
                    // a name with a dot but no known extension is treated as a folder
                    if (fileType == FileType.UNKNOWN && extension.length() > 0 && extension.length() + 1 < str.length()) {
                        fileType = FileType.FOLDER;
                    }
                    // Only names resolved as PASSCARD are kept. Names turned into folders above
                    // are dropped as well.
                    if (fileType == FileType.PASSCARD) {
                        arrayList.add(item);
                    }
                }
                // Filtering a copy leaves the passcard list unchanged while the TOTP entries are
                // taken out below.
                ArrayList arrayList2 = new ArrayList(arrayList);
                ArrayList arrayList3 = new ArrayList();
                // The list holds up to two sections: the view model's TOTP codes under the
                // Matching Logins title, and then the remaining passcards under the All logins
                // title. A section with no entries gets no title.
                if (!webPageViewModel.totpCodes.isEmpty()) {
                    arrayList3.add(new TotpCodeItem(SaveTotpViewHolderType.TITLE, Objects.requireNonNull(context.getString(StringResourceIds2.cm_FillDlg_Matching_Logins))));
                    WebPageViewModel.buildViewHolderItems(arrayList3, webPageViewModel.totpCodes);
                }
                arrayList2.removeAll(webPageViewModel.totpCodes);
                if (!arrayList2.isEmpty()) {
                    arrayList3.add(new TotpCodeItem(SaveTotpViewHolderType.TITLE, Objects.requireNonNull(context.getString(StringResourceIds2.all_logins))));
                    WebPageViewModel.buildViewHolderItems(arrayList3, arrayList2);
                }
                // An empty list is still published, along with the TOTP save data and its user id.
                events2.loginItems.setValue(arrayList3);
                events2.saveData.setValue(webPageViewModel.totpSaveData);
                events2.userId.setValue(webPageViewModel.totpSaveData.getUserId());
                return;
        }
    }
}
