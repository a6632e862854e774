/*
 * Holds one callback for each event FileItemsFragment reacts to, with kind choosing which branch
 * invoke runs. Each branch casts its argument to the type that event carries: a query or path
 * string, a Boolean, a Throwable, a dialog tag, a UI event or Unit. Most branches act on the
 * fragment's presenter, host activity, binding or dialog controller and return Unit. Kind 6
 * instead returns whether a path is selected. Several branches throw when the binding or tab
 * control has not been set up.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.mvp.FilesPresenter;
import com.evvitia.roboform.main.ui.filesfragment.FileItemsFragment;
import com.evvitia.roboform.permission.PermissionIntents;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.TabSession;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Pair;

/** Callbacks of FileItemsFragment, selected by kind. */
public final class FileItemsActions implements Callback4 {
    /**
     * Selects the branch of invoke; any value above 11 falls through to forwarding a UI event to
     * the tab session.
     */
    public final int kind;
    public final FileItemsFragment fragment;

    public FileItemsActions(FileItemsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        // Defaults shared by the branches: email stays empty unless kind 10 finds a login, and
        // result doubles as a non-null flag in kinds 8 and 10 and as the return value of kind 6.
        String email = "";
        PasscardData data = null;
        ProtectedFragmentsActivity activity = null;
        Object result = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        FileItemsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    // The launcher is started only while the fragment is still attached to a
                    // ProtectedFragmentsActivity; a detached fragment does nothing.
                    ProtectedFragmentsActivity hostActivity = (ProtectedFragmentsActivity) fragment.getActivity();
                    if (hostActivity != null) {
                        fragment.getActivityLauncher().launch(hostActivity);
                    }
                    return unit;
                }
            case 1:
                {
                    String query = (String) o;
                    FilesPresenter presenter = fragment.getPresenter();
                    // Hands the typed search text to the presenter.
                    presenter.handleQuery(query);
                    return unit;
                }
            case 2:
                {
                    kotlin.Unit ignored = (kotlin.Unit) o;
                    fragment.refresh();
                    return unit;
                }
            case 3:
                {
                    // True shows the host's progress indicator and false hides it; without a host
                    // activity the signal is dropped.
                    Boolean visible = (Boolean) o;
                    ProtectedFragmentsActivity hostActivity = (ProtectedFragmentsActivity) fragment.getActivity();
                    if (hostActivity != null) {
                        hostActivity.showProgress(visible);
                    }
                    return unit;
                }
            case 4:
                {
                    Throwable error = (Throwable) o;
                    FileItemsBinding binding = fragment.binding;
                    if (binding == null) {
                        RuntimeHelpers.throwUninitialized("binding");
                        throw null;
                    }
                    View view = binding.progressView;
                    // The value 8 is View.GONE, so the progress view disappears as soon as an
                    // error arrives.
                    view.setVisibility(8);
                    View rootView = fragment.rootView;
                    if (rootView != null) {
                        // Error handling is posted to the root view as a FragmentTask of kind 5,
                        // so it runs after the current layout pass. If the view is gone, the error
                        // is dropped.
                        rootView.post(new FragmentTask(5, fragment, error));
                    }
                    return unit;
                }
            case 5:
                {
                    kotlin.Unit ignored = (kotlin.Unit) o;
                    Intent intent = PermissionIntents.createRequestIntent(fragment.getActivity());
                    if (intent != null) {
                        BaseComponentActivity hostActivity = fragment.getActivity();
                        if (hostActivity != null) {
                            // Request code 1100 marks this permission request so its reply can be
                            // told apart in the activity result.
                            hostActivity.startActivityForResult(intent, 1100);
                        }
                    }
                    return unit;
                }
            case 6:
                {
                    // Returns Boolean.TRUE or FALSE for a selected file, and null when the
                    // presenter is not in selection mode or the path is treated as a folder.
                    String path = (String) o;
                    FilesPresenter presenter = fragment.getPresenter();
                    if (presenter.selectionMode) {
                        DecimalFormat format = FileFormats.DECIMAL_FORMAT;
                        String extension = StringHelpers.lowercaseExtension(path, Locale.ROOT);
                        FileType type = FileTypeResolver.fromExtension(extension);
                        // An unknown extension that is not the whole name counts as a folder here
                        if ((type == FileType.UNKNOWN && extension.length() > 0 && extension.length() + 1 < path.length()
                                ? FileType.FOLDER : type) != FileType.FOLDER) {
                            // Example: for path "notes.xyz" (length 9), an unrecognised extension
                            // "xyz" gives 3 + 1 < 9, so the path counts as a folder and null is
                            // returned.
                            result = presenter.selectedPaths.contains(path);
                        }
                    }
                    return result;
                }
            case 7:
                {
                    String query = (String) o;
                    SearchViewModel viewModel = (SearchViewModel) fragment.searchViewModel.getValue();
                    // The query is always posted to the search view model, even when this
                    // fragment's tab is not the active one.
                    viewModel.query.post(query);
                    long tabId = fragment.getPresenter().getTabSession().tabId;
                    TabControl tabControl = fragment.getPresenter().tabControl;
                    if (tabControl == null) {
                        RuntimeHelpers.throwUninitialized("tabControl");
                        throw null;
                    }
                    // Only the fragment on the active tab updates its search flag and layout, so
                    // hidden tabs keep their padding.
                    if (tabId == tabControl.activeTabId) {
                        FileItemsBinding binding = fragment.binding;
                        if (binding == null) {
                            RuntimeHelpers.throwUninitialized("binding");
                            throw null;
                        }
                        View view = binding.contentView;
                        boolean empty = query.equals("");
                        fragment.hasSearchQuery = !empty;
                        if (!empty) {
                            // A non-empty query drops the content view's top padding to 0.
                            // Clearing the query leaves the padding as it was.
                            view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
                        }
                    }
                    return unit;
                }
            case 8:
                {
                    kotlin.Unit ignored = (kotlin.Unit) o;
                    BaseFragmentActivity hostActivity = fragment.getActivity();
                    // The secure area opens only when the host is a ProtectedFragmentsActivity;
                    // result just records that the cast succeeded.
                    if (hostActivity instanceof ProtectedFragmentsActivity) {
                        activity = (ProtectedFragmentsActivity) hostActivity;
                        result = activity;
                    }
                    if (result != null) {
                        activity.openSecureArea();
                    }
                    return unit;
                }
            case 9:
                {
                    kotlin.Unit ignored = (kotlin.Unit) o;
                    Iterator iterator = ((Iterable) AppCompanion.getLinks()).iterator();
                    Object candidate;
                    String link;
                    // first link that is not marked unavailable
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                        link = (String) candidate;
                    } while (LinkChecker.isUnavailable(link));
                    String chosen = (String) candidate;
                    if (chosen == null) {
                        chosen = (String) AppCompanion.getLinks().get(0);
                    }
                    // The chosen link is opened from the host activity with a LinkCallback of kind
                    // 5.
                    LinkOpener.open(fragment.getActivity(), chosen, new LinkCallback(5), null);
                    return unit;
                }
            case 10:
                {
                    String tag = (String) o;
                    if (tag.equals("CompromisedPasswordDialog")) {
                        // Each recognised dialog is dismissed first. The follow-up action runs
                        // only while the fragment is resumed, so a callback that arrives in the
                        // background just closes the dialog.
                        fragment.getDialogController().dismiss();
                        if (fragment.isResumed()) {
                            // The edit event is posted to the tab session only when the presenter
                            // has a current item.
                            FileItem item = fragment.getPresenter().currentItem;
                            if (item != null) {
                                FilesPresenter presenter = fragment.getPresenter();
                                TabSession session = presenter.getTabSession();
                                EditItemEvent event = new EditItemEvent(item);
                                session.events.post(event);
                            }
                        }
                    } else if (tag.equals("CompromisedIdentityDialog")) {
                        fragment.getDialogController().dismiss();
                        if (fragment.isResumed()) {
                            // Restricted accounts get the upgrade prompt instead of breach
                            // monitoring.
                            if (fragment.getAccountState().isRestricted()) {
                                ProtectedFragmentsActivity hostActivity = (ProtectedFragmentsActivity) fragment.getActivity();
                                if (hostActivity != null) {
                                    hostActivity.showUpgradePrompt();
                                }
                            } else {
                                fragment.openTool(ToolsActivity.ToolFragment.BREACH_MONITORING, fragment.getOpenSource(), null);
                            }
                        }
                    } else if (tag.equals("CompromisedEmailDialog")) {
                        fragment.getDialogController().dismiss();
                        if (fragment.isResumed()) {
                            if (fragment.getAccountState().isRestricted()) {
                                ProtectedFragmentsActivity hostActivity = (ProtectedFragmentsActivity) fragment.getActivity();
                                if (hostActivity != null) {
                                    hostActivity.showUpgradePrompt();
                                }
                            } else {
                                FileItem item = fragment.getPresenter().currentItem;
                                PasscardDataCommon.Credentials credentials;
                                if (item != null) {
                                    credentials = item.getCredentials();
                                } else {
                                    credentials = null;
                                }
                                String login;
                                if (credentials != null) {
                                    login = credentials.login;
                                } else {
                                    login = null;
                                }
                                // A non-empty login on the item's credentials supplies the email
                                // through its display form. Otherwise the passcard data is loaded
                                // and its raw login is used. If neither yields a value, the email
                                // stays the empty string.
                                if (login != null && login.length() != 0) {
                                    if (credentials != null) {
                                        email = credentials.getDisplayLogin();
                                    }
                                } else {
                                    FileItem currentItem = fragment.getPresenter().currentItem;
                                    PasscardDataCommon common;
                                    if (currentItem != null) {
                                        common = PasscardDataLoader.load(currentItem);
                                    } else {
                                        common = null;
                                    }
                                    if (common instanceof PasscardData) {
                                        data = (PasscardData) common;
                                        result = data;
                                    }
                                    if (result != null) {
                                        // The passcard is loaded from its own file path before its
                                        // credentials are read.
                                        data.load(data.filePath, "");
                                    }
                                    if (result != null) {
                                        String dataLogin = data.getCredentials().login;
                                        if (dataLogin != null) {
                                            email = dataLogin;
                                        }
                                    }
                                }
                                // The chosen email goes to the breach monitoring tool under the
                                // key BUNDLE_EMAIL.
                                fragment.openTool(ToolsActivity.ToolFragment.BREACH_MONITORING, fragment.getOpenSource(),
                                        BundleHelper.bundleOf(new Pair<>("BUNDLE_EMAIL", email)));
                            }
                        }
                    } else if (tag.equals(fragment.parent instanceof TaggedParent ? TextHelpers.withPrefix(fragment.fragmentTag, "confirmDialogTag.") : "confirmDialogTag")) {
                        fragment.getDialogController().dismiss();
                        fragment.getPresenter().onConfirmed();
                    }
                    return unit;
                }
            case 11:
                {
                    String tag = (String) o;
                    // Only the compromised-password dialog handles this second answer, opening the
                    // security center with the fragment tag as its source.
                    if (tag.equals("CompromisedPasswordDialog")) {
                        fragment.getDialogController().dismiss();
                        fragment.openTool(ToolsActivity.ToolFragment.SECURITY_CENTER, fragment.fragmentTag, null);
                    }
                    return unit;
                }
            default:
                {
                    FileItemsUIEvents event = (FileItemsUIEvents) o;
                    // Any other kind forwards the UI event to the presenter's tab session.
                    fragment.getPresenter().getTabSession().handleEvent(event);
                    return unit;
                }
        }
    }
}
