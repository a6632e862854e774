/*
 * Shows one identity or contact file's instances, as a grid on tablets and a list otherwise, and
 * asks for a password when the file is locked. When onFileLoaded receives a file it records it,
 * builds the Identity from its path and decodes it in the background with an empty password; the
 * result shows the instances, the password prompt or a read error. The flags isEmpty,
 * passwordRequired, executeOnly and standalone are shared state that updateViews and canModify
 * read to pick the visible views and menu items. The instance editor (request 200) and the folder
 * picker (request 300) report back through onActivityResult.
 */
package com.evvitia.roboform.filefragments.identity.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.roboform.R;
import com.evvitia.roboform.base.BaseMVPFragment;
import com.evvitia.roboform.filefragments.identity.viewmodel.IdentityViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.DeleteFileDialog;
import com.evvitia.roboform.dialog.FileRenameDialog;
import com.evvitia.roboform.features.FeatureController;
import com.evvitia.roboform.features.FeatureItem;
import com.evvitia.roboform.features.listener.FeatureItemClickListener;
import com.evvitia.roboform.features.source.NotificationFeatureSource;
import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity;
import com.evvitia.roboform.filefragments.identity.adapters.IdentityGridInstanceRecyclerAdapter;
import com.evvitia.roboform.filefragments.identity.adapters.IdentityRecyclerAdapter;
import com.evvitia.roboform.filefragments.identity.data.IdentityInstanceItem;
import com.evvitia.roboform.filefragments.identity.dialogs.ChooseCountryDialog;
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog;
import com.evvitia.roboform.filefragments.identity.dialogs.CreateInstanceBottomSheetDialog;
import com.evvitia.roboform.filefragments.identity.dialogs.SelectIdentityBottomSheetDialogFragment;
import com.evvitia.roboform.filefragments.identity.mvp.IdentityPresenter;
import com.evvitia.roboform.filefragments.identity.mvp.IdentityView;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.sendfile.SendFileHelper;
import com.evvitia.roboform.services.fileimage.providers.DefaultFileImageProvider;
import com.evvitia.roboform.util.ContextExtensionsKt;
import com.evvitia.roboform.util.RecyclerExtensionsKt;
import com.evvitia.roboform.util.ShortcutManager;
import com.evvitia.roboform.util.rx.RxHelperKt;

import rx.Single;
import rx.Subscription;
import unnamed.IdentityUtils;
import unnamed.EditInstanceIntents;
import unnamed.FileItemListener;

/**
 * Acts as the presenter's view and as the country dialog's listener, so presenter callbacks and
 * the country choice both land here.
 */
public class IdentityFragment extends BaseMVPFragment<IdentityView, IdentityPresenter>
        implements ChooseCountryDialog.ChooseCountryListener,
                    IdentityView {

    private static final String TAG = "IdentityFragment";

    /**
     * Copied from the identity on every loadIdentity; while true canModify is false, which hides
     * rename, delete and send.
     */
    private boolean executeOnly = false;

    /**
     * True until a file is loaded or instances are shown. While true the empty message shows, the
     * list is hidden, and openInstanceEditor first asks for a new identity file.
     */
    private boolean isEmpty = true;
    private Identity identity;
    /**
     * Set by showPasswordPrompt and cleared by showInstances. While true the password form shows
     * and both the list and the create button are hidden.
     */
    private boolean passwordRequired = false;
    /**
     * When true the identity selector button is shown, up navigation and the toolbar title are
     * removed, and read or creation errors do not finish the activity.
     */
    private boolean standalone = false;
    /**
     * renameFile and onInstanceClicked call it without a null check, so it has to be set before
     * those run; only the selector callback checks it for null.
     */
    private IdentityFragmentListener listener;
    /**
     * The running decode. It is unsubscribed before each new decode and in onDestroy, so a stale
     * result never reaches the views.
     */
    private Subscription subscription;
    /**
     * Cleared on each file load and set once the password prompt appears. The wrong-password
     * toast is shown only while it is true.
     */
    private boolean showWrongPassword = true;
    /**
     * Path of the loaded file: loadIdentity builds the Identity from it and isIdle compares
     * against it.
     */
    private String filePath;
    private FileItem fileItem = null;
    /**
     * True when the loaded file's type is CONTACT; it picks the empty message and is passed to the
     * create, selector and instance sheets.
     */
    private boolean isContact;

    DefaultFileImageProvider fileImageProvider;

    RecyclerView mRecyclerView;
    Toolbar mToolbar;
    FloatingActionButton mCreateInstanceButton;
    TextView mEmptyMessage;
    Button selectIdentityButton;
    RecyclerView featuresRecyclerView;
    View progressLayout;
    View passwordLayout;
    TextInputLayout passwordInputLayout;
    EditText passwordEditText;
    View passwordUnlockButton;

    /**
     * Built at field initialisation with this fragment; it is wired to the feature list in
     * onViewCreated.
     */
    private FeatureController featureController = new FeatureController(this);

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Callbacks to the host: an instance tapped in the list, a file picked in the selector sheet,
     * and a finished rename.
     */
    public interface IdentityFragmentListener {
        void onInstanceSelected(FileItem identityFile, IdentityInstance instance);

        void onFileSelected(FileItem identityFile);

        void onFileRenamed(String newFileName);
    }

    @Override
    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any decode still running so its result cannot touch views of a destroyed fragment.
        RxHelperKt.unsubscribeIfActive(subscription);
    }

    /**
     * Wired to the create button in bindViews; it opens the group sheet whose choice leads to the
     * instance editor.
     */
    public void onActionButtonClicked() {
        showCreateInstanceDialog();
    }

    @Override
    protected BaseDialog createDialog(int id) {
        // Only id 0 is handled here, as the country dialog reporting back to this fragment; every
        // other id falls through to the base class.
        BaseDialog dialog = null;
        switch (id) {
            case 0:
                dialog = ChooseCountryDialog.newInstance();
                ((ChooseCountryDialog) dialog).setCountryListener(this);
                break;
        }
        if (dialog != null) {
            return dialog;
        }
        return (BaseDialog) super.createDialog(id);
    }

    @Override
    public void onCountrySelected(String country) {
        // The country is stored before createNewIdentity decodes the empty identity, so the new
        // content is built with that country.
        identity.setCountry(country);
        createNewIdentity();
    }

    /**
     * Stores a new-file flag, the contact flag and the country under their bundle keys.
     */
    public static IdentityFragment newContactInstance(boolean isContact, String country) {
        Bundle args = new Bundle();
        args.putBoolean("new_file_bundle", true);
        args.putBoolean("is_contact_bundle", isContact);
        args.putString("country_bundle", country);

        IdentityFragment fragment = new IdentityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void openInstanceEditor(String groupName) {
        // With no file yet, the create-identity dialog runs first and the editor opens for the
        // identity it reports; otherwise the editor opens for the current identity's file. Either
        // way request 200 makes onActivityResult reload the file whatever the result code.
        if (isEmpty) {
            CreateIdentityDialog dialog = newCreateIdentityDialog();
            dialog.setOnCreatedListener(identity -> {
                startActivityForResult(EditInstanceIntents.createNewEditIntent(
                        requireContext(), identity.getFileItem(), groupName), 200);
                return null;
            });
            dialog.show(getParentFragmentManager(), dialog.getDialogName());
        } else {
            startActivityForResult(EditInstanceIntents.createNewEditIntent(
                    requireContext(), identity.getFileItem(), groupName), 200);
        }
    }

    @Override
    public IdentityPresenter createPresenter() {
        // A missing tab id is passed as -1; the file item comes from the file_item_bundle
        // argument.
        long tabId = requireArguments().getLong("tab_id_bundle", -1);
        return new IdentityPresenter((FileItem) requireArguments().getParcelable("file_item_bundle"), tabId);
    }

    private void showPasswordPrompt(String hint, int pos) {
        // Re-armed so that a wrong password typed into this prompt shows a toast on the next
        // decode.
        showWrongPassword = true;
        passwordRequired = true;
        updateViews();
        passwordInputLayout.setHint(hint);
        passwordEditText.setText("");
        // The listener is replaced on every prompt so it unlocks with the current pos, the
        // position to scroll to once decoded.
        passwordUnlockButton.setOnClickListener((View v) -> {
            unlockIdentity(passwordEditText.getText().toString(), pos);
        });
    }

    private BaseRecyclerAdapter createAdapter() {
        // Tablets get the grid adapter with setIdentity; other devices get the list adapter, which
        // takes the activity and loads the identity itself. Both route taps to onInstanceClicked.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            IdentityGridInstanceRecyclerAdapter adapter = new IdentityGridInstanceRecyclerAdapter(
                    (IdentityInstanceItem instance) -> {
                        onInstanceClicked(instance);
                        return null;
                    });
            adapter.setIdentity(identity);
            return adapter;
        } else {
            IdentityRecyclerAdapter adapter = new IdentityRecyclerAdapter(requireActivity(), this::onInstanceClicked);
            adapter.loadIdentity(identity);
            return adapter;
        }
    }

    private void createNewIdentity() {
        try {
            // decodeEmpty prepares empty content with no password, after which the list is shown
            // from the top and the create sheet is opened at once.
            identity.decodeEmpty("");
            showInstances(0);
            showCreateInstanceDialog();
        } catch (SibErrorInfo e) {
            // A SibErrorInfo here is logged to Crashlytics and reported; the activity is closed
            // only when it is not standalone.
            Crashlytics.logException(e);
            Toster.showError(requireActivity(), R.string.error_file_creation);
            if (!standalone) {
                requireActivity().finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component injects this fragment before any view exists; setHasOptionsMenu lets
        // onCreateOptionsMenu and onPrepareOptionsMenu run.
        ComponentHolder.getComponent(requireActivity()).inject(this);
        setHasOptionsMenu(true);
    }

    private void loadIdentity() {
        // Rebuilds the Identity from filePath, so filePath has to be set first, as onFileLoaded
        // does; executeOnly follows the new file.
        identity = IdentityUtils.createIdentity(filePath);
        executeOnly = identity.getExecuteOnly();
    }

    /**
     * Stores the file item and tab id that createPresenter reads back.
     */
    public static IdentityFragment newInstance(FileItem fileItem, long tabId) {
        IdentityFragment fragment = new IdentityFragment();
        Bundle args = new Bundle();
        args.putParcelable("file_item_bundle", fileItem);
        args.putLong("tab_id_bundle", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The list as IdentityFlowFragment hosts it: whether it shows its options menu and its own
     * toolbar, and whether it is opened inside a tab.
     */
    public static IdentityFragment newInstance(boolean showOptionsMenu, boolean showToolbar, boolean openInTab) {
        IdentityFragment fragment = new IdentityFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_options_menu_bundle", showOptionsMenu);
        args.putBoolean("show_toolbar_bundle", showToolbar);
        args.putBoolean("open_in_tab_bundle", openInTab);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean argumentFlag(String key) {
        // Absent arguments or an absent key count as true. For example newInstance(fileItem,
        // tabId) stores neither show key, so such a fragment shows its toolbar and its options
        // menu.
        Bundle args = getArguments();
        return args == null || args.getBoolean(key, true);
    }

    /** The first list item's icon, the shared element the instance screen opens from. */
    public View getIconView() {
        View root = getView();
        return root != null ? root.findViewById(R.id.icon) : null;
    }

    /** The first list item's title, the other shared element. */
    public View getTitleView() {
        View root = getView();
        return root != null ? root.findViewById(R.id.title) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view fields are all found in bindViews before anything below uses them.
        View view = inflater.inflate(unnamed.LayoutIds.f_identity, container, false);
        bindViews(view);

        // A host that shows its own toolbar asks for none here.
        if (argumentFlag("show_toolbar_bundle")) {
            // The fragment's own toolbar becomes the activity's bar; updateViews later sets its
            // title and up arrow.
            getProtectedActivity().setToolbar(mToolbar);
        } else {
            mToolbar.setVisibility(View.GONE);
        }

        selectIdentityButton.setOnClickListener(v -> {
            showSelectIdentityDialog();
        });

        mRecyclerView.setLayoutManager(createLayoutManager());
        // Every item gets the same padding on all four sides, so neighbouring items end up twice
        // that padding apart.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int edgeMargin = getResources().getDimensionPixelSize(R.dimen.identity_instance_item_padding);
                outRect.top = edgeMargin;
                outRect.bottom = edgeMargin;
                outRect.left = edgeMargin;
                outRect.right = edgeMargin;
            }
        });

        return view;
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        // On tablets the column count comes from the screen width and the grid dimensions, as
        // calculateSpanCount works it out.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            int numColumns = calculateSpanCount(
                    getResources().getDimensionPixelSize(R.dimen.identity_grid_item_min_width),
                    getResources().getDimensionPixelSize(R.dimen.identity_grid_edge_padding),
                    getResources().getDimensionPixelSize(R.dimen.identity_grid_between_item_padding));
            return new GridLayoutManager(requireContext(), numColumns);
        } else {
            return new LinearLayoutManager(requireContext());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Asks for the window insets to be dispatched again to this newly attached view.
        ViewCompat.requestApplyInsets(view);

        // The feature cards take no action of their own here; closing one is kept by the listener.
        NotificationFeatureSource featureSource = new NotificationFeatureSource(requireContext());
        // The listener is built from the notification source's provider and the component's
        // schedule provider.
        featureController.setupView(featuresRecyclerView, new FeatureItemClickListener(featureSource.provider,
                ComponentHolder.getComponent(requireContext()).notificationsScheduleProvider.get()) {
            @Override
            public void onFeatureClicked(FeatureItem item) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Every scroll reports the first fully visible item to the presenter, so it holds a
        // current position for the list.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                getPresenter().onScrollPositionChanged(RecyclerExtensionsKt.findFirstCompletelyVisibleItemPosition(recyclerView));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.actionRename:
                renameFile();
                return true;
            case R.id.actionDelete:
                deleteFile();
                return true;
            case R.id.actionCreateShortcut:
                createShortcut();
                return true;
            case R.id.actionSend:
                sendFile();
                return true;
            case R.id.actionBack:
                // Back from the menu goes to the presenter rather than straight to the activity.
                getPresenter().onBackAction();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the instance editor always reloads the file so new or edited instances
        // appear; a folder is moved to only when the picker returned RESULT_OK.
        if (requestCode == 200) {
            getPresenter().loadFile((Bundle) null);
        } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            getPresenter().moveToFolder(ChoiceSaveFolderActivity.Companion.getChosenFolder(data));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Without the flag no menu is inflated, so the identity items never appear.
        if (!argumentFlag("show_options_menu_bundle")) {
            super.onCreateOptionsMenu(menu, inflater);
            return;
        }
        inflater.inflate(R.menu.identity_file, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Without a menu of its own (onCreateOptionsMenu) there is nothing to prepare.
        if (!argumentFlag("show_options_menu_bundle")) return;

        // Rename, delete and send are offered only when canModify holds; the shortcut and back
        // items stay as inflated.
        menu.findItem(R.id.actionRename).setVisible(canModify());
        menu.findItem(R.id.actionDelete).setVisible(canModify());
        menu.findItem(R.id.actionSend).setVisible(canModify());
    }

    private boolean canModify() {
        // True only for a decoded, unlocked, non-empty file that is not execute-only.
        return (!executeOnly && !isEmpty && !passwordRequired);
    }

    private void updateViews() {
        // Invalidating the menu makes onPrepareOptionsMenu run again with the current flags.
        requireActivity().invalidateOptionsMenu();

        // Inside a tab there is no screen to go up to.
        Bundle args = getArguments();
        boolean openInTab = args != null && args.getBoolean("open_in_tab_bundle", false);
        // Without its own toolbar (in a tab) the screen's bar is the host's: it is left as it is.
        boolean ownBar = argumentFlag("show_toolbar_bundle");
        // Example: a tablet tab has open_in_tab_bundle true, so no up arrow; a plain screen that
        // is not standalone shows one.
        if (ownBar) getProtectedActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(!standalone && !openInTab);

        passwordLayout.setVisibility(passwordRequired ? View.VISIBLE : View.GONE);
        mEmptyMessage.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        // The list is shown only when the file is neither locked nor empty.
        mRecyclerView.setVisibility((passwordRequired || isEmpty) ? View.GONE : View.VISIBLE);
        // Shown whenever no password is needed; showInstances narrows this to files that can be
        // written and are not execute-only.
        mCreateInstanceButton.setVisibility(passwordRequired ? View.GONE : View.VISIBLE);

        if (standalone) {
            selectIdentityButton.setVisibility(View.VISIBLE);
            if (ownBar) getProtectedActivity().getSupportActionBar().setTitle("");
        } else {
            selectIdentityButton.setVisibility(View.GONE);
            // When not standalone the selector button is hidden and its text, the file's relative
            // name, becomes the bar title.
            if (ownBar) getProtectedActivity().getSupportActionBar().setTitle(selectIdentityButton.getText());
        }
    }

    private void renameFile() {
        // A finished rename is passed to the host listener with the new file name.
        FileRenameDialog renameDialog = FileRenameDialog.Companion.newInstance(fileItem);
        renameDialog.setRenameListener(newFileName -> listener.onFileRenamed(newFileName));
        renameDialog.show(getParentFragmentManager(), renameDialog.getDialogName());
    }

    private void deleteFile() {
        DeleteFileDialog dialog = DeleteFileDialog.newInstance(fileItem);
        // The dialog shows for the current file item.
        dialog.show(getParentFragmentManager(), dialog.getDialogTag());
    }

    private void createShortcut() {
        ShortcutManager.getInstance().createShortcut(fileItem, requireActivity());
    }

    /** The menu's create item: the new identity dialog. */
    public void createIdentity() {
        showCreateIdentityDialog();
    }

    /**
     * The identity view model the tab menu acts on: the tablet host's when this fragment is shown
     * inside one, otherwise this fragment's own, for the loaded file.
     */
    public IdentityViewModel getViewModel() {
        // A tablet host shares its own view model, so every fragment inside it acts on the same
        // one.
        androidx.fragment.app.Fragment parent = getParentFragment();
        if (parent instanceof IdentityTabletHostFragment) {
            return ((IdentityTabletHostFragment) parent).getViewModel();
        }
        final android.app.Application application = requireActivity().getApplication();
        // The path falls back from filePath to the file item's path, then to an empty string when
        // neither is known.
        final String path = filePath != null ? filePath : (fileItem != null ? fileItem.path : "");
        // The provider is scoped to this fragment, so repeated calls return the same view model
        // and the factory runs only for the first.
        return new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                return (T) new IdentityViewModel(application, path, false);
            }
        }).get(IdentityViewModel.class);
    }

    private void showCreateIdentityDialog() {
        // Built with the contact flag, so contacts get a contact file.
        CreateIdentityDialog dialog = newCreateIdentityDialog();
        dialog.show(getParentFragmentManager(), dialog.getDialogName());
    }

    /** The create-identity dialog, for a contact when this fragment shows contacts. */
    private CreateIdentityDialog newCreateIdentityDialog() {
        CreateIdentityDialog dialog = new CreateIdentityDialog();
        Bundle args = new Bundle();
        args.putBoolean("contact_bundle", isContact);
        dialog.setArguments(args);
        return dialog;
    }

    private void showSelectIdentityDialog() {
        // The selector lists contacts or identities as this fragment does, marking the shown file.
        String currentName = fileItem != null ? fileItem.getDisplayName() : "";
        SelectIdentityBottomSheetDialogFragment dialog = SelectIdentityBottomSheetDialogFragment.Companion.newInstance(isContact, currentName);
        // Only a selection is forwarded to the host; refresh and loading calls from the sheet are
        // ignored.
        dialog.setPresenter(new FileItemListener() {
            @Override
            public void onFileItemSelected(FileItem identityFile) {
                if (listener != null) {
                    listener.onFileSelected(identityFile);
                }
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void setLoading(boolean loading) {
            }
        });
        dialog.show(getParentFragmentManager(), SelectIdentityBottomSheetDialogFragment.Companion.getDefaultLoggerTag());
    }

    private void sendFile() {
        // Sends the current file item from the activity.
        new SendFileHelper().sendFile(getProtectedActivity(), fileItem);
    }

    /**
     * Picking a group opens the instance editor (the sheet offers the standard groups only).
     */
    private void showCreateInstanceDialog() {
        CreateInstanceBottomSheetDialog dialog = CreateInstanceBottomSheetDialog.Companion.newInstance(isContact);
        // The chosen group name goes to openInstanceEditor, which may first create the file.
        dialog.setOnNameSelectedListener(groupName -> openInstanceEditor(groupName));

        dialog.show(getParentFragmentManager(), CreateInstanceBottomSheetDialog.Companion.getTag());
    }

    @Override
    public void onFileLoaded(FileItem file, int initialVisibleItemPos) {
        // The selector text is set first because updateViews and the title code below read it
        // back.
        selectIdentityButton.setText(file.getRelativeName());

        // The expand arrow is added only when the theme attribute resolves to a resource;
        // otherwise no end drawable is set.
        VectorDrawableCompat icExpand = vectorDrawableFromAttr(R.attr.icExpand);
        selectIdentityButton.setCompoundDrawablesWithIntrinsicBounds(null, null, icExpand, null);

        // Without the selector the file name is the title, set here only on a screen with its own
        // toolbar.
        if (selectIdentityButton.getVisibility() == View.GONE && argumentFlag("show_toolbar_bundle")) {
            getProtectedActivity().getSupportActionBar().setTitle(selectIdentityButton.getText());
        }

        isEmpty = false;
        // Cleared so the first decode, made with an empty password, shows the prompt without a
        // wrong-password toast.
        showWrongPassword = false;
        filePath = file.path;
        this.fileItem = file;
        // The type is read from the file, so a contact file flips the whole screen to contact
        // texts and dialogs.
        isContact = file.fileType == FileType.CONTACT;

        mEmptyMessage.setText(isContact ? R.string.empty_contact_message : R.string.empty_identity_message);

        // Order matters: filePath is set above before loadIdentity reads it, and updateViews runs
        // before decoding starts.
        loadIdentity();
        updateViews();
        // An empty password opens files that need none; locked files answer NEED_PASSWORD and get
        // the prompt.
        unlockIdentity("", initialVisibleItemPos);
    }

    // Decodes the identity in the background; asks for a password when the file needs one
    private void unlockIdentity(String password, final int pos) {
        // A decode still in flight is dropped so only the latest password's result is handled.
        RxHelperKt.unsubscribeIfActive(subscription);
        setProgressVisible(true);
        // Decoding runs on a background computation thread. The progress view is hidden on success
        // or error before the result is handled, so the result decides the create button.
        subscription = RxHelperKt.computationBackground(Single.fromCallable(() -> identity.decode(password)))
                .doOnSuccess(result -> setProgressVisible(false)).doOnError(e -> setProgressVisible(false))
                .subscribe((result) -> {
                    switch (result) {
                        case SUCCESS:
                            showInstances(pos);
                            break;
                        case NEED_PASSWORD:
                            if (showWrongPassword) {
                                Toster.showToast(requireContext(), R.string.wrong_password_error);
                            }
                            showPasswordPrompt(getString(R.string.password), pos);
                            break;
                        // The same flow as NEED_PASSWORD with the dual password hint.
                        case NEED_ALTERNATIVE_PASSWORD:
                            if (showWrongPassword) {
                                Toster.showToast(requireContext(), R.string.wrong_password_error);
                            }
                            showPasswordPrompt(getString(R.string.dual_password), pos);
                            break;
                        // Any other result is a read failure; outside standalone mode the activity
                        // closes.
                        default:
                            Toster.showError(requireActivity(), R.string.error_file_read);
                            if (!standalone) {
                                requireActivity().finish();
                            }
                            break;
                    }
                }, e -> {
                    // An exception from the decode only shows the error and keeps the screen open.
                    Toster.showError(requireActivity(), R.string.error_file_read);
                });
    }

    private void showInstances(int scrollTo) {
        // Clearing both flags before updateViews brings the list back and removes the password
        // form.
        passwordRequired = false;
        isEmpty = false;
        updateViews();
        // The file's access type is applied to the identity before the adapter reads it.
        if (fileItem != null) {
            ((PasscardDataCommon) identity).setAccessType(fileItem.getAccessType());
        }
        // A new adapter is built on every call, so the list always reflects the latest decode.
        BaseRecyclerAdapter adapter = createAdapter();
        // The adapter's items decide the empty message here, overriding what updateViews chose
        // from isEmpty.
        mEmptyMessage.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        // The create button stays only for writable, non-execute-only identities, overriding
        // updateViews and setProgressVisible.
        mCreateInstanceButton.setVisibility((!identity.getExecuteOnly() && identity.getCanWrite()) ? View.VISIBLE : View.GONE);
        mRecyclerView.setAdapter(adapter);
        // Scrolls so item scrollTo sits at the top with no offset.
        RecyclerExtensionsKt.scrollToPositionWithOffset(mRecyclerView, scrollTo, 0);
    }

    private void onInstanceClicked(IdentityInstanceItem instance) {
        // Forwards the identity's file item and the tapped instance to the host.
        listener.onInstanceSelected(identity.getFileItem(), instance.getInstance());
    }

    @Override
    public void onChooseSaveFolder(FileItem fileItem) {
        // Request 300 is checked in onActivityResult, which moves the file to the chosen folder.
        startActivityForResult(ChoiceSaveFolderActivity.Companion.createMoveIntent(
                requireContext(), fileItem), 300);
    }

    @Override
    public void addShortcut(String path, String name) {
        // The shortcut is made for the file at path; its name is the file's own.
        ShortcutManager.getInstance().createShortcut(FileItem.fromPath(path), requireActivity());
    }

    @Override
    public void closeScreen() {
        // Dispatches a back press, so the host's back handling decides what closes.
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void showError(String error) {
        // Errors from the presenter are shown as short toasts.
        Toster.showShort(requireContext(), error);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // Showing progress hides the create button; hiding it always shows the button again, and
        // showInstances may hide it afterwards.
        if (isVisible) {
            progressLayout.setVisibility(View.VISIBLE);
            mCreateInstanceButton.setVisibility(View.GONE);
        } else {
            progressLayout.setVisibility(View.GONE);
            mCreateInstanceButton.setVisibility(View.VISIBLE);
        }
    }

    public static IdentityFragment newInstanceForPath(String path, FileItem fileItem, String focusedGroupName, String focusedInstanceName) {
        // Without a file item one is derived from the path; the focused group and instance names
        // are stored alongside.
        if (fileItem == null) {
            fileItem = FileItem.fromFilePath(path);
        }
        Bundle args = new Bundle();
        args.putString("path_bundle", path);
        args.putParcelable("file_item_bundle", fileItem);
        args.putString("focused_group_bundle", focusedGroupName);
        args.putString("focused_instance_bundle", focusedInstanceName);
        IdentityFragment fragment = new IdentityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(IdentityFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Idle: no decode is running (the progress view is hidden) and, when a path is given, it is the
     * identity this fragment shows.
     */
    public boolean isIdle(String path) {
        // Before the view exists progressLayout is null, which counts as not decoding; a null path
        // matches whatever file is shown.
        boolean decoding = progressLayout != null && progressLayout.getVisibility() == View.VISIBLE;
        return !decoding && (path == null || path.equals(filePath));
    }

    public static boolean isIdle(IdentityFragment fragment) {
        // Same check with no path, so only the decode state counts.
        return fragment.isIdle((String) null);
    }

    /** Finds the views of f_identity (the ids the view binding named). */
    private void bindViews(View view) {
        mRecyclerView = view.findViewById(R.id.SFinstance_recycler_view);
        mToolbar = view.findViewById(R.id.toolbar);
        mCreateInstanceButton = view.findViewById(R.id.actionButton);
        // The create button is null-checked before its click is wired to onActionButtonClicked;
        // the other views are stored as found.
        if (mCreateInstanceButton != null) {
            mCreateInstanceButton.setOnClickListener(v -> onActionButtonClicked());
        }
        mEmptyMessage = view.findViewById(R.id.instance_list_empty_message);
        selectIdentityButton = view.findViewById(R.id.select_identity_button);
        featuresRecyclerView = view.findViewById(R.id.identity_features_recyclerview);
        progressLayout = view.findViewById(R.id.progress_layout);
        passwordLayout = view.findViewById(R.id.identity_password_layout);
        passwordInputLayout = view.findViewById(R.id.identity_password_input_layout);
        passwordEditText = view.findViewById(R.id.identity_password_edittext);
        passwordUnlockButton = view.findViewById(R.id.identity_password_button);
    }

    /**
     * As many columns of at least minItemWidth as fit the screen width less the two edge paddings,
     * with betweenPadding between columns; at least one.
     */
    private int calculateSpanCount(int minItemWidth, int edgePadding, int betweenPadding) {
        // Example: 1280 px wide, 16 edge, 8 between and 300 minimum leave 1248, and (1248 + 8) /
        // 308 = 4 columns, since n columns need n × 300 + (n − 1) × 8 ≤ 1248.
        int width = getResources().getDisplayMetrics().widthPixels - 2 * edgePadding;
        return Math.max(1, (width + betweenPadding) / (minItemWidth + betweenPadding));
    }

    /** The vector drawable the theme attribute points at, or null when it points at none. */
    private VectorDrawableCompat vectorDrawableFromAttr(int attr) {
        android.util.TypedValue value = new android.util.TypedValue();
        // Resolving with references followed gives the final resource id; an unresolved attribute
        // or an id of 0 yields null.
        if (!requireContext().getTheme().resolveAttribute(attr, value, true) || value.resourceId == 0) {
            return null;
        }
        return VectorDrawableCompat.create(getResources(), value.resourceId, requireContext().getTheme());
    }
}
