/*
 * Maps a click to one of many actions, chosen by an integer kind. Each action reads its receiver
 * from target and its argument from payload. The code that builds the handler picks the kind and
 * must supply objects of the types that case casts to; a mismatch shows up only as a
 * ClassCastException when the view is clicked. Most cases pass the payload to a callback stored on
 * the target. Others toggle view visibility, start activities, show dialogs or fragments, or check
 * read-only licensing before opening the breach-monitoring tool.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvitia.roboform.AccountLicenseInfoHelper;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.WebViewUpdateEvent;
import com.evvitia.roboform.autofillservice.activity.AutofillShowAllActivity;
import com.evvitia.roboform.autofillservice.adapter.VerificationCodeAdapter;
import com.evvitia.roboform.dialog.HttpAuthDialog;
import com.evvitia.roboform.filefragments.identity.activity.EditInstanceActivity;
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityEditInstanceFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityFragment;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment;
import com.evvitia.roboform.filefragments.identity.fragments.ScanCardByNfcFragment;
import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filefragments.safenote.EditSafenoteFileFragment;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.LockPasswordFragment;
import com.evvitia.roboform.passwordgenerator.PasswordGeneratorPreferences;
import com.evvitia.roboform.restorebackup.backups.BackupAccountData;
import com.evvitia.roboform.restorebackup.backups.BackupData;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.settings.adapter.DesktopSiteModeAdapter;
import com.evvitia.roboform.settings.data.AdblockWhitelistEntry;
import com.evvitia.roboform.settings.data.DeletingReasons;
import com.evvitia.roboform.settings.domainequive.DomainEquivEditFragment;
import com.evvitia.roboform.settings.fragment.AccountDeletingFragment;
import com.evvitia.roboform.tools.host.ui.ToolsActivity;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.GeneratorPage;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorBottomSheet;
import com.evvitia.roboform.tools.passwordgenerator.ui.browserPasswordGenerator.PasswordGeneratorFragmentFromBrowser;
import com.evvitia.roboform.tools.passwordgenerator.ui.toolsPasswordGenerator.PasswordGeneratorFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.download.DownloadsActivity;

import java.util.Set;

import kotlin.Pair;

/**
 * All three fields are final, so a handler attached to a view rereads the same target and payload
 * on every click.
 */
public final class ActionClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick; 0 to 28 have their own cases, and every other value, negatives
     * included, runs the default URL-opening branch.
     */
    public final int kind;
    /**
     * Receiver of the action, typed by kind: for example an AccountDeletingFragment for kind 0 or
     * a ProtectedFragmentsActivity for the default branch.
     */
    public final Object target;
    /**
     * Argument of the action, also typed by kind: for example a DeletingReasons for kind 0 or a
     * WebViewUpdateEvent for the default branch.
     */
    public final Object payload;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        // Each kind is one click source; target and payload are cast to what that source passed in.
        switch (kind) {
            // Kind 0, choosing a deletion reason: the key "other" reveals and focuses the
            // free-text input and opens the keyboard; any other key hides the input (GONE), closes
            // the keyboard and clears focus.
            case 0:
                AccountDeletingFragment accountDeletingFragment = (AccountDeletingFragment) target;
                String str = ((DeletingReasons) payload).key;
                boolean equals = str.equals("other");
                FormBindingBase formBindingBase = accountDeletingFragment.binding;
                // binding is a late-initialised property, so reading it before it is set throws
                // UninitializedPropertyAccessException; the following throw null only marks that
                // this path does not continue.
                if (formBindingBase == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View editText = formBindingBase.inputLayout;
                if (equals) {
                    editText.getClass();
                    ViewUtil.setVisible(editText, true);
                    editText.requestFocus();
                    com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(editText, false);
                } else {
                    editText.getClass();
                    editText.setVisibility(8);
                    com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(editText);
                    editText.clearFocus();
                }
                FormBindingBase formBindingBase2 = accountDeletingFragment.binding;
                if (formBindingBase2 != null) {
                    // The button is enabled for every reason except "other", and the chosen key is
                    // stored on the view model in both cases.
                    formBindingBase2.button.setEnabled(!equals);
                    accountDeletingFragment.getViewModel().deletingReason = str;
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            // Kinds 1, 2 and 3 only pass the payload to the matching callback held by the target.
            case 1:
                WhitelistHolder whitelistHolder = (WhitelistHolder) target;
                AdblockWhitelistEntry adblockWhitelistEntry = (AdblockWhitelistEntry) payload;
                whitelistHolder.onEntryClick.invoke(adblockWhitelistEntry);
                return;
            case 2:
                BackupCallbacks backupCallbacks = (BackupCallbacks) target;
                ((BackupClickAction) backupCallbacks.onAccountClick).invoke((BackupAccountData) payload);
                return;
            case 3:
                BackupCallbacks backupCallbacks2 = (BackupCallbacks) target;
                ((BackupClickAction) backupCallbacks2.onBackupClick).invoke((BackupData) payload);
                return;
            case 4:
                RoboFormSnackbar roboFormSnackbar = (RoboFormSnackbar) target;
                // Kind 4 tries to create a blocking entry for the payload string. Only if that
                // returns false is an error toast shown, tinted with the theme's colorError or
                // black when the attribute is missing. The snackbar is dismissed either way.
                if (!RFlib.CreateBlockingPasscard((String) payload, false, true)) {
                    ToastHelper.showColoredMessage((Context) roboFormSnackbar.context3, StringResourceIds2.error_block_autosave, com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(roboFormSnackbar.themeContext, AttrIds2.colorError, android.graphics.Color.BLACK));
                }
                roboFormSnackbar.dismiss();
                return;
            // Kind 5 closes the keyboard from the text view and removes focus from the dialog's
            // input field.
            case 5:
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) target;
                CreateIdentityDialog createIdentityDialog = (CreateIdentityDialog) payload;
                com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(autoCompleteTextView);
                createIdentityDialog.getBinding().inputField.clearFocus();
                return;
            case 6:
                DesktopSiteModeAdapter desktopSiteModeAdapter = (DesktopSiteModeAdapter) target;
                desktopSiteModeAdapter.onItemClick.invoke((DesktopSiteModeOverride) payload);
                return;
            case 7:
                DomainEquivEditFragment domainEquivEditFragment = (DomainEquivEditFragment) target;
                View view2 = (View) payload;
                ViewGroup viewGroup = domainEquivEditFragment.domainsListLayout;
                if (viewGroup != null) {
                    // Kind 7: the payload is the row view to delete, and updateDeleteButtons runs
                    // after the removal so the delete buttons are recomputed for the rows that
                    // remain.
                    viewGroup.removeView(view2);
                    domainEquivEditFragment.updateDeleteButtons();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mDomainsListLayout");
                    throw null;
                }
            case 8:
                DownloadsActivity downloadsActivity = (DownloadsActivity) target;
                AppDownload appDownload = (AppDownload) payload;
                ReadyValue readyValue = DownloadsActivity.LAZY_HOLDER;
                // Kind 8 stores the download id on the view model and puts the file name in the
                // bundle under "fileName" before dialog 2 is requested.
                downloadsActivity.getDownloadViewModel().selectedDownloadId = appDownload.downloadId;
                Bundle bundle = new Bundle();
                bundle.putString("fileName", appDownload.name);
                downloadsActivity.showDialogWithArgs(2, bundle);
                return;
            case 9:
                EditSafenoteFileFragment editSafenoteFileFragment = (EditSafenoteFileFragment) target;
                SafenoteEditBinding safenoteEditBinding = (SafenoteEditBinding) payload;
                // refreshChanges has to run before hasChanges so that the save button's enabled
                // state reflects the latest edits.
                editSafenoteFileFragment.getSafenoteViewModel().refreshChanges();
                safenoteEditBinding.saveButton.setEnabled(editSafenoteFileFragment.getSafenoteViewModel().hasChanges());
                return;
            // Kind 10 passes the payload string straight to the target callback.
            case 10:
                ((TextAction) target).invoke((String) payload);
                return;
            case 11:
                ContentPickerFragment contentPickerFragment = (ContentPickerFragment) target;
                LoginFieldItem loginFieldItem = (LoginFieldItem) payload;
                // Kind 11 forwards the field's incomingValue rather than the item itself.
                contentPickerFragment.scope.invoke(loginFieldItem.incomingValue);
                return;
            case 12:
                CommonVerificationCodeHolder commonVerificationCodeHolder = (CommonVerificationCodeHolder) target;
                VerificationCodeAdapter verificationCodeAdapter = (VerificationCodeAdapter) payload;
                // Kind 12 strips every space before submitting, so "123 456" becomes "123456".
                // Null text or text made only of spaces ends as "" and the listener is not called.
                CharSequence codeText = commonVerificationCodeHolder.codeInput.getText();
                String cleanedCode = null;
                if (codeText != null) {
                    String rawCode = codeText.toString();
                    if (rawCode != null) {
                        cleanedCode = StringTools.replace(rawCode, " ", "");
                    }
                }
                String code = cleanedCode != null ? cleanedCode : "";
                if (code.length() > 0) {
                    verificationCodeAdapter.listener.invoke(code);
                    return;
                }
                return;
            case 13:
                MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                ActionItem actionItem = (ActionItem) payload;
                ((LambdaDispatcher) multiTypeAdapter.data).invoke(actionItem.action);
                return;
            case 14:
                MultiTypeAdapter multiTypeAdapter2 = (MultiTypeAdapter) target;
                FieldPositionItem fieldPositionItem = (FieldPositionItem) payload;
                ((IdentityFillTabAction) multiTypeAdapter2.data).invoke(fieldPositionItem);
                return;
            case 15:
                FloatingActionButton floatingActionButton = (FloatingActionButton) target;
                IdentityEditInstanceFragment identityEditInstanceFragment = (IdentityEditInstanceFragment) payload;
                // Kind 15 closes the keyboard, then opens the NFC card-scan fragment with
                // SHOW_SWITCH_CAMERA set to false in whichever of the two host activity types
                // holds the fragment. onScanStarted runs even when neither host matches and no
                // fragment is shown.
                com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(floatingActionButton);
                floatingActionButton.clearFocus();
                androidx.fragment.app.FragmentActivity hostActivity = identityEditInstanceFragment.getActivity();
                EditInstanceActivity editInstanceActivity;
                if (hostActivity instanceof EditInstanceActivity) {
                    editInstanceActivity = (EditInstanceActivity) hostActivity;
                } else {
                    editInstanceActivity = null;
                }
                if (editInstanceActivity != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("SHOW_SWITCH_CAMERA", false);
                    ScanCardByNfcFragment scanCardByNfcFragment = new ScanCardByNfcFragment();
                    scanCardByNfcFragment.setArguments(bundle2);
                    ProtectedFragmentsActivity.showFragment(editInstanceActivity, scanCardByNfcFragment, 0, 6);
                }
                androidx.fragment.app.FragmentActivity hostActivity2 = identityEditInstanceFragment.getActivity();
                AutofillShowAllActivity autofillShowAllActivity = null;
                if (hostActivity2 instanceof AutofillShowAllActivity) {
                    autofillShowAllActivity = (AutofillShowAllActivity) hostActivity2;
                }
                if (autofillShowAllActivity != null) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putBoolean("SHOW_SWITCH_CAMERA", false);
                    ScanCardByNfcFragment scanCardByNfcFragment2 = new ScanCardByNfcFragment();
                    scanCardByNfcFragment2.setArguments(bundle3);
                    ProtectedFragmentsActivity.showFragment(autofillShowAllActivity, scanCardByNfcFragment2, 0, 6);
                }
                identityEditInstanceFragment.onScanStarted();
                return;
            case 16:
                IdentityItemViewHolder identityItemViewHolder = (IdentityItemViewHolder) target;
                String str2 = (String) payload;
                Context context = identityItemViewHolder.context;
                context.getClass();
                // Kind 16 requires the holder's context to be an Activity, or this cast throws.
                Activity activity = (Activity) context;
                // Starts a dial intent with a tel: URI built from the payload number; any
                // Throwable from starting it, such as no app handling the action, is caught and
                // reported as a toast.
                try {
                    activity.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", str2, null)));
                    return;
                } catch (Throwable unused) {
                    ToastHelper.showToast(activity, StringResourceIds2.error_app_not_found);
                    return;
                }
            case 17:
                IdentityFragment identityFragment = (IdentityFragment) target;
                String str3 = (String) payload;
                // Kind 17: read-only clients get the read-only dialog, and only when the fragment
                // is attached to an activity. Other clients open breach monitoring for the current
                // tab, with the payload email under BUNDLE_EMAIL.
                if (identityFragment.getAccountLicenseInfoHelper().isClientReadonly()) {
                    ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) identityFragment.getActivity();
                    if (protectedFragmentsActivity != null) {
                        protectedFragmentsActivity.showReadOnlyDialog();
                        return;
                    }
                    return;
                }
                identityFragment.openTool(ToolsActivity.ToolFragment.BREACH_MONITORING, identityFragment.getTabId(), BundleBuilder.build(new Pair<>("BUNDLE_EMAIL", str3)));
                return;
            case 18:
                IdentityFragment identityFragment2 = (IdentityFragment) target;
                BreachedItemBinding breachedItemBinding = (BreachedItemBinding) payload;
                // Kind 18 turns on the loading state first, then starts the breach check with the
                // text of the email field.
                identityFragment2.setLoading(true);
                identityFragment2.getViewModel().checkBreaches(String.valueOf(breachedItemBinding.emailText.getText()));
                return;
            case 19:
                IdentityInstanceFragment identityInstanceFragment = (IdentityInstanceFragment) target;
                String str4 = (String) payload;
                // Kind 19 follows the same read-only rule as kind 17, but both the helper and
                // tabControl are late-initialised and throw if they are not yet set; the tab id
                // comes from the activity view model.
                AccountLicenseInfoHelper accountLicenseInfoHelper = identityInstanceFragment.accountLicenseInfoHelper;
                if (accountLicenseInfoHelper == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("accountLicenseInfoHelper");
                    throw null;
                }
                if (accountLicenseInfoHelper.isClientReadonly()) {
                    ProtectedFragmentsActivity protectedFragmentsActivity2 = (ProtectedFragmentsActivity) identityInstanceFragment.getActivity();
                    if (protectedFragmentsActivity2 != null) {
                        protectedFragmentsActivity2.showReadOnlyDialog();
                        return;
                    }
                    return;
                }
                ToolsActivity.ToolFragment toolFragment = ToolsActivity.ToolFragment.BREACH_MONITORING;
                TabControl tabControl = identityInstanceFragment.getActivityViewModel().tabControl;
                if (tabControl == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabControl");
                    throw null;
                }
                identityInstanceFragment.openTool(toolFragment, tabControl.currentTabId, TypeBuilder.bundleOfEntry("BUNDLE_EMAIL", str4));
                return;
            case 20:
                ((LockPasswordFragment) target).unlockWithPassword(String.valueOf(((SsoBiometricBinding) payload).passwordInput.getText()), null);
                return;
            case 21:
                LoginFieldItem loginFieldItem2 = (LoginFieldItem) target;
                LoginFieldViewHolder loginFieldViewHolder = (LoginFieldViewHolder) payload;
                // Kind 21 does nothing unless the field supports a note. If it does, the add-note
                // button, the static note text and the label are hidden, and the editable note
                // input is shown with a check icon.
                if (loginFieldItem2.fieldInfo.supportsNote()) {
                    ExtendedInputViewHolder extendedInputViewHolder = loginFieldViewHolder.binding;
                    View addNoteButton = extendedInputViewHolder.addNoteButton;
                    addNoteButton.getClass();
                    addNoteButton.setVisibility(8);
                    FrameLayout noteContainer = extendedInputViewHolder.noteInputContainer;
                    noteContainer.getClass();
                    ViewUtil.setVisible(noteContainer, true);
                    View noteTextView = extendedInputViewHolder.noteText;
                    noteTextView.getClass();
                    noteTextView.setVisibility(8);
                    View noteLabelView = extendedInputViewHolder.noteLabel;
                    noteLabelView.getClass();
                    noteLabelView.setVisibility(8);
                    ImageView noteIcon = extendedInputViewHolder.noteActionIcon;
                    noteIcon.setImageResource(DrawableResources.ic_check_black_24dp);
                    ViewUtil.setVisible(noteIcon, true);
                    RFTextInputEditText rFTextInputEditText = extendedInputViewHolder.noteInput;
                    // 131073 is TYPE_CLASS_TEXT combined with TYPE_TEXT_FLAG_MULTI_LINE, so the
                    // note accepts several lines.
                    rFTextInputEditText.setInputType(131073);
                    ViewUtil.setVisible(rFTextInputEditText, true);
                    com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(rFTextInputEditText, false);
                    rFTextInputEditText.setHint(StringResourceIds2.note);
                    rFTextInputEditText.setEnabled(true);
                    rFTextInputEditText.setFocusable(true);
                    rFTextInputEditText.setFocusableInTouchMode(true);
                    rFTextInputEditText.requestFocus();
                    rFTextInputEditText.invalidate();
                    return;
                }
                return;
            case 22:
                ExtendedInputViewHolder extendedInputViewHolder2 = (ExtendedInputViewHolder) target;
                LoginFieldViewHolder loginFieldViewHolder2 = (LoginFieldViewHolder) payload;
                CharSequence text = extendedInputViewHolder2.noteInput.getText();
                // Kind 22: null or empty input picks the empty-note layout, otherwise the filled
                // one. The callback then receives the text of the noteText view, not the input, so
                // the apply call has to come first.
                if (text == null || text.length() == 0) {
                    loginFieldViewHolder2.applyEmptyNote();
                } else {
                    loginFieldViewHolder2.applyFilledNote();
                }
                loginFieldViewHolder2.onNoteChanged.invoke(loginFieldViewHolder2.binding.noteText.getText().toString());
                return;
            case 23:
                ((SwitchInvokeFunction) target).invoke((SwitchState) payload);
                return;
            case 24:
                OnFileItemClickListener clickListener = (OnFileItemClickListener) target;
                FileItem fileItem = ((FileItemInfo) payload).fileItem;
                // Kind 24 casts the listener to HttpAuthDialog, so any other implementation would
                // fail here. The intent built for the file item is started only while the dialog
                // is attached to an activity.
                HttpAuthDialog httpAuthDialog = (HttpAuthDialog) clickListener;
                httpAuthDialog.getClass();
                fileItem.getClass();
                int i2 = LoginFileActivity.DEFAULT_RESULT_CODE;
                Intent intent = FileIntentFactory.createIntent(httpAuthDialog.getContext(), fileItem, true);
                Context activityContext = httpAuthDialog.getActivity();
                if (activityContext != null) {
                    activityContext.startActivity(intent);
                    return;
                }
                return;
            case 25:
                ContentFormBinding contentFormBinding = (ContentFormBinding) target;
                PasswordGeneratorFragment passwordGeneratorFragment = (PasswordGeneratorFragment) payload;
                Group group = contentFormBinding.optionsGroup;
                group.getClass();
                // Kind 25 is an expand/collapse toggle: the group becomes visible when it is
                // currently GONE, and hidden otherwise.
                boolean z = group.getVisibility() == 8;
                Group group2 = contentFormBinding.optionsGroup;
                group2.getClass();
                ViewUtil.setVisible(group2, z);
                Context context2 = passwordGeneratorFragment.getContext();
                // Without a context (fragment detached) the visibility still toggles, but the
                // arrow icon is left unchanged.
                if (context2 != null) {
                    Resources resources = passwordGeneratorFragment.getResources();
                    // The up arrow marks the expanded state and the down arrow the collapsed one;
                    // either is tinted with colorControlNormal and placed at the end of the
                    // toggle.
                    int i3 = z ? DrawableResources.ic_arrow_up_medium : DrawableResources.ic_arrow_down_medium;
                    Resources.Theme theme = context2.getTheme();
                    ThreadLocal threadLocal = ResourcesHelper.typedValueCache;
                    Drawable drawable = resources.getDrawable(i3, theme);
                    int tintColor = ToastHelper.getAttrColor(context2, AttrIds2.colorControlNormal);
                    if (drawable != null) {
                        drawable.setTint(tintColor);
                    }
                    contentFormBinding.optionsToggle.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
                    return;
                }
                return;
            case 26:
                ContentFormBinding contentFormBinding2 = (ContentFormBinding) target;
                PasswordGeneratorFragmentFromBrowser passwordGeneratorFragmentFromBrowser = (PasswordGeneratorFragmentFromBrowser) payload;
                LockTimer lockTimer = LockTimer.INSTANCE;
                // Kind 26 first refreshes the lock timer, so interacting with the generator counts
                // as activity.
                LockTimer.updateLockTimer();
                Group group3 = contentFormBinding2.optionsGroup;
                group3.getClass();
                boolean z2 = group3.getVisibility() == 8;
                // The transition starts before the visibility change so the change is animated. It
                // runs on the bottom sheet view's parent, or on the binding container's parent
                // when that view or its parent cannot be found.
                Fragment fragment = passwordGeneratorFragmentFromBrowser.getParentFragment();
                PasswordGeneratorBottomSheet passwordGeneratorBottomSheet = null;
                if (fragment instanceof PasswordGeneratorBottomSheet) {
                    passwordGeneratorBottomSheet = (PasswordGeneratorBottomSheet) fragment;
                }
                if (passwordGeneratorBottomSheet != null) {
                    View sheetView = passwordGeneratorBottomSheet.findBottomSheetView();
                    ViewParent parent = sheetView != null ? sheetView.getParent() : null;
                    ViewGroup viewGroup2 = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup2 == null) {
                        DataBindingBase dataBindingBase = passwordGeneratorBottomSheet.binding;
                        if (dataBindingBase != null) {
                            ViewParent parent2 = dataBindingBase.container.getParent();
                            viewGroup2 = parent2 instanceof ViewGroup ? (ViewGroup) parent2 : null;
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    if (viewGroup2 != null) {
                        SceneTransitionHelper.animateChanges(viewGroup2, new zx());
                    }
                }
                Group group4 = contentFormBinding2.optionsGroup;
                group4.getClass();
                ViewUtil.setVisible(group4, z2);
                View pageView = passwordGeneratorFragmentFromBrowser.classicPageView;
                if (pageView != null) {
                    int measuredHeight = 0;
                    int width = pageView.getWidth();
                    if (width > 0) {
                        // Re-measures the page at its current width (EXACTLY) with unbounded
                        // height (UNSPECIFIED). A width of 0, meaning the page is not laid out
                        // yet, skips the step, leaving the height at 0 so nothing is recorded.
                        pageView.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
                        measuredHeight = pageView.getMeasuredHeight();
                    }
                    if (measuredHeight > 0) {
                        Fragment fragment2 = passwordGeneratorFragmentFromBrowser.getParentFragment();
                        PasswordGeneratorBottomSheet passwordGeneratorBottomSheet2 = fragment2 instanceof PasswordGeneratorBottomSheet ? (PasswordGeneratorBottomSheet) fragment2 : null;
                        if (passwordGeneratorBottomSheet2 != null) {
                            GeneratorPage generatorPage = GeneratorPage.CLASSIC;
                            DataBindingBase dataBindingBase2 = passwordGeneratorFragmentFromBrowser.binding;
                            if (dataBindingBase2 != null) {
                                // Records the measured height plus the container's bottom padding
                                // for the CLASSIC page; a measured 600 with padding 24 records
                                // 624.
                                passwordGeneratorBottomSheet2.recordPageHeight(generatorPage, dataBindingBase2.container.getPaddingBottom() + measuredHeight, true);
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
                Context context3 = passwordGeneratorFragmentFromBrowser.getContext();
                if (context3 != null) {
                    Resources resources2 = passwordGeneratorFragmentFromBrowser.getResources();
                    int i4 = z2 ? DrawableResources.ic_arrow_up_medium : DrawableResources.ic_arrow_down_medium;
                    Resources.Theme theme2 = context3.getTheme();
                    ThreadLocal threadLocal2 = ResourcesHelper.typedValueCache;
                    Drawable drawable2 = resources2.getDrawable(i4, theme2);
                    int tintColor2 = ToastHelper.getAttrColor(context3, AttrIds2.colorControlNormal);
                    if (drawable2 != null) {
                        drawable2.setTint(tintColor2);
                    }
                    contentFormBinding2.optionsToggle.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable2, (Drawable) null);
                    return;
                }
                return;
            case 27:
                PasswordOptionItem optionItem = (PasswordOptionItem) target;
                PasswordOptionAdapter optionAdapter = (PasswordOptionAdapter) payload;
                SharedPreferences sharedPreferences = PasswordGeneratorPreferences.preferences;
                // Kind 27 saves the option as true only when its mode equals "W", then notifies
                // the adapter's click callback.
                PasswordGeneratorPreferences.saveOption(optionItem.key, optionItem.mode.equals("W"));
                optionAdapter.onOptionClick.invoke(optionItem);
                return;
            case 28:
                MultiTypeAdapter multiTypeAdapter3 = (MultiTypeAdapter) target;
                ToggleItem toggleItem = (ToggleItem) payload;
                ((DispatchLambda3) multiTypeAdapter3.data).invoke(toggleItem);
                return;
            default:
                ProtectedFragmentsActivity protectedFragmentsActivity3 = (ProtectedFragmentsActivity) target;
                WebViewUpdateEvent webViewUpdateEvent = (WebViewUpdateEvent) payload;
                Set set = ProtectedFragmentsActivity.registeredFragments;
                // Default branch: parses the event's URL string into a Uri and opens it from the
                // activity.
                com.evvitia.roboform.util.ContextExtensionsKt.openUrl(protectedFragmentsActivity3, Uri.parse(webViewUpdateEvent.getUrl()));
                return;
        }
    }

    /**
     * Builds a kind-24 handler whose target is the HTTP auth dialog and whose payload is the file
     * item to open.
     */
    public ActionClickHandler(HttpAuthDialog httpAuthDialog, FileItemInfo fileItemInfo, int i) {
        this.kind = 24;
        this.target = httpAuthDialog;
        this.payload = fileItemInfo;
    }

    /**
     * General constructor; the caller must pair kind with target and payload objects of the types
     * the matching case casts to.
     */
    public ActionClickHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }
}
