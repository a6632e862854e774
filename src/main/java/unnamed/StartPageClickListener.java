/*
 * Click handler whose behaviour is fixed by the action code given at construction. Codes 0, 1 and
 * 2 run move, clone and delete on the start page's current selection. Code 3 opens search. Any
 * other code opens the identity or contact picker sheet. All state is read from and written back
 * to the owning NewStartPageFragment, including the identityDialogOpening flag that prevents a
 * second picker sheet from opening.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evvitia.roboform.filefragments.identity.dialogs.SelectIdentityBottomSheetDialogFragment;
import com.evvitia.roboform.filenavigator.TabType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.startpage.NewStartPageFragment;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.search.SearchActivity;

public final class StartPageClickListener implements View.OnClickListener {

    public final NewStartPageFragment fragment;
    public final int actionType;

    public StartPageClickListener(NewStartPageFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        TabType tabType;
        switch (this.actionType) {
            case 0:
                // An empty selection only shows an error toast. Otherwise the fragment tries the
                // named action and, if it reports it as unhandled, onSelectionActionUnhandled
                // runs.
                if (!fragment.getSelection().hasItems()) {
                    ToastHelper.show(fragment.getContext(), StringResourceIds2.cm_StartPage_NoSelectedItems_Error);
                    return;
                } else if (!fragment.handleSelectionAction("move")) {
                    fragment.onSelectionActionUnhandled();
                    return;
                } else {
                    return;
                }
            case 1:
                // Same flow as case 0, with the clone action.
                if (!fragment.getSelection().hasItems()) {
                    ToastHelper.show(fragment.getContext(), StringResourceIds2.cm_StartPage_NoSelectedItems_Error);
                    return;
                } else if (!fragment.handleSelectionAction("clone")) {
                    fragment.onSelectionActionUnhandled();
                    return;
                } else {
                    return;
                }
            case 2:
                // Same flow as case 0, with the delete action.
                if (!fragment.getSelection().hasItems()) {
                    ToastHelper.show(fragment.getContext(), StringResourceIds2.cm_StartPage_NoSelectedItems_Error);
                    return;
                } else if (!fragment.handleSelectionAction("delete")) {
                    fragment.onSelectionActionUnhandled();
                    return;
                } else {
                    return;
                }
            case 3:
                // Records the click and lets the fragment prepare for navigation. SearchActivity
                // is then started through the fragment's launcher, so its result comes back to the
                // fragment; the current tab id is passed along.
                StartPageEvents.searchClicked();
                fragment.prepareForNavigation();
                Intent intent = new Intent(fragment.getActivity(), SearchActivity.class);
                intent.putExtra("SearchActivity_TAB_ID", fragment.getTabId());
                fragment.searchLauncher.launch(intent);
                return;
            default:
                // While a sheet is already opening, repeated taps do nothing. The flag is set
                // before the sheet is built and is cleared here only when that fails.
                if (!fragment.identityDialogOpening) {
                    NewStartPageBinding binding = fragment.binding;
                    if (binding == null) {
                        // An unset binding throws the uninitialized-property exception, so the
                        // following throw is not reached.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (binding.identityPanel.getVisibility() == 0) {
                        fragment.prepareForNavigation();
                        fragment.identityDialogOpening = true;
                        try {
                            tabType = fragment.getTabType();
                            boolean isContact = false;
                            // The Contacts tab works with the contact folder and contact priority
                            // path; every other tab uses the identity equivalents.
                            if (tabType == TabType.CONTACTS) {
                                isContact = true;
                            }
                            FileItem currentFolder = isContact ? fragment.getCurrentFolders().contactFolder : fragment.getCurrentFolders().identityFolder;
                            String currentContactFolderToUseForAddingAnEntry = currentFolder != null ? currentFolder.path : null;
                            // When there is no current folder, or it has no path, the preferred
                            // path from Preferences is used instead.
                            if (currentContactFolderToUseForAddingAnEntry == null) {
                                currentContactFolderToUseForAddingAnEntry = isContact ? Preferences.getPriorityContactPath() : Preferences.getPriorityIdentityPath();
                            }
                            long tabId = fragment.getTabId();
                            SelectIdentityBottomSheetDialogFragment selectIdentityBottomSheetDialogFragment = new SelectIdentityBottomSheetDialogFragment();
                            Bundle arguments = new Bundle();
                            arguments.putLong("tab_id_bundle", tabId);
                            arguments.putCharSequence("current_identity_bundle", currentContactFolderToUseForAddingAnEntry);
                            arguments.putBoolean("is_contact_bundle", isContact);
                            selectIdentityBottomSheetDialogFragment.setArguments(arguments);
                            // The presenter is assigned before show, together with the tab type
                            // and the fragment, so the sheet has it when it opens.
                            selectIdentityBottomSheetDialogFragment.presenter = new SelectIdentityCallback(7, tabType, fragment);
                            selectIdentityBottomSheetDialogFragment.show(fragment.getChildFragmentManager(), "select_identity_bottom_sheet_dialog_fragment_tag");
                            return;
                        } catch (IllegalStateException unused) {
                            fragment.identityDialogOpening = false;
                        }
                    }
                }
                return;
        }
    }
}
