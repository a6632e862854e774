/*
 * One callback class serves many actions for a LoginFileFragment. The caseId set in the
 * constructor picks one branch of invoke: cases 0 to 17, with any other value falling to the
 * default. Each branch casts its argument, then acts on the fragment it holds: it forwards values
 * to the login view model, rebuilds the options menu, filters and diffs the field rows into the
 * adapter, lays out the header and cards, loads the icon, or shows dialogs, toasts and the license
 * dialog. Several branches read the fragment's Bundle m0 flags and its binding, which must already
 * be set.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dialog.InputValueDialog;
import com.evvitia.roboform.filefragments.base.FileBaseViewModel;
import com.evvitia.roboform.filefragments.login.LoginFileFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

/**
 * Callback for {@link LoginFileFragment}; {@code caseId} selects the action that {@link #invoke} runs.
 */
public final class LoginFileActions implements Callback4 {
    /**
     * Fixed at construction, so each instance only ever runs the one branch it was created for.
     */
    public final int caseId;
    /**
     * Every branch reads or changes this fragment's state: its view models, binding, adapter,
     * flags and the Bundle m0.
     */
    public final LoginFileFragment fragment;

    /**
     * The argument's type depends on caseId: String, Boolean, Long, Pair, kotlin.Unit and others. An
     * argument of the wrong type throws ClassCastException. Every branch returns
     * kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object blobString) {
        int id = this.caseId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LoginFileFragment customFileFragment = this.fragment;

        switch (id) {
            case 0:
                String str = (String) blobString;

                // Only the CompromisedPasswordDialog string acts; any other string returns without
                // effect.
                switch (str) {
                    case "CompromisedPasswordDialog":
                        PasscardViewModel passcardViewModel = (PasscardViewModel) customFileFragment.activityViewModel.getValue();
                        FileItem fileItem2 = customFileFragment.getLoginViewModel().getFileItem();

                        // Passes the fragment's current file item into the activity-scoped view
                        // model's compromisedItem through j.
                        passcardViewModel.compromisedItem.j(fileItem2);
                        break;
                }

                return unit;
            case 1:
                LoginFieldItem item = (LoginFieldItem) blobString;


                ProtectedFragmentsActivity activity = (ProtectedFragmentsActivity) customFileFragment.getActivity();
                // With no activity nothing happens. A restricted license shows the license dialog
                // instead of applying the row's current value, and this branch never saves.
                if (activity != null) {
                    if (activity.getAccountLicenseInfoHelper().isRestricted())
                        activity.showLicenseDialog();
                    else
                        customFileFragment.getLoginViewModel().updateValue(item.currentValue);
                }


                return unit;
            case 2:
                Long l = (Long) blobString;

                FileViewModel customFileViewModel = customFileFragment.getLoginViewModel();
                // State is refreshed first, and the file's path is queued into the provider's
                // pendingPaths only if data is non-null after that refresh.
                customFileViewModel.refreshState();
                if (customFileViewModel.data != null) {
                    FileSystemProvider fileSystemProvider = customFileViewModel.getFileSystemProvider();
                    String path = customFileViewModel.getFileItem().path;
                    // getClass() on a value is used throughout as a null check: it throws
                    // NullPointerException before a null reaches the calls that follow.
                    path.getClass();

                    fileSystemProvider.pendingPaths.j(path);
                }

                break;
            case 3:
                Boolean refresh = (Boolean) blobString;


                // A null Boolean throws here. The flag then drives the fragment's menu, and
                // invalidateOptionsMenu makes the activity rebuild the menu so the change shows.
                refresh.getClass();
                customFileFragment.menuEnabled = refresh;
                Activity activity2 = customFileFragment.getActivity();
                if (activity2 != null) {
                    activity2.invalidateOptionsMenu();
                }
                break;
            case 4:

                Pair<List<LoginFieldItem>, Boolean> pair = (Pair<List<LoginFieldItem>, Boolean>) blobString;
                // The pair holds the new field rows and whether the list should also jump back to
                // the top.
                List<LoginFieldItem> items = pair.b;

                boolean scrollToTop = pair.s;

                // Folder actions stay only while the option menu is shown.
                ArrayList optionFiltered = new ArrayList();

                for (Object o : (Iterable) items) {
                    Object viewModel = (Object) o;
                    LoginFieldItem loginFieldItem = (LoginFieldItem) viewModel;
                    Bundle bundle = customFileFragment.m0;

                    boolean pass = true;
                    // A missing bundle counts as the menu being hidden, so folder-action rows are
                    // dropped in that case too.
                    if ((bundle == null || !bundle.getBoolean("LoginFileFragment.show_option_menu"))
                            && (loginFieldItem.owner instanceof FolderAction)) {
                        pass = false;
                    }
                    if (pass)
                        optionFiltered.add(viewModel);
                }

                // Unless all views are shown, TOTP rows stay only when the file has TOTP.
                ArrayList totpFiltered = new ArrayList();

                for (Object o : optionFiltered) {
                    Object viewModel = (Object) o;
                    LoginFieldItem loginFieldItem = (LoginFieldItem) viewModel;
                    Bundle bundle = customFileFragment.m0;
                    boolean pass = true;
                    // Unlike the menu check above, a null bundle keeps every TOTP row. HasTotp
                    // runs once for each TOTP row, and its result decides the row even when
                    // errorInfo reports an error; the error is only logged.
                    if (bundle != null && !bundle.getBoolean("LoginFileFragment.show_all_views")
                            && (loginFieldItem.owner instanceof TotpAction)) {

                        String path = customFileFragment.getLoginViewModel().getFileItem().path;
                        path.getClass();
                        SibErrorInfo errorInfo = new SibErrorInfo();
                        boolean result = RFlib.INSTANCE.HasTotp(path, errorInfo);
                        if (!errorInfo.isOk()) {
                            RfLogger.logWithFlags(12, "FileItemInfoHelper", LogMessages.resultWithError("FileItemInfoHelper::hasTotp: result:", "  error:", result, errorInfo));
                        }
                        pass = result;
                    }
                    if (pass)
                        totpFiltered.add(viewModel);
                }

                // Unless all views are shown, hidden and read-only rows are dropped.
                ArrayList filterList = new ArrayList();

                for (Object o : totpFiltered) {
                    Object viewModel = (Object) o;
                    LoginFieldItem loginFieldItem = (LoginFieldItem) o;

                    Bundle m02 = customFileFragment.m0;


                    boolean toAdd = false;

                    // A null bundle or a set show_all_views flag keeps every row; otherwise
                    // continue skips rows whose owner is a HiddenAction or ReadOnlyAction.
                    if (m02 == null || m02.getBoolean("LoginFileFragment.show_all_views")) {
                        toAdd = true;
                    }
                    if (!toAdd) {
                        BaseConfig owner = loginFieldItem.owner;

                        if (owner instanceof HiddenAction || owner instanceof ReadOnlyAction) {
                            continue;
                        }
                    }

                    filterList.add(viewModel);
                }


                // In limited mode folder actions are dropped.
                ArrayList filteredList = new ArrayList();
                for (Object o : filterList) {
                    Object viewModel = (Object) o;
                    LoginFieldItem loginFieldItem = (LoginFieldItem) o;
                    // The test reduces to "not (limited mode and folder action)". Outside limited
                    // mode every row stays; inside it only folder-action rows are removed.
                    if (!(customFileFragment.isLimitedMode() && (!customFileFragment.isLimitedMode() || loginFieldItem.owner instanceof FolderAction)))
                        filteredList.add(viewModel);
                }

                BaseRecyclerAdapter baseRecyclerAdapterCustom = customFileFragment.adapter;
                List baseRecyclerAdapter;
                // When there is no adapter, or it has no item list, the diff compares the new rows
                // with an empty list.
                if (baseRecyclerAdapterCustom == null || (baseRecyclerAdapter = baseRecyclerAdapterCustom.items) == null) {
                    baseRecyclerAdapter = EmptyList.b;
                }
                // The diff is computed before submitItems, so it compares the filtered rows with
                // the adapter's previous items. It is dispatched to the adapter only at the end,
                // after any scroll reset.
                ListDiff diffResult = DiffAlgorithm.computeDiff(new PasscardDiffCallback(filteredList, baseRecyclerAdapter));

                FileListAdapter fileListAdapter = customFileFragment.adapter;
                if (fileListAdapter != null) {
                    fileListAdapter.submitItems(filteredList);
                }

                // When scrolling to the top, the adapter position is reset to 0 and G0(0) is
                // called on the layout manager. A null binding at this point throws rather than
                // being skipped.
                if (scrollToTop) {
                    BaseListAdapter baseListAdapter = customFileFragment.adapter;
                    if (baseListAdapter!= null) {
                        baseListAdapter.resetPosition(0);
                    }
                    DomainDetailsBinding binding = customFileFragment.binding;
                    if (binding != null) {
                        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.G0(0);
                        }
                    } else {
                        // Kotlin's lateinit failure throws UninitializedPropertyAccessException
                        // naming the property, so the throw null after it is never reached.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }

                FileListAdapter listAdapter = customFileFragment.adapter;
                if (listAdapter != null) {
                    diffResult.dispatchTo(listAdapter);
                }
                break;
            case 5:
                BaseDialog dialog = (BaseDialog) blobString;

                // A null dialog throws before showDialog is called.
                dialog.getClass();
                customFileFragment.showDialog(dialog);
                break;
            case 6:
                kotlin.Unit unit2 = (kotlin.Unit) blobString;

                // The Unit argument only marks the event; with no activity, no license dialog is
                // shown.
                ProtectedFragmentsActivity custom = (ProtectedFragmentsActivity) customFileFragment.getActivity();
                if (custom != null) {
                    custom.showLicenseDialog();
                }
                break;
            case 7:
                kotlin.Unit unit3 = (kotlin.Unit) blobString;
                Bundle m02 = customFileFragment.m0;
                // The current file item is stored in m0 under file_item_bundle only when the
                // bundle exists.
                if (m02 != null) {
                    FileViewModel fileViewModel = customFileFragment.getLoginViewModel();
                    m02.putParcelable("LoginFileFragment.file_item_bundle", fileViewModel.getFileItem());
                }

                PasscardViewModel passcardViewModel = (PasscardViewModel) customFileFragment.activityViewModel.getValue();
                FileItem fileItem = customFileFragment.getLoginViewModel().getFileItem();
                // The same item goes to the activity-scoped view model's loadedItem through j
                // before the header is laid out.
                passcardViewModel.loadedItem.j(fileItem);

                DomainDetailsBinding binding = customFileFragment.binding;
                // Case 7 needs the binding. From here it sets the toolbar title, then the header
                // and card layout, the header color and the icon.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View goFillCardView = binding.goFillCard;
                binding.toolbar.setTitle(customFileFragment.getLoginViewModel().getFileItem().getTitle());

                Bundle m03 = customFileFragment.m0;
                // The option-menu cards need both the show_option_menu flag and parental control
                // mode off; a null bundle makes this false.
                boolean isOptionMenu = m03 != null && m03.getBoolean("LoginFileFragment.show_option_menu") && !Preferences.isParentalControlModeOn();

                boolean isPasscard;
                // Applications only get the open_app button text. The header bias, card sizing and
                // card visibility steps run only for other file types.
                if (customFileFragment.getLoginViewModel().getFileItem().isApplication()) {
                    binding.openButton.setText(StringResourceIds.open_app);
                } else {
                    isPasscard = customFileFragment.getLoginViewModel().getFileItem().type == FileType.PASSCARD;
                    boolean istab = customFileFragment.isTablet;

                    // The header's bias is set to 0 for every non-passcard file, and for passcards
                    // on tablets.
                    if (!isPasscard || istab){
                        binding = customFileFragment.binding;
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ConstraintParams layoutParams
                                = (ConstraintParams) binding.headerView.getLayoutParams();
                        layoutParams.getClass();
                        layoutParams.bias = 0.0f;
                        binding = customFileFragment.binding;
                        if (binding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.headerView.setLayoutParams(layoutParams);
                    }

                    // An unlocked passcard gets the fill-form title. On phones its go-fill card is
                    // also capped at a max width of 200 dp converted to pixels.
                    if (isPasscard && !customFileFragment.getLoginViewModel().getFileItem().isLocked()) {
                        if (!istab) {
                            goFillCardView.getClass();
                            ViewGroup.LayoutParams layoutParams
                                    = goFillCardView.getLayoutParams();
                            layoutParams.getClass();

                            ((ConstraintParams) layoutParams).maxWidth
                                    = DisplayUtils.dpToPx(200);
                            goFillCardView.setLayoutParams(layoutParams);
                        }
                        binding.fillFormTitle.setText(customFileFragment.getString(StringResourceIds.fill_form_dialog_title));
                    }

                    // For example, an unlocked passcard with the menu shown on a phone makes all
                    // three cards visible. On a tablet only showGoFill stays true, and a locked
                    // file turns off go-fill and go-to.
                    boolean showGoFill = isOptionMenu && isPasscard
                            && !customFileFragment.getLoginViewModel().getFileItem().isLocked();

                    boolean showSecondCard = isOptionMenu && isPasscard && !istab;

                    // This works out to isOptionMenu and not locked and not tablet; it does not
                    // depend on the file type.
                    boolean isGoTo = !isOptionMenu || customFileFragment.getLoginViewModel().getFileItem().isLocked() || customFileFragment.isTablet
                            ? false
                            : true;

                    goFillCardView.getClass();
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(goFillCardView, showGoFill);

                    binding.secondaryCard.getClass();
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(binding.secondaryCard, showSecondCard);

                    binding.goToCard.getClass();
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(binding.goToCard, isGoTo);

                    binding.cardsLayout.getClass();
                    ConstraintLayout goubleCardView = binding.cardsLayout;
                    // The card container shows only outside limited mode, and only when at least
                    // one of the three cards is visible.
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(goubleCardView, !customFileFragment.isLimitedMode() &&
                            (showGoFill || showSecondCard || isGoTo));
                }

                int color = ToastHelper.getThemeColor(customFileFragment.getContext(), AttrIds.colorPrimary);

                // The theme's colorPrimary is applied to the header for every file type, including
                // applications.
                customFileFragment.applyHeaderColor(color);
                String bStr = customFileFragment.getLoginViewModel().getFileItem().iconUrl;
                FileImageRequest fileImageRequest;

                // With no icon URL and empty goto and match URLs, the request is built from the
                // file path with empty strings. Otherwise createRequest builds it from the file
                // item.
                if ((bStr == null || bStr.length() == 0) && customFileFragment.getLoginViewModel().getFileItem().gotoUrl.length() == 0 && customFileFragment.getLoginViewModel().getFileItem().matchUrl.length() == 0) {
                    FileImageService fileImageService = customFileFragment.imageService;
                    if (fileImageService == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageService");
                        throw null;
                    }
                    String path = customFileFragment.getLoginViewModel().getFileItem().path;
                    path.getClass();
                    fileImageRequest = new FileImageRequest(fileImageService.context, fileImageService.fileImageCache, path, "", "");
                } else {
                    FileImageService fileImageService2 = customFileFragment.imageService;
                    if (fileImageService2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageService");
                        throw null;
                    }
                    fileImageRequest = fileImageService2.createRequest(customFileFragment.getLoginViewModel().getFileItem(), false);
                }
                // Whichever request was built is switched to the ICON type at the big size, then
                // loaded into iconView with a LoginFragmentListener for the fragment.
                fileImageRequest.type = FileImageRequest.Type.ICON;
                fileImageRequest.setBigIconSize();
                binding = customFileFragment.binding;
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = binding.iconView;
                fileImageRequest.loadInto(imageView, new LoginFragmentListener(customFileFragment));
                break;
            case 8:
                String str2 = (String) blobString;

                // Shows the string as a short toast on the fragment's context.
                ToastHelper.showShortToast(customFileFragment.getContext(), str2);
                break;
            case 9:
                kotlin.Unit unit5 = (kotlin.Unit) blobString;
                String dres0 = customFileFragment.getString(StringResourceIds.file_password);
                dres0.getClass();
                String dres1 = customFileFragment.getString(StringResourceIds.password);
                dres1.getClass();

                // The dialog is titled with file_password, hinted with password and given an empty
                // default. It is shown under the tag InputValueDialog, which case 17 checks for.
                InputValueDialog inputValueDialog = new InputValueDialog();
                Bundle args = new Bundle();
                args.putString("title_bundle", dres0);
                args.putString("hint_bundle", dres1);
                args.putString("default_bundle", "");

                inputValueDialog.setArguments(args);
                inputValueDialog.show(customFileFragment.getChildFragmentManager(), "InputValueDialog");
                break;
            case 10:
                Boolean bool = (Boolean) blobString;


                // Only the call itself takes effect here; the returned value is not used.
                customFileFragment.isLockRequired();

                break;
            case 11:
                PasscardData passcardData = (PasscardData) blobString;

                try {
                    binding = customFileFragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = binding.hostText;
                    String gotoUrl = passcardData.gotoUrl;
                    // Only the host part of gotoUrl is shown; for example, a URL with scheme, host
                    // and path shows just the host.
                    textView.setText(new URL(gotoUrl).getHost());

                } catch (MalformedURLException e) {
                    binding = customFileFragment.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // When gotoUrl cannot be parsed as a URL, the whole text is shown instead.
                    binding.hostText.setText(passcardData.gotoUrl);
                }
                break;
            case 12:
                PasscardUpdate passcardUpdate = (PasscardUpdate) blobString;

                String str3 = passcardUpdate.key;
                String str4 = passcardUpdate.value;
                PasscardDataCommon.FieldData fieldData = passcardUpdate.fieldData;

                // The update's key, value and field data are passed together to the view model's
                // updateField.
                customFileFragment.getLoginViewModel().updateField(str3, str4, fieldData);

                break;
            case 13:
                Boolean bool2 = (Boolean) blobString;
                bool2.getClass();

                // A null Boolean throws at the getClass() check before setActivityFlag is called.
                customFileFragment.setActivityFlag(bool2);
                break;
            case 14:
                Boolean bool4 = (Boolean) blobString;


                bool4.getClass();
                customFileFragment.isEditing = bool4.booleanValue();
                // applyData runs only when the new editing flag differs from the view model's
                // isEditing. The options menu is then rebuilt in either case.
                if (customFileFragment.isEditing != customFileFragment.getLoginViewModel().isEditing) {
                    customFileFragment.getLoginViewModel().applyData();
                }
                Activity activity3 = customFileFragment.getActivity();
                if (activity3 != null) {
                    activity3.invalidateOptionsMenu();
                }
                break;
            case 15:
                Pair<String, String> pair2 = (Pair<String, String>) blobString;


                String secondary = pair2.b;
                String titleName = pair2.s;

                // The shared ShortcutHelper is created on first use and reused afterwards. The
                // pair's first value is passed as the secondary value and its second value as the
                // title.
                if (ShortcutHelper.secondaryInstance == null) {
                    ShortcutHelper.secondaryInstance = new ShortcutHelper(9);
                }
                ShortcutHelper shcHelper = ShortcutHelper.secondaryInstance;

                if (shcHelper != null) {
                    shcHelper.replaceShortcuts(customFileFragment.getActivity(), secondary, titleName);
                    break;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInstance");
                    throw null;
                }
            case 16:
                String password = (String) blobString;

                ((CompromisedDialog) customFileFragment.fileListViewModel.getValue()).reset();

                // The CompromisedDialog state is reset first. The password is then stored as
                // currentName before handlePasswordResult receives it with false.
                FileBaseViewModel fileBaseviewModel = customFileFragment.getLoginViewModel();
                password.getClass();
                fileBaseviewModel.currentName = password;
                customFileFragment.getLoginViewModel().handlePasswordResult(password, false);

                break;
            case 17:
                String tag = (String) blobString;

                tag.getClass();
                // Only the InputValueDialog tag, the dialog opened in case 9, resets the
                // CompromisedDialog and runs the lock check; other tags are ignored.
                if (tag.equals("InputValueDialog")) {
                    ((CompromisedDialog) customFileFragment.fileListViewModel.getValue()).reset();
                    customFileFragment.isLockRequired();
                }
                break;
            default:
                // Any caseId outside 0 to 17 lands here. Unless the license is restricted, the
                // string is written and saved at once, whereas case 1 updates the value without
                // saving.
                String s = (String) blobString;

                s.getClass();
                ProtectedFragmentsActivity pfActivity = (ProtectedFragmentsActivity) customFileFragment.getActivity();
                if (pfActivity != null) {
                    if (pfActivity.getAccountLicenseInfoHelper().isRestricted()) {
                        pfActivity.showLicenseDialog();
                    } else {
                        FileViewModel fileViewModel2 = customFileFragment.getLoginViewModel();
                        fileViewModel2.updateValue(s);
                        fileViewModel2.saveChanges();
                    }
                }
                return unit;
        }
        return unit;
    }

    /**
     * The caseId is not range-checked: a value outside 0 to 17 selects the default branch.
     */
    public LoginFileActions(LoginFileFragment customFileFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = customFileFragment;
    }
}
