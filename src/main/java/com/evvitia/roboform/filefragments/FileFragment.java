/*
 * onCreateView builds the views in code and merges the fragment's arguments, then any saved state,
 * into the mode flags. onViewCreated then makes the list adapter, asks the subclass for an items
 * provider and the file data, gives the data to the provider and runs the menu through prepare,
 * setup and update in that order. Almost every other method is a hook with an empty, null or false
 * default, so behaviour comes from overrides; the save, new-file and menu-click paths each pass
 * through several overridable levels. Whenever the items provider holds a passcard, it takes
 * precedence over the fragment's own copy.
 */
package com.evvitia.roboform.filefragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.evvitia.lib_util.FileUtils;
import com.evvitia.roboform.dataproviders.FileDataListItemsProvider;
import com.evvitia.roboform.files_activities.BaseTabFragment;
import com.evvitia.roboform.files_activities.menu.FileMenu;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.listview.UniversalRecyclerAdapter;
import com.evvitia.roboform.main.mvp.TabHostChild;
import com.evvitia.roboform.rffs.PasscardDataCommon;

/**
 * Tab-hosted file fragment: shows one decoded file (its list of fields built by the subclass's
 * items provider), in view, edit or create mode, under a toolbar with the file's title and a
 * {@link FileMenu}. Subclasses supply the content layout, the items provider and the saving.
 */
public abstract class FileFragment<T extends PasscardDataCommon> extends BaseTabFragment implements TabHostChild,
        FileMenu.OnIconMenuSelectListener {
    /**
     * Keys read by restoreState and written by saveState, except the file item key, which is read
     * only from the arguments.
     */
    public static final String BUNDLE_FILE_ITEM = "com.evvitia.roboform.filefragments.bundle_file_item";
    public static final String EDIT_MODE_EXTRA = "edit_mode_extra";
    public static final String BUNDLE_CREATE_MODE = "com.evvitia.roboform.filefragments.bundle_create_mode";
    public static final String BUNDLE_NEW_FILE = "com.roboform.extra.new_file";
    public static final String BUNDLE_USE_LAST_FOLDER = "com.roboform.extra.use_last_folder";
    public static final String BUNDLE_HIDE_ACTIONS = "com.evvitia.roboform.filefragments.bundle_hide_actions";
    public static final String BUNDLE_RESTRICTED = "com.evvitia.roboform.filefragments.bundle_restricted";

    /** Opens another screen of the file flow (the new-file editor) by its id. */
    public interface NavigationListener {
        void openFragment(int id, Bundle args);
    }

    /**
     * Made in onViewCreated, so it is null before that; bindData skips the update while it is
     * null.
     */
    protected UniversalRecyclerAdapter recyclerAdapter;
    protected boolean actionsHidden = false;

    /**
     * onViewCreated loads data only while this field is null, so the data outlives a recreated
     * view of the same fragment instance.
     */
    private FileDataListItemsProvider itemsProvider;
    private PasscardDataCommon passcardData;
    private boolean editMode = false;
    private boolean createMode = false;
    private boolean newFile = false;
    private boolean restricted = false;
    private boolean useLastFolder = false;
    /**
     * This flag, the title and the file state are not written by saveState, so a fragment
     * recreated from saved state starts with these defaults.
     */
    private boolean changed = false;
    private String fileTitle = "";
    private FileState fileState = FileState.INVISIBLE_STATE;

    private Toolbar toolbar;
    private LinearLayout contentContainer;
    private FileMenu fileMenu;

    public FileMenu getFileMenu() {
        return fileMenu;
    }

    /** Brings the menu's items up to date with the file's current state (as a tab selection does). */
    public void invalidateFileMenu() {
        // Before onCreateView there is no menu and the call does nothing.
        if (fileMenu != null) {
            updateMenu(fileMenu);
        }
    }

    public void onTabSelectionChanged(boolean selected) {
        // Only a selection refreshes the menu; deselection leaves it as it was.
        if (selected && fileMenu != null) {
            updateMenu(fileMenu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A vertical root with the toolbar on top and the content container filling the rest; the
        // menu's row of icons sits inside the toolbar.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(inflater.getContext());
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout menuContainer = new LinearLayout(inflater.getContext());
        menuContainer.setOrientation(LinearLayout.HORIZONTAL);
        toolbar.addView(menuContainer);
        fileMenu = new FileMenu(this, menuContainer);
        contentContainer = new LinearLayout(inflater.getContext());
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Arguments go in first and saved state second, so after recreation the saved flags
        // override those the fragment was opened with; keys missing from both keep the current
        // values.
        Bundle state = new Bundle();
        if (getArguments() != null) state.putAll(getArguments());
        if (savedInstanceState != null) state.putAll(savedInstanceState);
        restoreState(state);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the adapter must exist before the provider is made, and the data before
        // setPasscard.
        recyclerAdapter = new UniversalRecyclerAdapter(getActivity(), null, null);
        // New or created files get createItemsProvider with true; only if it returns null is
        // createListItemsProvider tried with the edit mode. Both default to null, so without an
        // override itemsProvider stays null.
        itemsProvider = createItemsProvider(recyclerAdapter, newFile || createMode);
        if (itemsProvider == null) {
            itemsProvider = createListItemsProvider(recyclerAdapter, editMode);
        }
        // Create mode builds fresh data from the arguments, or from an empty bundle; otherwise the
        // file item in the arguments is decoded.
        if (passcardData == null) {
            passcardData = createMode ? createPasscardData(getArguments() != null ? getArguments() : new Bundle())
                    : loadPasscardData();
        }
        if (itemsProvider != null && passcardData != null) {
            itemsProvider.setPasscard(passcardData);
        }
        // setupMenu attaches this fragment as the listener to every item prepareMenu left, and
        // updateMenu then sets each item's visibility and the title.
        prepareMenu(fileMenu);
        setupMenu(fileMenu);
        updateMenu(fileMenu);
        refreshLayout();
        // Runs after the menu and layout are set up, so an onDataLoaded override can use them.
        if (passcardData != null) onDataLoaded(passcardData);
    }

    private PasscardDataCommon loadPasscardData() {
        // With no file item in the arguments, new data comes from createData, which returns null
        // unless overridden.
        FileItem item = getArguments() != null ? (FileItem) getArguments().getParcelable(BUNDLE_FILE_ITEM) : null;
        if (item == null) return createData(getArguments() != null ? getArguments() : new Bundle());
        return PasscardDataCommon.fromFileItem(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    protected void restoreState(Bundle bundle) {
        // Each flag keeps its current value when its key is absent from the bundle.
        editMode = bundle.getBoolean(EDIT_MODE_EXTRA, editMode);
        createMode = bundle.getBoolean(BUNDLE_CREATE_MODE, createMode);
        newFile = bundle.getBoolean(BUNDLE_NEW_FILE, newFile);
        useLastFolder = bundle.getBoolean(BUNDLE_USE_LAST_FOLDER, useLastFolder);
        actionsHidden = bundle.getBoolean(BUNDLE_HIDE_ACTIONS, actionsHidden);
        restricted = bundle.getBoolean(BUNDLE_RESTRICTED, restricted);
    }

    public void saveState(Bundle outState) {
        outState.putBoolean(EDIT_MODE_EXTRA, editMode);
        outState.putBoolean(BUNDLE_CREATE_MODE, createMode);
        outState.putBoolean(BUNDLE_NEW_FILE, newFile);
        outState.putBoolean(BUNDLE_USE_LAST_FOLDER, useLastFolder);
        outState.putBoolean(BUNDLE_HIDE_ACTIONS, actionsHidden);
        outState.putBoolean(BUNDLE_RESTRICTED, restricted);
    }

    protected void setContentLayout(View layout) {
        // Needs contentContainer, so it works only after onCreateView; any earlier content is
        // removed first.
        contentContainer.removeAllViews();
        contentContainer.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected void setFileTitle(String title) {
        // Before onCreateView only the field is stored; updateMenu in onViewCreated shows it on
        // the menu then.
        fileTitle = title;
        if (fileMenu != null) updateTitle(fileMenu);
        else if (toolbar != null) toolbar.setTitle(title);
    }

    protected void setTitle(String title) {
        setFileTitle(title);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Switches between view and edit mode and rebuilds what depends on it. */
    public void setEditMode(boolean editMode) {
        // Setting the same mode again does nothing; otherwise the hook runs before the layout and
        // menu are rebuilt, so both see the new mode.
        if (this.editMode == editMode) return;
        this.editMode = editMode;
        onModeChanged();
        refreshLayout();
        if (fileMenu != null) updateMenu(fileMenu);
    }

    public boolean isCreateMode() {
        return createMode;
    }

    public boolean isNewFile() {
        return newFile;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isUseLastFolder() {
        return useLastFolder;
    }

    public boolean isDisplayNameVisible() {
        // Hidden in create mode, and when there is nothing to show, e.g. no data path and an empty
        // title.
        return !createMode && getDisplayName() != null && !getDisplayName().isEmpty();
    }

    public String getDisplayName() {
        // With a non-empty data path the name is the file name from that path; otherwise it is the
        // title from setFileTitle, which starts empty.
        return passcardData != null && !passcardData.getPath()
                .isEmpty() ? FileUtils.getFileName(passcardData.getPath()) : fileTitle;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }

    /** Shows the content only in the visible state; the other states hide it. */
    protected void setFileState(FileState state) {
        fileState = state;
        if (contentContainer != null) {
            // EMPTY_STATE keeps the content visible too; any other state makes it INVISIBLE, which
            // still keeps its place in the layout.
            contentContainer.setVisibility(state == FileState.VISIBLE_STATE ||
                    state == FileState.EMPTY_STATE ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public FileState getFileState() {
        return fileState;
    }

    /** The shown file's item: from the loaded data, else from the arguments. */
    public FileItem getFileItem() {
        // Goes through getPasscardData, so the provider's data is used first.
        PasscardDataCommon data = getPasscardData();
        if (data != null) return data.getFileItem();
        return getArguments() != null ? (FileItem) getArguments().getParcelable(BUNDLE_FILE_ITEM) : null;
    }

    public FileDataListItemsProvider getItemsProvider() {
        return itemsProvider;
    }

    public PasscardDataCommon getFileData() {
        return getPasscardData();
    }

    public PasscardDataCommon getPasscardData() {
        // The provider's passcard wins over the fragment's copy, so callers see the data as the
        // provider holds it.
        if (itemsProvider != null && itemsProvider.getPasscard() != null) return itemsProvider.getPasscard();
        return passcardData;
    }

    public NavigationListener getNavigationListener() {
        // The host activity must implement NavigationListener or this cast throws
        // ClassCastException; while the fragment is detached it returns null.
        return (NavigationListener) getActivity();
    }

    // ---- menu

    public FileMenu prepareMenu(FileMenu menu) {
        // Hook that returns the menu it is given; setupMenu then works on the same items.
        return menu;
    }

    public FileMenu setupMenu(FileMenu menu) {
        for (FileMenu.FileMenuItem item : menu.getItems()) {
            item.setSelectListener(this);
        }
        return menu;
    }

    private void updateMenu(FileMenu menu) {
        for (FileMenu.FileMenuItem item : menu.getItems()) {
            updateMenuItem(item);
        }
        updateTitle(menu);
    }

    protected void updateTitle(FileMenu menu) {
        menu.setTitle(fileTitle);
    }

    public void updateMenuItem(FileMenu.FileMenuItem item) {
        // Default shows every item; an override decides visibility item by item, and updateMenu
        // calls it on each refresh.
        item.setVisible(true);
    }

    @Override
    public boolean onMenuItemSelected(FileMenu.FileMenuItem item) {
        // A click passes to onMenuItemClicked and then handleMenuItem, where the default false
        // means it was not handled.
        return onMenuItemClicked(item);
    }

    public boolean onMenuItemClicked(FileMenu.FileMenuItem item) {
        return handleMenuItem(item);
    }

    public boolean handleMenuItem(FileMenu.FileMenuItem item) {
        return false;
    }

    public boolean handleKey(int keyCode, KeyEvent event) {
        // By default no key is handled.
        return false;
    }

    // ---- data

    /** Called by the items provider with the decode result; a loaded file is shown. */
    public void onDecodeResult(int result) {
        // Only a result of 0 with data present calls onDataLoaded; the layout and menu are
        // refreshed for every result.
        if (result == 0 && getPasscardData() != null) {
            onDataLoaded(getPasscardData());
        }
        refreshView();
    }

    public void refreshView() {
        refreshLayout();
        if (fileMenu != null) updateMenu(fileMenu);
    }

    protected void refreshLayout() {
    }

    protected void onModeChanged() {
    }

    protected void onDataLoaded(PasscardDataCommon data) {
        // Keeps the data as the fragment's own copy; an override that skips this call leaves the
        // field unchanged.
        passcardData = data;
    }

    protected void onCleared() {
    }

    /** Whether a loaded file in edit mode puts the cursor in its editor: a new file does. */
    protected boolean shouldFocusEditor() {
        return newFile || createMode;
    }

    /** The items provider's rows; none before the provider exists. */
    protected java.util.ArrayList getItems() {
        return itemsProvider != null ? itemsProvider.getItems() : new java.util.ArrayList();
    }

    /** Shows the given rows in the file's list (a copy, so later changes wait for the next call). */
    @SuppressWarnings("unchecked")
    protected void bindData(java.util.List items) {
        // Does nothing before onViewCreated has made the adapter.
        if (recyclerAdapter != null) {
            recyclerAdapter.setItems(new java.util.ArrayList(items));
        }
    }

    protected boolean isEmpty() {
        PasscardDataCommon data = getPasscardData();
        // Missing data counts as empty, as does data without fields.
        return data == null || data.getFields().isEmpty();
    }

    protected FileDataListItemsProvider createItemsProvider(UniversalRecyclerAdapter adapter, boolean isNewFile) {
        return null;
    }

    protected FileDataListItemsProvider createListItemsProvider(UniversalRecyclerAdapter adapter, boolean edit) {
        return null;
    }

    protected PasscardDataCommon createPasscardData(Bundle bundle) {
        return createNewData(bundle);
    }

    protected PasscardDataCommon createNewData(Bundle extras) {
        return createData(extras);
    }

    protected PasscardDataCommon createData(Bundle bundle) {
        return null;
    }

    /** Saves the file; true when it was stored. */
    protected boolean savePasscard() {
        // savePasscard, saveData and saveFile call down in turn, so a subclass may override at any
        // level; with no override the save reports false.
        return saveData();
    }

    protected boolean saveData() {
        return saveFile();
    }

    protected boolean saveFile() {
        return false;
    }

    protected void saveAsNew() {
        // Passes on to openNewFileEditor and then startNewFileActivity, whose default does
        // nothing.
        openNewFileEditor();
    }

    protected void openNewFileEditor() {
        startNewFileActivity();
    }

    protected void startNewFileActivity() {
    }
}
