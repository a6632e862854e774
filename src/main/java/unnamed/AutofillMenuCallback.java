/*
 * Menu provider for the autofill "all files" fragment, driven entirely by that fragment's state.
 * onCreateMenu inflates the menu on every call and shapes it from the fragment's request kind:
 * person requests hide add, and credit-card and person requests hide search. In all other cases it
 * sets up the search view, then enables add only when the page URL is not restricted.
 * onMenuItemSelected handles home and add. Add in credit-card mode turns on NFC foreground
 * dispatch in the host activity and shows a new credit-card identity editor. Add in any other mode
 * launches login creation through the fragment's result launcher.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.data.GroupType;
import com.evvitia.roboform.autofillservice.AutofillHelper;
import com.evvitia.roboform.autofillservice.activity.AutofillShowAllActivity;
import com.evvitia.roboform.autofillservice.data.AutofillStructure;
import com.evvitia.roboform.autofillservice.fragment.AutofillAllFilesFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filefragments.login.creator.CreateLoginData;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.util.view.RfSearchView;

import java.util.ArrayList;

public final class AutofillMenuCallback implements MenuCallbacks {

    /**
     * Supplies request flags, view model, host activity, restriction manager and result launcher
     * to both callbacks.
     */
    public final AutofillAllFilesFragment fragment;

    /**
     * Read only by the non-credit-card add path.
     */
    public final String url;

    public AutofillMenuCallback(AutofillAllFilesFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override // unnamed.MenuCallbacks
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // The getClass() call only forces a NullPointerException on a null item before any work.
        menuItem.getClass();
        int itemId = menuItem.getItemId();
        AutofillAllFilesFragment autofillAllFilesFragment = this.fragment;
        // Home cancels: result code 0 is Activity.RESULT_CANCELED, and the host then finishes.
        // Each call is skipped if the fragment has no activity.
        if (itemId == android.R.id.home) {
            Activity activity = autofillAllFilesFragment.getActivity();
            if (activity != null) {
                activity.setResult(0);
            }
            Activity activity2 = autofillAllFilesFragment.getActivity();
            if (activity2 != null) {
                activity2.finish();
            }
            return true;
        } else if (itemId == ViewIds2.add) {
            // In credit-card mode the host must be an AutofillShowAllActivity, or the cast throws
            // ClassCastException.
            if (autofillAllFilesFragment.isCreditCardRequest()) {
                androidx.fragment.app.FragmentActivity hostActivity = autofillAllFilesFragment.getActivity();
                hostActivity.getClass();
                AutofillShowAllActivity autofillShowAllActivity = (AutofillShowAllActivity) hostActivity;
                NfcAdapter nfcAdapter = autofillShowAllActivity.getNfcAdapter();
                // Dispatch is enabled only on devices with an NFC adapter, and it routes tag
                // intents to this activity while it is in the foreground.
                if (nfcAdapter != null) {
                    PendingIntent pendingIntent = autofillShowAllActivity.mPendingIntent;
                    if (pendingIntent == null) {
                        // Both properties must be set before add is pressed, or this throws before
                        // dispatch is enabled.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mPendingIntent");
                        throw null;
                    }
                    String[][] strArr = autofillShowAllActivity.mTechLists;
                    if (strArr == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mTechLists");
                        throw null;
                    }
                    nfcAdapter.enableForegroundDispatch(autofillShowAllActivity, pendingIntent, null, strArr);
                }
                Parcelable.Creator<FileItem> creator = FileItem.CREATOR;
                // The new identity item is built from two empty path parts and the IDENTITY type.
                // It is opened as a new, unnamed instance in the credit-card group.
                FileItem identity = FileItem.newFileItemFromPath(FileItemFactory.buildFilePath("", "", FileType.IDENTITY));
                String groupName = GroupType.CREDIT_CARD.getGroupName();
                Bundle bundle = new Bundle();
                bundle.putParcelable("identity_bundle", identity);
                bundle.putString("group_name_bundle", groupName);
                bundle.putString("instance_name_bundle", null);
                bundle.putBoolean("new_file_bundle", true);
                IdentityEditInstanceFragment identityEditInstanceFragment = new IdentityEditInstanceFragment();
                identityEditInstanceFragment.setArguments(bundle);
                autofillShowAllActivity.showFragment(identityEditInstanceFragment);
                return true;
            }
            androidx.activity.result.ActivityResultLauncher<android.content.Intent> atomicCallbackForwarder = autofillAllFilesFragment.getActivityResultLauncher();
            // Outside credit-card mode, add launches login creation prefilled with this.url.
            // createPassCardData reads nothing from its receiver.
            atomicCallbackForwarder.launch(LoginFileActivity.createNewIntent(autofillAllFilesFragment.requireContext(), PreferencesSerializer.createPassCardData(null, this.url, "", "", null, false, null, 56)));
            return true;
        } else {
            // Returning false leaves every other item unhandled here.
            return false;
        }
    }

    @Override // unnamed.MenuCallbacks
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menu.getClass();
        menuInflater.getClass();
        // Clearing before inflating keeps repeated calls from stacking duplicate items.
        menu.clear();
        menuInflater.inflate(MenuResourceIds2.autofill_all_files_menu, menu);
        MenuItem findItem = menu.findItem(ViewIds2.search);
        AutofillAllFilesFragment autofillAllFilesFragment = this.fragment;
        // The null check tolerates a menu resource without an add item.
        if (autofillAllFilesFragment.isPersonRequest()) {
            MenuItem findItem2 = menu.findItem(ViewIds2.add);
            if (findItem2 != null) {
                findItem2.setVisible(false);
            }
        }
        // Search is hidden for credit-card and person requests. Otherwise the search view is
        // limited to the view model's one file type, has settings on, and reports queries to the
        // fragment.
        if (autofillAllFilesFragment.isCreditCardRequest() || autofillAllFilesFragment.isPersonRequest()) {
            findItem.setVisible(false);
        } else {
            View actionView = findItem != null ? findItem.getActionView() : null;
            if (actionView instanceof RfSearchView) {
                RfSearchView rfSearchView = (RfSearchView) actionView;
                rfSearchView.setSettingsEnabled(true);
                rfSearchView.setTypes(kotlin.collections.CollectionsKt.listOf(autofillAllFilesFragment.getViewModel().fileType));
                rfSearchView.setOnQueryTextListener(autofillAllFilesFragment);
                Context context = autofillAllFilesFragment.getActivity();
                rfSearchView.setQueryHint(context != null ? context.getString(StringResourceIds2.search_hint) : null);
                rfSearchView.addOnAttachStateChangeListener(new MenuVisibilityListener(1, menu));
            }
        }
        // With no autofill structure the method returns early and add keeps its inflated state.
        // Otherwise add is enabled exactly when disableCreationFromAutofill returns false for the
        // page URL.
        MenuItem findItem3 = menu.findItem(ViewIds2.add);
        if (findItem3 != null) {
            AutofillStructure autofillStructure = autofillAllFilesFragment.getViewModel().autofillStructure;
            if (autofillStructure == null) {
                return;
            }
            String str = autofillStructure.requestContext.getPageUrl();
            RestrictionManager restrictionManager = autofillAllFilesFragment.restrictionManager;
            // The restriction manager must be injected before the menu is built.
            if (restrictionManager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
                throw null;
            }
            findItem3.setEnabled(!AutofillHelper.disableCreationFromAutofill(str, restrictionManager));
        }
    }
}
