/*
 * Screen for viewing and editing a bookmark or search card within the shared file-fragment
 * framework. onCreateView inflates a list of card fields plus a go-to-URL button.
 * createItemsProvider wires that list to a PasscardDataListItemsProvider, and createData builds a
 * fresh card from an incoming URL. Saving goes through RFlib's global passcard calls in a fixed
 * order: create, add each field, set the URLs, then store. The searchCard flag picks the file type
 * code for both saving and save-as-new.
 */
package com.evvitia.roboform.filefragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.App;
import com.evvitia.roboform.FileListNavigatorInterface;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dataproviders.FileDataListItemsProvider;
import com.evvitia.roboform.dataproviders.PasscardDataListItemsProvider;
import com.evvitia.roboform.files_activities.menu.FileMenu;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listview.SimpleDividerItemDecoration;
import com.evvitia.roboform.listview.SimpleLineDividerItemDecoration;
import com.evvitia.roboform.listview.UniversalRecyclerAdapter;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.web.WebBrowser;

public class BookmarkFileFragment extends FileFragment {
    private LinearLayout rootView;
    private BaseRecyclerView recyclerView;
    private Button gotoUrlButton;
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * False means bookmark and true means search card; saveFile and saveAsNew both read it.
     */
    private boolean searchCard = false;

    public static BookmarkFileFragment newInstance() {
        return new BookmarkFileFragment();
    }

    @Override
    public String getLogTag() {
        return "BookmarkFileFragment";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is what gets returned, and the inflated layout is handed to it as content
        // through setContentLayout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_bookmark_layout, container, false);
        setContentLayout(rootView);
        setTitle(getResources().getString(R.string.card_host_title));

        recyclerView = (BaseRecyclerView) rootView.findViewById(R.id.file_container);
        recyclerView.setNestedScrollingEnabled(false);
        // Edit mode uses spaced dividers and view mode uses line dividers; onModeChanged swaps
        // them by the same rule.
        if (isEditMode()) {
            itemDecoration = new SimpleDividerItemDecoration(25);
        } else {
            itemDecoration = new SimpleLineDividerItemDecoration(getContext());
        }
        recyclerView.addItemDecoration(itemDecoration);

        gotoUrlButton = (Button) rootView.findViewById(R.id.goto_url);

        // Only inside WebBrowser is the button lifted by a bottom margin equal to the browser's
        // bar heights: always the web title bar, plus the tab bar on tablets. For example, a 48 px
        // tab bar and a 56 px title give a 104 px margin.
        if (getActivity().getClass().equals(WebBrowser.class)) {
            int height = 0;

            if (Compatibility.getDeviceType(getActivity()) == Compatibility.DEVICE_TYPES.TABLET) {
                height += ((WebBrowser) getActivity()).getTabsActionBar().getTabBar().getActualHeight();
            }
            height += ((WebBrowser) getActivity()).getWebTitle().getActualHeight();

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gotoUrlButton.getLayoutParams();
            params.setMargins(0, 0, 0, height);
        }

        // The click builds an intent for the current activity class that carries the card's go-to
        // URL as data, the file item and the goto flag, and passes it to navigateTo. The activity
        // must implement FileListNavigatorInterface or the cast throws.
        gotoUrlButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Addressed to the hosting browser, which navigates to it.
            intent.setClass(App.getContext(), getActivity().getClass());
            intent.setData(Uri.parse(getItemsProvider().getPasscardData().gotoUrl));
            intent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item", getItemsProvider().getPasscardData().getFileItem());
            intent.putExtra("com.evvitia.roboform.filefragments.bundle_goto", true);
            ((FileListNavigatorInterface) getActivity()).navigateTo(intent);
        });

        return view;
    }

    @Override
    protected void onDataLoaded(PasscardDataCommon data) {
        super.onDataLoaded(data);
        // The button is enabled only when the loaded card has a non-empty go-to URL.
        gotoUrlButton.setEnabled(!getItemsProvider().getPasscardData().gotoUrl.equals(""));
    }

    @Override
    protected void onModeChanged() {
        gotoUrlButton.setVisibility(isEditMode() ? View.GONE : View.VISIBLE);
        // The old decoration is removed first so decorations do not pile up across mode switches.
        recyclerView.removeItemDecoration(itemDecoration);
        if (isEditMode()) {
            itemDecoration = new SimpleDividerItemDecoration(25);
        } else {
            itemDecoration = new SimpleLineDividerItemDecoration(getContext());
        }
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public FileMenu prepareMenu(FileMenu menu) {
        super.prepareMenu(menu);
        menu.inflateMenu(getActivity(), 2131427381);
        return menu;
    }

    @Override
    protected FileDataListItemsProvider createItemsProvider(UniversalRecyclerAdapter adapter, boolean readOnly) {
        // Uses recyclerView, so this must be called after onCreateView has set it; the list gets
        // its adapter and a vertical layout manager only here.
        PasscardDataListItemsProvider passcardDataListItemsProvider = new PasscardDataListItemsProvider(adapter, this, true, readOnly, false, isNewFile());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return passcardDataListItemsProvider;
    }

    @Override
    protected PasscardDataCommon createData(Bundle bundle) {
        Tracer.trace();

        // A missing incoming URL falls back to the empty string. The new card is named after the
        // URL's domain as returned by RFlib.GetUrlDomain.
        String url = Compatibility.getBundleValue(bundle, "com.evvitia.roboform.filefragments.bundle_incoming_url", "");
        SibErrorInfo errorInfo = new SibErrorInfo();
        String domain = RFlib.GetUrlDomain(url);

        FileItem fileItem = FileItem.create(domain, FileType.BOOKMARK);
        PasscardData data = (PasscardData) PasscardDataCommon.fromFileItem(fileItem);

        // A new card uses the incoming URL for both the go-to and the match URL.
        data.gotoUrl = url;
        data.matchUrl = url;
        // The freshly built card does not start out flagged as changed.
        setChanged(false);
        return data;
    }

    @Override
    protected boolean saveFile() {
        int fileType = searchCard ? FileType.SEARCHCARD.getCode() : FileType.BOOKMARK.getCode();
        SibErrorInfo errorInfo = new SibErrorInfo();

        // Starts a new global card in RFlib. The field, URL and store calls below all act on that
        // card, so this call must come first.
        RFlib.INSTANCE.createGlobalPasscard(getItemsProvider().getLastPassword(), getFileData().getPath(), fileType, Preferences.isUnsupported(getActivity()), errorInfo);

        for (PasscardDataCommon.FieldData data : getFileData().getFields()) {
            RFlib.GlobalPasscardAddField(data);
        }

        RFlib.GlobalPasscardSetUrls(getItemsProvider().getPasscardData().gotoUrl, getItemsProvider().getPasscardData().matchUrl, getFileData().getNote());

        // A store result of 0 maps to true; any other code makes saveFile return false.
        return RFlib.globalPasscardStore(getFileData().getPath(), getItemsProvider().getLastPassword(), fileType, true, false, getFileData().getProtectedCard(), errorInfo)
                == 0;
    }

    @Override
    protected void saveAsNew() {
        Bundle bundle = new Bundle();
        // The go-to URL is sent as both the URL and the document title of the new file.
        bundle.putString("com.roboform.extra.URL_DATA", getItemsProvider().getPasscardData().gotoUrl);
        bundle.putString("com.roboform.extra.DOC_TITLE_DATA", getItemsProvider().getPasscardData().gotoUrl);
        bundle.putString("com.roboform.extra.NOTE", getFileData().getNote());
        if (searchCard) {
            bundle.putInt("com.roboform.extra.FILETYPE_VALUE", FileType.SEARCHCARD.getCode());
        } else {
            bundle.putInt("com.roboform.extra.FILETYPE_VALUE", FileType.BOOKMARK.getCode());
        }
        bundle.putBoolean("com.roboform.extra.new_file", true);
        bundle.putString("com.roboform.extra.FILENAME", getFileData().getFileItem().getFileName());

        // Opens the new-file screen through the navigation listener; the file type, name, URL and
        // note carry over in this bundle.
        getNavigationListener().openFragment(888, bundle);
    }

    public void setSearchCard(boolean searchCard) {
        this.searchCard = searchCard;
    }
}
