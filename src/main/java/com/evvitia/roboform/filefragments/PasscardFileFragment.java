/*
 * Shows one login entry as a list of field rows in a recycler view, with three buttons that hand
 * the entry back to the host activity, and builds a new entry from a URL, login and password
 * passed in a bundle. The base-fragment hooks run in this order: onCreateView builds the layout,
 * then createItemsProvider attaches the adapter, and refreshLayout later swaps dividers and button
 * visibility when edit mode changes. savePasscard pushes the name, fields and URLs into a native
 * global passcard and then stores it. allFieldsMode is restored from the bundle, toggled from the
 * menu and handed to the items provider when it is created.
 */
package com.evvitia.roboform.filefragments;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.FileListNavigatorInterface;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dataproviders.FileDataListItemsProvider;
import com.evvitia.roboform.dataproviders.PasscardDataListItemsProvider;
import com.evvitia.roboform.files_activities.menu.FileMenu;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.listview.SimpleDividerItemDecoration;
import com.evvitia.roboform.listview.SimpleLineDividerItemDecoration;
import com.evvitia.roboform.listview.UniversalRecyclerAdapter;
import com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

import javax.inject.Inject;

public class PasscardFileFragment extends FileFragment {
    /**
     * Recycler of field rows; createItemsProvider gives it its adapter and layout manager, and the
     * menu toggle re-sets that adapter.
     */
    private BaseRecyclerView fileContainer;
    private LinearLayout loginButtons;

    @Inject
    PasswordAuditImpl passwordAudit;

    @Inject
    FirebaseEventSender firebaseEventSender;

    /**
     * Holds the decoration currently attached so refreshLayout can remove it before adding the
     * next one; without it the dividers would pile up on each refresh.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * True when hidden fields are listed as well; it is read once, when the items provider is
     * built, and after that is pushed to the provider on each menu toggle.
     */
    private boolean allFieldsMode = false;

    public static PasscardFileFragment newInstance() {
        return new PasscardFileFragment();
    }

    @Override
    public String getLogTag() {
        return "PasscardFileFragment";
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets passwordAudit and firebaseEventSender; both stay null until this runs, and the
        // button handlers and savePasscard rely on them.
        ComponentHolder.getComponent(getActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is the one returned; the inflated file layout goes into it through
        // setContentLayout.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout fileLayout = (LinearLayout) inflater.inflate(R.layout.fragment_file_general, container, false);
        setContentLayout(fileLayout);

        String title = getResources().getString(R.string.title_passcard);
        setFileTitle(title);

        fileContainer = fileLayout.findViewById(R.id.file_container);
        fileContainer.setNestedScrollingEnabled(false);

        // Edit mode gets a 25-spaced divider and view mode a line divider; refreshLayout repeats
        // the same choice.
        if (isEditMode()) {
            itemDecoration = new SimpleDividerItemDecoration(25);
        } else {
            itemDecoration = new SimpleLineDividerItemDecoration(getContext());
        }
        fileContainer.addItemDecoration(itemDecoration);

        loginButtons = fileLayout.findViewById(R.id.login_buttons);
        // Inside the browser (the host that navigates to the chosen file) the buttons get a bottom
        // margin: 112 dp on tablets and 76 dp otherwise, converted to pixels.
        if (getActivity() instanceof FileListNavigatorInterface) {
            Compatibility.DEVICE_TYPES deviceType = Compatibility.getDeviceType(getActivity());
            int bottomMargin = deviceType == Compatibility.DEVICE_TYPES.TABLET ? 112 : 76;
            // The cast requires the buttons' parent to be a LinearLayout; another parent type
            // would give a ClassCastException here.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loginButtons.getLayoutParams();
            params.setMargins(0, 0, 0, MetricsConverter.dpToPx(getActivity(), bottomMargin));
            loginButtons.setLayoutParams(params);
        }

        Button goToAndFillButton = fileLayout.findViewById(R.id.goto_fill);
        Button goToButton = fileLayout.findViewById(R.id.goto_url);
        Button loginButton = fileLayout.findViewById(R.id.login);

        // Each button logs its own analytics event, then returns the entry under a distinct
        // boolean flag key, which is how the receiver tells the three actions apart.
        goToButton.setOnClickListener(v -> {
            firebaseEventSender.logShowedLoginUsageGoTo();
            finishWithResult("com.evvitia.roboform.filefragments.bundle_goto");
        });

        goToAndFillButton.setOnClickListener(v -> {
            firebaseEventSender.logShowedLoginUsageGoFill();
            finishWithResult("com.evvitia.roboform.filefragments.bundle_go_and_fill");
        });

        loginButton.setOnClickListener(v -> {
            firebaseEventSender.logShowedLoginUsage();
            finishWithResult("com.evvitia.roboform.filefragments.bundle_force_need_login");
        });

        return view;
    }

    @Override
    protected void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        // Falls back to false when the key is absent, so a fresh fragment starts with only the
        // required fields.
        allFieldsMode = Compatibility.getBundleValue(bundle, "com.evvitia.roboform.filefragments.bundle_all_fields_mode", Boolean.FALSE);
    }

    @Override
    protected void refreshLayout() {
        // Buttons appear only in view mode and only when actionsHidden is false.
        loginButtons.setVisibility((isEditMode() || actionsHidden) ? View.GONE : View.VISIBLE);

        // The old decoration comes off first so exactly one is attached after the mode switch.
        fileContainer.removeItemDecoration(itemDecoration);
        if (isEditMode()) {
            itemDecoration = new SimpleDividerItemDecoration(25);
        } else {
            itemDecoration = new SimpleLineDividerItemDecoration(getContext());
        }
        fileContainer.addItemDecoration(itemDecoration);
    }

    @Override
    public FileMenu prepareMenu(FileMenu menu) {
        super.prepareMenu(menu);
        menu.inflateMenu(getActivity(), R.menu.menu_passcard);
        return menu;
    }

    @Override
    protected void updateTitle(FileMenu menu) {
        super.updateTitle(menu);

        // Create mode wins over edit mode; in view mode the title is blank unless the display name
        // is marked visible.
        if (isCreateMode()) {
            getToolbar().setTitle(getContext().getString(R.string.action_details_create_new_file));
        } else if (isEditMode()) {
            getToolbar().setTitle(getContext().getString(R.string.action_edit_save));
        } else {
            getToolbar().setTitle(isDisplayNameVisible() ? getDisplayName() : "");
        }
    }

    @Override
    public boolean onMenuItemClicked(FileMenu.FileMenuItem item) {
        switch (item.getId()) {
            case R.id.menu_show_hide_fields:
                // Flip the mode, tell the provider, then set the same adapter again so the
                // RecyclerView drops its views and rebinds the rows with the new filter.
                allFieldsMode = !allFieldsMode;
                ((PasscardDataListItemsProvider) getItemsProvider()).setShowHidden(allFieldsMode);
                fileContainer.setAdapter(recyclerAdapter);

                // The icon shows the new state: ic_show_all after switching to all fields,
                // ic_show_required after switching back.
                if (allFieldsMode) {
                    item.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_show_all));
                } else {
                    item.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_show_required));
                }
                break;
            default:
                return super.onMenuItemClicked(item);
        }
        // Returning true marks the item as handled; every other id goes to the base fragment.
        return true;
    }

    @Override
    public void updateMenuItem(FileMenu.FileMenuItem item) {
        switch (item.getId()) {
            case R.id.menu_show_hide_fields:
                // The toggle is offered only in view mode and only for entries that are neither
                // execute-only nor restricted.
                item.setVisible(!isEditMode() && !getFileData().getExecuteOnly() && !isRestricted());
                break;
            default:
                super.updateMenuItem(item);
        }
    }

    @Override
    protected FileDataListItemsProvider createItemsProvider(UniversalRecyclerAdapter adapter, boolean isNewFile) {
        // The provider captures the current allFieldsMode and create mode, so a restored mode
        // applies to the very first listing.
        PasscardDataListItemsProvider passcardDataListItemsProvider = new PasscardDataListItemsProvider(adapter, this, false, isNewFile, allFieldsMode, isCreateMode());

        // The adapter is attached here rather than in onCreateView, so fileContainer must already
        // exist when the base fragment calls this.
        fileContainer.setAdapter(adapter);
        fileContainer.setLayoutManager(new LinearLayoutManager(getActivity()));

        return passcardDataListItemsProvider;
    }

    @Override
    protected PasscardDataCommon createPasscardData(Bundle bundle) {
        //bundle
        Tracer.trace();
        // Missing keys give empty strings and false, so an empty bundle yields a passcard named
        // after the domain of "" with two blank fields.
        String incomingUrl = Compatibility.getBundleValue(bundle, "com.evvitia.roboform.filefragments.bundle_incoming_url", "");
        String incomingLogin = Compatibility.getBundleValue(bundle, "com.evvitia.roboform.filefragments.bundle_incoming_login", "");
        String incomingPlaintextPassword = Compatibility.getBundleValue(bundle, "com.evvitia.roboform.filefragments.bundle_incoming_password", "");
        boolean b_isAppPasscard = Compatibility.getBundleValue(bundle, "com.evvitia.roboform.filefragments.bundle_is_app_passcard", Boolean.FALSE);

        //create new passcard data object
        PasscardData newPasscard = (PasscardData) PasscardDataCommon.fromFileItem(FileItem.create(RFlib.GetUrlDomain(incomingUrl), FileType.PASSCARD));

        // The incoming URL serves as both the URL to open and the URL to match.
        newPasscard.gotoUrl = incomingUrl;
        newPasscard.matchUrl = incomingUrl;
        newPasscard.isAppPasscard = b_isAppPasscard;

        // For an app entry only the name part of the path is replaced by the app label; the folder
        // part that parsePath split off is kept.
        if (b_isAppPasscard) {
            FileUtils.FilePath path = FileUtils.parsePath(newPasscard.getPath());
            String resolvedAppLabel = resolveAppLabel(incomingUrl);
            path.setName(resolvedAppLabel);
            newPasscard.setPath(path.getFullPath());
        }

        // The two fields differ only in name, type and value; each id copies its name, and both
        // are flagged visible, non-empty and non-default.
        PasscardData.FieldData userNameData = new PasscardData.FieldData();
        userNameData.setName("User ID$");
        userNameData.setId(userNameData.getName());
        userNameData.setCaption("");
        userNameData.setType(1);
        userNameData.setValue(incomingLogin);
        userNameData.setCurrentInstance(false);
        userNameData.setDefaultVal(false);
        userNameData.setEmpty(false);
        userNameData.setHidden(false);

        PasscardData.FieldData passwordData = new PasscardData.FieldData();
        passwordData.setName("Password$");
        passwordData.setId(passwordData.getName());
        passwordData.setCaption("");
        passwordData.setType(2);
        passwordData.setValue(incomingPlaintextPassword);
        passwordData.setCurrentInstance(false);
        passwordData.setDefaultVal(false);
        passwordData.setEmpty(false);
        passwordData.setHidden(false);

        // User ID is added before Password, and the list order is the order the provider receives
        // them.
        newPasscard.getFields().add(userNameData);
        newPasscard.getFields().add(passwordData);
        return newPasscard;
    }

    private String resolveAppLabel(String incomingUrl) {
        String PACKAGE_NAME_BEGINNING = "exe://";
        String packageName = incomingUrl;
        if (packageName != null && packageName.startsWith(PACKAGE_NAME_BEGINNING)) {
            packageName = packageName.substring(PACKAGE_NAME_BEGINNING.length());
        }

        PackageManager pm = getActivity().getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: the package name itself is used as label
        }
        String resolvedAppLabel = packageName;
        if (appInfo != null) {
            resolvedAppLabel = pm.getApplicationLabel(appInfo).toString();
        }
        return resolvedAppLabel;
    }

    /**
     * The message, when non-empty, becomes an extra set to true, next to the file item and the
     * last password; the host activity must implement FileListNavigatorInterface or the cast below
     * throws ClassCastException.
     */
    private void finishWithResult(String message) {
        Intent returnIntent = new Intent();
        if (!TextUtils.isEmpty(message))
            returnIntent.putExtra(message, true);

        returnIntent.putExtra("com.evvitia.roboform.filefragments.bundle_file_item", getItemsProvider().getPasscardData().getFileItem());
        returnIntent.putExtra("com.evvitia.roboform.filefragments.bundle_password", getItemsProvider().getLastPassword());

        ((FileListNavigatorInterface) getActivity()).navigateTo(returnIntent);
    }

    @Override
    protected boolean savePasscard() {
        // The calls must go in this order: create the global passcard, add each field, set the
        // URLs and note, then store; the add and set calls act on the global passcard created
        // first, and errorInfo collects errors from both the create and the store.
        SibErrorInfo errorInfo = new SibErrorInfo();
        RFlib.INSTANCE.createGlobalPasscard(getItemsProvider().getLastPassword(), getFileData().getPath(), FileType.PASSCARD.getCode(), Preferences.isUnsupported(getActivity()), errorInfo);
        for (PasscardData.FieldData fieldData : getFileData().getFields()) {
            RFlib.GlobalPasscardAddField(fieldData);
        }
        RFlib.GlobalPasscardSetUrls(getItemsProvider().getPasscardData().gotoUrl, getItemsProvider().getPasscardData().matchUrl, getItemsProvider().getPasscardData().getNote());
        int errorCode = RFlib.globalPasscardStore(getFileData().getPath(), getItemsProvider().getLastPassword(), FileType.PASSCARD.getCode(), true, false, getItemsProvider().getPasscard().getProtectedCard(), errorInfo);

        // Password audit is told of the change only when the store returned 0 and the item is a
        // passcard.
        if (errorCode == 0 && getFileData().getFileItem().fileType == FileType.PASSCARD) {
            passwordAudit.onPasscardChanged();
        }

        // Success means only the store result; an error from the create call alone does not make
        // this false.
        return errorCode == 0;
    }

    @Override
    protected void openNewFileEditor() {
        // Opens the new-file editor with the current entry: the match URL doubles as the page
        // title, and the last-folder and open-in-activity flags are passed through; getArguments()
        // must be non-null here.
        Bundle bundle = new Bundle();
        bundle.putString("com.roboform.extra.URL_DATA", getItemsProvider().getPasscardData().matchUrl);
        bundle.putString("com.roboform.extra.DOC_TITLE_DATA", getItemsProvider().getPasscardData().matchUrl);
        bundle.putBoolean("com.roboform.extra.new_file", true);
        bundle.putBoolean("com.roboform.extra.is_app_passcard", getItemsProvider().getPasscardData().isAppPasscard);
        bundle.putSerializable("com.roboform.extra.passcard_data", getItemsProvider().getPasscardData());
        bundle.putBoolean("com.roboform.extra.use_last_folder", isUseLastFolder());
        bundle.putBoolean("com.roboform.extra.open_in_activity", getArguments().getBoolean("com.evvitia.roboform.filefragments.bundle_open_in_activity", false));
        bundle.putString("com.roboform.extra.FILENAME", getItemsProvider().getPasscardData().getFileItem().getFileName());
        getNavigationListener().openFragment(888, bundle);
    }
}
