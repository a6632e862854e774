/*
 * One click listener serves six kinds of clicks, chosen by the action code: 0 selects a file, 1
 * saves a chosen search engine, 2 runs a download action, 3 opens a map for an identity address, 4
 * opens an identity instance for editing, and any other value forwards an email link click. The
 * three untyped fields hold the inputs for that branch, and onClick casts them back, so the
 * objects passed in must match the action code.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.identity.model.IdentityField;
import com.evvitia.roboform.rffs.identity.model.IdentityGroup;
import com.evvitia.roboform.rffs.identity.model.IdentityInstance;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.web.download.AppDownloadAction;
import com.evvitia.roboform.web.download.DownloadsActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.collections.EmptyList;

public final class ClickHandler implements View.OnClickListener {

   public final Object primary;
   public final Object secondary;
   public final Object tertiary;
   public final int action;

   /**
    * This constructor always sets action 0 whatever the argument, so it only produces the file
    * branch; the header lookup is held weakly.
    */
   public ClickHandler(FileItem file, FileItemViewHolder holder,
                       WeakReference<HeaderLookup> headerLookupRef, int action) {
      this.action = 0;
      this.primary = file;
      this.secondary = holder;
      this.tertiary = headerLookupRef;
   }

   /**
    * The argument order must match the casts in the chosen branch, for example dialog, display
    * name and pattern for action 1.
    */
   public ClickHandler(Object dialog, Object queryState, Object itemsProvider, int action) {
      this.action = action;
      this.primary = dialog;
      this.secondary = queryState;
      this.tertiary = itemsProvider;
   }

   @Override
   public final void onClick(View v) {
      Context context;
      ProtectedFragmentsActivity activity;
      switch (action) {
         case 0:
            FileItem file = (FileItem) primary;
            FileItemViewHolder holder = (FileItemViewHolder) secondary;
            WeakReference headerLookupRef = (WeakReference) tertiary;
            // A restricted file shows an error toast and never reaches the lookup; if the weakly
            // held lookup has been collected, the click does nothing.
            if (file.isRestricted()) {
               ToastHelper.showErrorRes(holder.context,
                     StringResourceIds2.only_for_use);
               return;
            } else {
               HeaderLookup lookup = (HeaderLookup) headerLookupRef.get();
               if (lookup != null) {
                  lookup.onFileSelected(file);
                  return;
               }
            }
            break;
         case 1:
            SearchEngineDialog dialog = (SearchEngineDialog) primary;
            String displayName = (String) secondary;
            String value = (String) tertiary;
            // The dialog is dismissed first, so it closes even if saving the preferences fails.
            dialog.dismiss();
            try {
               // The pattern is stored trimmed while the title is stored as given, and each put is
               // applied as its own edit.
               Preferences.sharedPreferences.edit().putString("default_search_engine_pattern",
                     StringsKt.trim((CharSequence) value).toString()).apply();
               Preferences.sharedPreferences.edit().putString("default_search_engine_title",
                     displayName).apply();
               // Only a settings category fragment found under this tag is reloaded, so it shows
               // the new default; any other fragment, or none, is left alone.
               Fragment fragment = dialog.getParentFragmentManager().findFragmentByTag("com.evvitia.roboform.settings" +
                     ".category_fragment_tag");
               if (fragment instanceof SettingItemsFragment) {
                  SettingItemsFragment categoryFragment = (SettingItemsFragment) fragment;
                  categoryFragment.reloadItems();
               }
            } catch (Exception e) {
               String tag = "ChooseSearchEngineDialog";
               // Failures are logged rather than shown, with the message, the pattern and the
               // title joined into the logged exception.
               Logger6.logErrorDetail(tag, new Exception(HashUtils2.concat(e.getMessage(), value, "  ", displayName)));
            }
            return;
         case 2:
            final DownloadsActivityCompanion companion;
            AppDownload appDownload = (AppDownload) secondary;
            AppDownloadAction action = (AppDownloadAction) tertiary;
            companion = DownloadsActivity.Companion;

            ((DownloadsActivity) primary).performAction(appDownload, action);
            break;
         case 3:
            // Builds a comma-separated address from the group's custom instance in a fixed order:
            // Country, then State Or Province, then City. Empty values are skipped, and the
            // clicked field's value comes last.
            StringBuilder identityAddressStringBuild = new StringBuilder();
            IdentityGroup identityGroup = (IdentityGroup) primary;
            IdentityFieldItem item = (IdentityFieldItem) secondary;
            IdentityItemViewHolder vh = (IdentityItemViewHolder) tertiary;
            List<IdentityField> emptyFields = (List) EmptyList.INSTANCE;
            // A missing instance or field list counts as empty, and the instance is looked up
            // again before each of the three passes.
            IdentityInstance customInstance = identityGroup.getCustomInstance();
            List<IdentityField> identityFields = customInstance != null && customInstance.fields != null ?
                  customInstance.fields : emptyFields;

            for (IdentityField identityFieldTmp : identityFields) {
               if (kotlin.jvm.internal.Intrinsics.areEqual(identityFieldTmp.getName(), "Country") && identityFieldTmp.getValue().length() > 0) {
                  identityAddressStringBuild.append(identityFieldTmp.getValue());
                  identityAddressStringBuild.append(",");
               }
            }

            customInstance = identityGroup.getCustomInstance();
            identityFields = customInstance != null && customInstance.fields != null ?
                  customInstance.fields : emptyFields;

            for (IdentityField identityFieldTmp : identityFields) {
               if (kotlin.jvm.internal.Intrinsics.areEqual(identityFieldTmp.getName(), "State Or Province")
                     && identityFieldTmp.getValue().length() > 0) {
                  identityAddressStringBuild.append(identityFieldTmp.getValue());
                  identityAddressStringBuild.append(",");
               }
            }

            customInstance = identityGroup.getCustomInstance();
            identityFields = customInstance != null && customInstance.fields != null ?
                  customInstance.fields : emptyFields;

            for (IdentityField identityFieldTmp : identityFields) {
               if (kotlin.jvm.internal.Intrinsics.areEqual(identityFieldTmp.getName(), "City") && identityFieldTmp.getValue().length() > 0) {
                  identityAddressStringBuild.append(identityFieldTmp.getValue());
                  identityAddressStringBuild.append(",");
               }
            }
            identityAddressStringBuild.append(item.identityField.getValue());

            // Only one final comma is removed, which matters when the clicked value is empty; with
            // Country US, City Austin and clicked value 1 Main St, the result is US,Austin,1 Main
            // St.
            String identityAddress = StringsKt.removeSuffix(identityAddressStringBuild.toString(),
                  (CharSequence) ",");

            context = vh.context;
            // Assumes the view holder's context is an Activity; otherwise the cast throws.
            Activity activity0 = (Activity) context;
            try {

               // The address is URL-encoded into the query of a geo URI whose coordinates are 0,0,
               // so the target is given only as text.
               Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(identityAddress)));

               activity0.startActivity(intent);

            } catch (Throwable t) {

               // Any Throwable from starting the activity, such as having no app that handles the
               // intent, ends in a short toast instead of propagating.
               ToastHelper.showShortRes(activity0,
                     StringResourceIds2.error_app_not_found);
            }
            break;

         case 4:
            IdentityInstanceFragment identityInstanceFragment = (IdentityInstanceFragment)
                  primary;
            Context instanceFragmentContext = (Context) secondary;
            IdentityInstance identityInstance = (IdentityInstance) tertiary;
            // Nothing happens when getActivity() returns null.
            activity = (ProtectedFragmentsActivity) identityInstanceFragment.getActivity();
            if (activity != null) {
               // Checks run in order: view rights first, then the license; the editor is launched
               // only when both pass.
               if (!identityInstanceFragment.getViewModel().accessRights.canView()) {
                  ToastHelper.showShortToast(instanceFragmentContext,
                        identityInstanceFragment.getString(StringResourceIds2.cm_Editor_InsufficientAccessRightsToView_Text,
                              identityInstanceFragment.getString(StringResourceIds2.cm_RoboformType_Identity)));
               } else if (activity.getAccountLicenseInfoHelper().isLicenseRequired()) {
                  activity.showLicenseDialog();
               } else {
                  Object nfcAdapter = EditInstanceActivity.Companion;
                  // The edit intent names the file, group and instance, and carries requestCode
                  // 100 as an extra before it goes through the fragment's launcher.
                  Intent intent = EditInstanceIntents.createEditIntent(instanceFragmentContext,
                        identityInstanceFragment.getViewModel().fileId, identityInstance.groupName, identityInstance.instanceName);
                  intent.putExtra("requestCode",
                        100);

                  identityInstanceFragment.editLauncher.launch(intent);
               }
            }
            break;
         default:
            // Any action code outside 0 to 4 lands here; a null callback makes the click a no-op,
            // otherwise the callback gets the item and the holder's anchor view.
            kotlin.jvm.functions.Function2 onLinkClicked = (kotlin.jvm.functions.Function2) primary;
            EmailItem item1 = (EmailItem) secondary;
            EmailViewHolder vh1 = (EmailViewHolder) tertiary;
            if (onLinkClicked != null) {
               onLinkClicked.invoke(item1, vh1.anchor);
            }
            break;
      }
   }
}
