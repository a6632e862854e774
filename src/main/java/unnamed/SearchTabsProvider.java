package unnamed;

import android.app.Application;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.main.ui.SearchViewModel;
import com.evvitia.roboform.search.SearchActivity;
import com.evvitia.roboform.search.SearchScreenState;
import com.evvitia.roboform.secure.LockTimer;

/**
 * One Function0 for five search-screen actions: kind picks the action, and any kind above 4 builds
 * the tab list.
 */
public final class SearchTabsProvider implements Function0 {
    public final int kind;
    public final SearchActivity activity;

    public SearchTabsProvider(SearchActivity searchActivity, int kind) {
        this.kind = kind;
        this.activity = searchActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SearchActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int i = SearchActivity.DEFAULT_FLAG;
                Application application = activity.getApplication();
                ApplicationViewModelFactory factory;
                // A missing application goes to ErrorUtils.fail, and if that returns, null is
                // returned in place of a factory.
                if (application != null) {
                    FileSystemProvider provider = activity.getFileSystemProvider();
                    factory = new ApplicationViewModelFactory(application, provider, 1);
                } else {
                    ErrorUtils.fail("activity cannot be null");
                    factory = null;
                }
                return factory;
            }
            case 1: {
                int i = SearchActivity.DEFAULT_FLAG;
                activity.closeSearch();
                return unit;
            }
            case 2: {
                int i = SearchActivity.DEFAULT_FLAG;
                // Attaches whatever search source is current at call time; kind 3 detaches it the
                // same way.
                activity.getViewModel().attach((SearchSource) activity.searchSource.getValue());
                return unit;
            }
            case 3: {
                int i = SearchActivity.DEFAULT_FLAG;
                activity.getViewModel().detach((SearchSource) activity.searchSource.getValue());
                return unit;
            }
            case 4: {
                int i = SearchActivity.DEFAULT_FLAG;
                SearchViewModel viewModel = activity.getViewModel();
                LockTimer lockTimer = LockTimer.INSTANCE;
                // The lock timer is reset before the expanded flag changes.
                LockTimer.reset();
                // Each pass rebuilds the copy from the value just read, and the loop repeats while
                // g returns false, so the flip applies to the latest isExpanded.
                kotlinx.coroutines.flow.MutableStateFlow state = viewModel.state;
                Object current;
                SearchScreenState screenState;
                // Toggle the flag atomically on the state flow
                do {
                    Object value;
                    current = value = state.getValue();
                    screenState = (SearchScreenState) value;
                } while (!state.g(current,
                        SearchScreenState.copy(screenState, null, null, null, false, null, null, null, null, !screenState.isExpanded,
                        null, 1535)));
                return unit;
            }
            default: {
                int i = SearchActivity.DEFAULT_FLAG;
                // The first tab covers every listed type, including SEARCHCARD; the others pair
                // logins with bookmarks, identities with contacts, and keep safenotes alone.
                String string = activity.getString(StringResourceIds2.tab_all_items);
                string.getClass();
                // Two type labels are joined with a slash to form one tab title.
                String let = HashUtils2.concat(activity.getString(StringResourceIds2.cm_RoboformType_Logins), "/", activity.getString(StringResourceIds2.cm_RoboformType_Bookmarks));
                String let3 = HashUtils2.concat(activity.getString(StringResourceIds2.cm_RoboformType_Identities), "/", activity.getString(StringResourceIds2.cm_Cmd_Contacts_Flat));
                String let2 = activity.getString(StringResourceIds2.cm_RoboformType_Safenotes);
                let2.getClass();
                return ListUtils.immutableListOf(new SearchIn[]{
                        new SearchIn(string, ListUtils.immutableListOf(new FileType[]{FileType.PASSCARD, FileType.BOOKMARK, FileType.SAFENOTE, FileType.IDENTITY, FileType.CONTACT, FileType.SEARCHCARD})),
                        new SearchIn(let, ListUtils.immutableListOf(new FileType[]{FileType.PASSCARD, FileType.BOOKMARK})),
                        new SearchIn(let3, ListUtils.immutableListOf(new FileType[]{FileType.CONTACT, FileType.IDENTITY})),
                        new SearchIn(let2, ListUtils.immutableListOf(new FileType[]{FileType.SAFENOTE}))});
            }
        }
    }
}
