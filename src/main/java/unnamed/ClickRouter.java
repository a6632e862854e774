/*
 * Routes many different click sites through one listener class. Each instance stores an integer
 * action code and a target object, both fixed in the constructor. onClick switches on the code,
 * casts the target to the type that case expects and calls into it. The target's runtime type must
 * match its code, or the cast throws ClassCastException. Any code without its own case falls to
 * the default branch, which treats the target as a SetPasswordForRecryptFragment. onTouch ignores
 * the code and always forwards touches to the target as a View.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.roboform.ActivityLifecycleTracker;
import com.evvitia.roboform.dialog.savefile.SaveFileDialog;
import com.evvitia.roboform.filefragments.identity.fragments.IdentityInstanceFragment;
import com.evvitia.roboform.filefragments.login.adapter.viewholder.LoginVerificationFieldViewHolder;
import com.evvitia.roboform.license.purchase.activiity.PurchaseNotificationActivity;
import com.evvitia.roboform.license.purchase.data.RFProductDetails$Type;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.passwordgenerator.PwHistory;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.qrcodescanner.QRScannerActivity;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rf_access.RFAccessService;
import com.evvitia.roboform.settings.logs.LogActivity;
import com.evvitia.roboform.settings.logs.LogFileInfo;
import com.evvitia.roboform.tools.passwordgenerator.ui.PasswordGenerationHistoryDialog;
import com.evvitia.roboform.tools.securecenter.ui.duplicates.SecurityCenterDuplicateTabFragment;
import com.evvitia.roboform.uielements.NativeWarningActivity;
import com.evvitia.roboform.uielements.RFTextInputLayout;
import com.evvitia.roboform.util.view.RfSearchView;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.dialog.HistoryViewModel;

import java.util.ArrayList;
import java.util.List;

import lens24.ui.ScanCardActivity;

// Dispatches a click to the target selected by action.
public final class ClickRouter implements View.OnClickListener, View.OnTouchListener {
    /**
     * Selects the onClick branch; set once in a constructor and never changed.
     */
    public final int action;
    /**
     * Object that the chosen branch casts and acts on; onTouch also uses it, casting it to View.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i;
        // Every branch returns right after its work, so no case falls through into the next one.
        switch (this.action) {
            // Does nothing when the handler has no dialog; otherwise the dialog's view model gets
            // the handler's entry id.
            case 0:
                BrowserHistoryMenuHandler browserHistoryMenuHandler = (BrowserHistoryMenuHandler) this.target;
                HistoryViewModel historyViewModel = browserHistoryMenuHandler.dialog;
                if (historyViewModel != null) {
                    historyViewModel.onEntryClick(browserHistoryMenuHandler.entryId);
                    return;
                }
                return;
            case 1:
                ((IdentityInstanceFragment) this.target).closeScreen();
                return;
            case 2:
                ((InputRowHolder) this.target).inputView.requestFocus();
                return;
            case 3:
                ((EditRowHolder) this.target).inputView.requestFocus();
                return;
            case 4:
                ((FieldRowHolder) this.target).inputView.requestFocus();
                return;
            // Acts only while animateOnToggle is false. It reports selection with TRUE, fires the
            // text-change callback, then posts a DeferredToggleRunnable on the container to run
            // after 100 ms. With animateOnToggle true the click is ignored here.
            case 5:
                CountyDropdownHolder countyDropdownHolder = (CountyDropdownHolder) this.target;
                if (!countyDropdownHolder.animateOnToggle) {
                    countyDropdownHolder.onItemSelected.invoke(Boolean.TRUE);
                    countyDropdownHolder.onTextChanged.invoke();
                    countyDropdownHolder.binding.container.postDelayed(new DeferredToggleRunnable(countyDropdownHolder, 1), 100);
                    return;
                }
                return;
            // Calls w(2) on the fragment's activity field only when it is non-null; otherwise the
            // click is dropped.
            case 7:
                ScanCardActivity scanCardActivity = ((ScanCardFragment) this.target).activity;
                if (scanCardActivity != null) {
                    scanCardActivity.w(2);
                    return;
                }
                return;
            // The snackbar's context3 must be a WebPageClickListener; it is clicked with a null
            // view.
            case 8:
                ((WebPageClickListener) ((RoboFormSnackbar) this.target).context3).onClick(null);
                return;
            case 9:
                LogFileItemView logFileItemView = (LogFileItemView) this.target;
                Intent intent = new Intent(logFileItemView.getContext(), LogActivity.class);
                LogFileInfo logFileInfo = logFileItemView.logFileInfo;
                // The two path extras never both carry the path. For an archived file the remote
                // extra is "" and the local extra is the path. For a non-archived file the remote
                // extra is the path and the local extra is "". With no file info the remote path
                // and name are null and the local path is "".
                intent.putExtra("com.evvitia.roboform.readlogactivity.remote_file_path", (logFileInfo == null || !logFileInfo.archived) ? logFileInfo != null ? logFileInfo.path : null : "");
                LogFileInfo logFileInfo2 = logFileItemView.logFileInfo;
                intent.putExtra("com.evvitia.roboform.readlogactivity.local_file_path", (logFileInfo2 == null || !logFileInfo2.archived) ? "" : logFileInfo2.path);
                LogFileInfo logFileInfo3 = logFileItemView.logFileInfo;
                intent.putExtra("com.evvitia.roboform.readlogactivity.file_name_extra", logFileInfo3 != null ? logFileInfo3.name : null);
                Context context = logFileItemView.getContext();
                // getClass here only forces a null check on the context.
                context.getClass();
                ((Activity) context).startActivityForResult(intent, 22);
                return;
            // Same action as case 15.
            case 10:
                ((PasskeyErrorSnackbar) this.target).onActionClick();
                return;
            case 11:
                LoginVerificationFieldViewHolder loginVerificationFieldViewHolder = (LoginVerificationFieldViewHolder) this.target;
                // Does nothing while verification is already running. Otherwise it sets
                // countdownSeconds to 1, swaps in the verification icons, shows the cancel action,
                // and shows the end icon only when qrEnabled (8 is View.GONE). It then hides the
                // counter and makes the input visible, editable, focused and redrawn, with the
                // keyboard requested.
                if (!loginVerificationFieldViewHolder.isRunning) {
                    loginVerificationFieldViewHolder.countdownSeconds = 1;
                    ExtendedInputViewHolder extendedInputViewHolder = loginVerificationFieldViewHolder.binding;
                    extendedInputViewHolder.endIcon.setImageResource(DrawableResources.ic_qr_verification);
                    ImageView imageView = extendedInputViewHolder.actionIcon;
                    imageView.setImageResource(DrawableResources.ic_cancel_verification);
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(imageView, true);
                    if (loginVerificationFieldViewHolder.qrEnabled) {
                        View view2 = extendedInputViewHolder.endIcon;
                        view2.getClass();
                        com.evvitia.roboform.util.ViewHelperKt.setVisible(view2, true);
                    } else {
                        extendedInputViewHolder.endIcon.setVisibility(8);
                    }
                    View view3 = extendedInputViewHolder.counterView;
                    view3.getClass();
                    view3.setVisibility(8);
                    View inputView = extendedInputViewHolder.inputEdit;
                    inputView.getClass();
                    com.evvitia.roboform.util.ViewHelperKt.setVisible(inputView, true);
                    com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(inputView, false);
                    inputView.setEnabled(true);
                    inputView.setFocusable(true);
                    inputView.setFocusableInTouchMode(true);
                    inputView.requestFocus();
                    inputView.invalidate();
                    return;
                }
                return;
            // Back press goes to whatever L() returns; a null result makes the click a no-op.
            case 12:
                ActivityDelegate activityDelegate = ((BackNavigationFragment) this.target).L();
                if (activityDelegate != null) {
                    activityDelegate.onBackPressed();
                    return;
                }
                return;
            case 13:
                NativeWarningActivity nativeWarningActivity = (NativeWarningActivity) this.target;
                int i2 = NativeWarningActivity.DEFAULT_MODE;
                nativeWarningActivity.finish();
                return;
            // Forwarding mode built by the two-argument constructor: the wrapped listener gets the
            // same view.
            case 14:
                ((View.OnClickListener) this.target).onClick(view);
                return;
            case 15:
                ((PasskeyErrorSnackbar) this.target).onActionClick();
                return;
            case 16:
                PasskeySignInOptionsDialog passkeySignInOptionsDialog = (PasskeySignInOptionsDialog) this.target;
                // The callback is cleared before it is invoked, so a repeated click finds null and
                // cannot invoke it a second time. The dialog's d1() runs whether or not a callback
                // was pending.
                WebPageViewModel webPageViewModel = (WebPageViewModel) passkeySignInOptionsDialog.hostViewModel.getValue();
                AutoFillCallback autoFillCallback = webPageViewModel.passkeySignInCallback;
                webPageViewModel.passkeySignInCallback = null;
                if (autoFillCallback != null) {
                    autoFillCallback.invoke(null);
                }
                passkeySignInOptionsDialog.d1();
                return;
            case 17:
                PasswordGenerationHistoryDialog passwordGenerationHistoryDialog = (PasswordGenerationHistoryDialog) this.target;
                SharedPreferences prefs = PwHistory.prefs;
                // The stored history and both mode histories are emptied only while logged in; the
                // toast, dismissal and telemetry run either way.
                if (LoginHolder.getInstance().isLoggedIn()) {
                    PwHistory.saveHistory("");
                    PwHistory.saveModeHistory("", true);
                    PwHistory.saveModeHistory("", false);
                }
                ToastHelper.showSuccessRes(passwordGenerationHistoryDialog.getContext(), StringResourceIds2.no_history_here);
                passwordGenerationHistoryDialog.d1();
                ClientTelemetry.addTelemetryFeature(((StateValue) passwordGenerationHistoryDialog.viewModelHolder.getValue()).feature);
                return;
            case 18:
                // Toggles masking of the text; i becomes 1 when the text is currently shown
                // through PasswordTransformationMethod.
                PasswordToggleHelper passwordToggleHelper = (PasswordToggleHelper) this.target;
                TextView textView = passwordToggleHelper.textView;
                if (textView != null) {
                    // Cursor position is saved first because swapping the transformation method
                    // re-applies the text, which can move the selection.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleHelper.textView;
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                    TextView textView3 = passwordToggleHelper.textView;
                    // Masked text (i = 1) is unmasked by removing the transformation; unmasked
                    // text gets the shared password transformation.
                    if (i != 0) {
                        textView3.setTransformationMethod(null);
                    } else {
                        textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, so the cursor is
                    // restored only for a real position.
                    if (selectionEnd >= 0) {
                        passwordToggleHelper.textView.setSelection(selectionEnd);
                    }
                    passwordToggleHelper.refreshToggleIcon();
                    return;
                }
                return;
            // onClickAction must be a no-argument Kotlin function.
            case 19:
                ((kotlin.jvm.functions.Function0) ((FolderViewHolder) this.target).onClickAction).invoke();
                return;
            case 20:
                OverlayView overlayView = (ProgressExternalView) this.target;
                // getClass only forces a null check on the clicked view before the overlay is
                // detached.
                view.getClass();
                overlayView.detachView();
                return;
            case 21:
                PurchaseNotificationFragment2 purchaseNotificationFragment2 = (PurchaseNotificationFragment2) this.target;
                RestrictionManager restrictionManager = purchaseNotificationFragment2.restrictionManager;
                // restrictionManager is a late-initialized property; reading it unset throws
                // UninitializedPropertyAccessException.
                if (restrictionManager != null) {
                    // Enterprise accounts only get a fixed web page opened in the host activity.
                    // Other accounts start a purchase of the EVERYWHERE product, but only when the
                    // host is a PurchaseNotificationActivity; any other host does nothing.
                    if (restrictionManager.isEnterpriseAccount()) {
                        androidx.fragment.app.FragmentActivity hostActivity = purchaseNotificationFragment2.requireActivity();
                        Uri uri = Uri.parse("https://www.vendor.example/");
                        uri.getClass();
                        com.evvitia.roboform.util.ContextExtensionsKt.openUrl(hostActivity, uri);
                        return;
                    }
                    androidx.fragment.app.FragmentActivity hostActivity2 = purchaseNotificationFragment2.getActivity();
                    PurchaseNotificationActivity purchaseNotificationActivity = (PurchaseNotificationActivity) (!(hostActivity2 instanceof PurchaseNotificationActivity) ? null : hostActivity2);
                    if (purchaseNotificationActivity != null) {
                        purchaseNotificationActivity.goBuyFirstSubscription(RFProductDetails$Type.EVERYWHERE);
                        return;
                    }
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
                throw null;
            case 22:
                RegistryLauncher registryLauncher = ((QRScannerActivity) this.target).resultLauncher;
                // The launcher always receives a config with primary ImageMediaFilter, replacing
                // the DefaultMediaFilter set just before it, and secondary AppHelperRoles.ONE. The
                // SDK checks do not change the config, since the getPickImagesMaxLimit results are
                // discarded.
                int i3 = Build.VERSION.SDK_INT;
                if (i3 >= 33 || (i3 >= 30 && SdkCompat.getExtensionVersion30() >= 2)) {
                    MediaStore.getPickImagesMaxLimit();
                }
                AppHelperRoles appHelper = AppHelperRoles.ONE;
                if (i3 >= 33 || (i3 >= 30 && SdkCompat.getExtensionVersion30() >= 2)) {
                    MediaStore.getPickImagesMaxLimit();
                }
                ConfigHolder3 configHolder3 = new ConfigHolder3();
                configHolder3.primary = DefaultMediaFilter.INSTANCE;
                if (i3 >= 33 || (i3 >= 30 && SdkCompat.getExtensionVersion30() >= 2)) {
                    MediaStore.getPickImagesMaxLimit();
                }
                configHolder3.primary = ImageMediaFilter.INSTANCE;
                configHolder3.secondary = appHelper;
                registryLauncher.launch(configHolder3);
                return;
            case 23:
                CompositeHandler2 compositeHandler2 = ((RFAccessService) this.target).eventHandler;
                // eventHandler is late-initialized; clicking before it is set throws
                // UninitializedPropertyAccessException.
                if (compositeHandler2 != null) {
                    compositeHandler2.onOverlayClick();
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("eventHandler");
                    throw null;
                }
            case 24:
                RFTextInputLayout rFTextInputLayout = (RFTextInputLayout) this.target;
                // The keyboard is shown for the edit text only when the layout opted into focusing
                // on click; otherwise the click is ignored.
                if (rFTextInputLayout.requestFocusOnClick) {
                    com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(rFTextInputLayout.getEditText(), false);
                    return;
                }
                return;
            case 25:
                ((RFWebView) this.target).requestFocus();
                return;
            case 26:
                RfSearchView rfSearchView = (RfSearchView) this.target;
                int i4 = RfSearchView.DEFAULT_MODE;
                try {
                    ActivityLifecycleTracker activityLifecycleTracker = ActivityLifecycleTracker.instance;
                    // Context lookup order: the activity tracked as current, then the context
                    // provider's a(), then the search view's own context.
                    Context context2 = ActivityLifecycleTracker.getCurrentActivity();
                    if (context2 == null) {
                        ContextProviderState contextProviderState = dev.tornelor.common.contextprovider.a.a_2;
                        context2 = dev.tornelor.common.contextprovider.a.a();
                        if (context2 == null) {
                            context2 = rfSearchView.getContext();
                        }
                    }
                    // Only a androidx.fragment.app.FragmentActivity can show the dialog. "Wrong context", like any other
                    // failure in this block, is logged and shown as a short toast instead of
                    // propagating.
                    if (context2 instanceof androidx.fragment.app.FragmentActivity) {
                        List types = rfSearchView.types;
                        types.getClass();
                        FileTypeFilterDialog fileTypeFilterDialog = new FileTypeFilterDialog();
                        Bundle bundle = new Bundle();
                        // The types are copied into an ArrayList because putSerializable needs a
                        // Serializable, and the dialog keeps its own copy.
                        bundle.putSerializable("filter_file_types_bundle", new ArrayList(types));
                        fileTypeFilterDialog.setArguments(bundle);
                        fileTypeFilterDialog.show(((androidx.fragment.app.FragmentActivity) context2).getSupportFragmentManager(), "bd6");
                        return;
                    }
                    throw new RuntimeException("Wrong context");
                } catch (Throwable th) {
                    RfLogger.logErrorDetail("RfSearchView", th);
                    ToastHelper.showShortToast(rfSearchView.getContext(), th.getMessage());
                    return;
                }
            case 27:
                SaveFileDialog saveFileDialog = (SaveFileDialog) this.target;
                int i5 = ChoiceSaveFolderActivity.DEFAULT_MODE;
                // The save-file intent starts at the last used save folder, and S0 receives it
                // with request code 1.
                saveFileDialog.S0(ClipboardHelper.createSaveFileIntent(saveFileDialog.getActivity(), Preferences.getLastSaveFolder(), true), 1);
                return;
            case 28:
                ((SecurityCenterDuplicateTabFragment) this.target).getViewModel().searchEnabled = true;
                return;
            // Reached by any code that has no case of its own.
            default:
                ((SetPasswordForRecryptFragment) this.target).submitPassword();
                return;
        }
    }

    /**
     * The owner argument is not stored; this constructor only wraps the listener under action 14.
     */
    public ClickRouter(ClickDelegateOwner owner, View.OnClickListener onClickListener) {
        this.action = 14;
        this.target = onClickListener;
    }

    /**
     * The code must match the target's type as expected by the corresponding onClick case.
     */
    public ClickRouter(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    /**
     * As a touch listener the target is the view that takes the touches (the identity detail's
     * header hands its drags to the nested scroll view this way).
     */
    @Override
    public final boolean onTouch(View view, android.view.MotionEvent event) {
        // Returns the target view's own result, so the touch counts as consumed exactly when that
        // view consumed it.
        return ((View) this.target).onTouchEvent(event);
    }
}
