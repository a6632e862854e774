/*
 * Shows the browser page menu as a bottom sheet: onCreate applies the sheet theme, onCreateView
 * inflates and keeps the binding, and onViewCreated reads flags and strings from the fragment
 * arguments to set item visibility, switch states and the translation summary, then gives each
 * item a BrowserActionClickListener carrying its index. A chosen action goes through
 * dispatchAction, which emits it to the WebPageViewModel held by the parent fragment and closes
 * the sheet. Missing arguments hide optional rows and leave switches unchecked.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.util.MediaNotificationHelper;
import com.evvitia.roboform.web.dialog.BrowserBottomSheetAction;

public final class WebPageMenuFragment extends AdaptiveBottomSheetFragment {
    /**
     * Assigned in onCreateView; onViewCreated throws the uninitialized-property exception if it is
     * still null.
     */
    public WebPageMenuBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the superclass to return a BottomSheetDialog.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Only when a window exists does it get the transparent color resource as its background.
        if (window != null) {
            int transparent = MediaNotificationHelper.getResourceColor(dialog.getContext(), ColorResources.web_transparent);
            window.setBackgroundDrawable(new ColorDrawable(transparent));
        }
        return dialog;
    }

    /**
     * Sends the chosen action to the page's WebPageViewModel, then closes the sheet.
     */
    public void dispatchAction(BrowserBottomSheetAction action) {
        // The parent fragment's store, factory and extras scope the lookup, so the model is shared
        // with the parent rather than created for this sheet; requireParentFragment throws when
        // there is no parent.
        androidx.fragment.app.Fragment activity = requireParentFragment();
        ViewModelStore store = activity.getViewModelStore();
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        ViewModelProvider lookup = ViewModelProvider.Companion.create(store, factory, activity.getDefaultViewModelCreationExtras());
        kotlin.reflect.KClass modelType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(WebPageViewModel.class);
        String qualifiedName = modelType.getQualifiedName();
        // qualifiedName is null for local and anonymous classes, which leads to the error below
        // instead of a lookup.
        if (qualifiedName != null) {
            // The key repeats ViewModelProvider's default key format, the DefaultKey prefix plus
            // the class name, so this finds the same instance that a plain
            // get(WebPageViewModel.class) on the parent would.
            WebPageViewModel viewModel = lookup.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), WebPageViewModel.class);
            // The result of tryEmit is not checked; the sheet is dismissed either way.
            viewModel.actionEvents.tryEmit(action);
            dismiss();
            return;
        }
        ThrowHelpers2.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; only the theme is customised.
        setStyle(0, StyleResources.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        WebPageMenuBinding binding = (WebPageMenuBinding) DataBindingUtil.inflate(inflater, LayoutResources.d_web_page_menu, container, false);
        this.binding = binding;
        View root = binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver != null) {
            // Every scroll change anywhere in this view tree calls LockTimer.reset.
            viewTreeObserver.addOnScrollChangedListener((ViewTreeObserver.OnScrollChangedListener) LockTimer::reset);
        }
        WebPageMenuBinding binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textViewPageTranslationSummary = binding.translationSummaryText;
        View viewPageTranslation = binding.actionItem15;
        SwitchCompat switchPageTranslationEnabled = binding.pageTranslationSwitch;
        // Each clickable row gets its own index from 0 to 16 along with this fragment; the
        // translation switch uses 1 while the translation row uses 15.
        binding.actionItem16.setOnClickListener(new BrowserActionClickListener(this, 16));
        binding.actionItem0.setOnClickListener(new BrowserActionClickListener(this, 0));
        switchPageTranslationEnabled.setOnClickListener(new BrowserActionClickListener(this, 1));
        binding.actionItem2.setOnClickListener(new BrowserActionClickListener(this, 2));
        binding.actionItem3.setOnClickListener(new BrowserActionClickListener(this, 3));
        binding.actionItem4.setOnClickListener(new BrowserActionClickListener(this, 4));
        View viewSaveLogin = binding.saveLoginItem;
        Bundle saveLoginArgs = getArguments();
        // Shown (0) only when arguments exist and the flag is true; otherwise GONE (8).
        viewSaveLogin.setVisibility(saveLoginArgs != null && saveLoginArgs.getBoolean("SHOW_SAVE_LOGIN_BUNDLE") ? 0 : 8);
        viewSaveLogin.setOnClickListener(new BrowserActionClickListener(this, 5));
        View viewBookmarkLogin = binding.bookmarkLoginItem;
        Bundle bookmarkArgs = getArguments();
        viewBookmarkLogin.setVisibility(bookmarkArgs != null && bookmarkArgs.getBoolean("SHOW_BOOKMARK_LOGIN_BUNDLE") ? 0 : 8);
        viewBookmarkLogin.setOnClickListener(new BrowserActionClickListener(this, 6));
        View viewPrint = binding.printItem;
        Bundle printArgs = getArguments();
        // Print needs both an API level below 34 and the SHOW_PRINT flag; the extra item below
        // depends on the API level alone.
        viewPrint.setVisibility(Build.VERSION.SDK_INT < 34 && printArgs != null && printArgs.getBoolean("SHOW_PRINT") ? 0 : 8);
        viewPrint.setOnClickListener(new BrowserActionClickListener(this, 7));
        View viewExtra = binding.extraItem;
        viewExtra.setVisibility(Build.VERSION.SDK_INT < 34 ? 0 : 8);
        viewExtra.setOnClickListener(new BrowserActionClickListener(this, 8));
        binding.actionItem9.setOnClickListener(new BrowserActionClickListener(this, 9));
        binding.actionItem10.setOnClickListener(new BrowserActionClickListener(this, 10));
        binding.actionItem11.setOnClickListener(new BrowserActionClickListener(this, 11));
        binding.actionItem12.setOnClickListener(new BrowserActionClickListener(this, 12));
        binding.actionItem13.setOnClickListener(new BrowserActionClickListener(this, 13));
        binding.actionItem14.setOnClickListener(new BrowserActionClickListener(this, 14));
        viewPageTranslation.setOnClickListener(new BrowserActionClickListener(this, 15));
        SwitchCompat switchPrivateMode = binding.privateModeSwitch;
        Bundle privateModeArgs = getArguments();
        // Switch states default to unchecked when arguments are missing.
        switchPrivateMode.setChecked(privateModeArgs != null ? privateModeArgs.getBoolean("IS_PRIVATE_MODE_CHECKED") : false);
        Bundle translationArgs = getArguments();
        switchPageTranslationEnabled.setChecked(translationArgs != null ? translationArgs.getBoolean("IS_PAGE_TRANSLATION_CHECKED") : false);
        Bundle summaryArgs = getArguments();
        String languageSummary = summaryArgs != null ? summaryArgs.getString("PAGE_TRANSLATION_LANGUAGE_SUMMARY") : null;
        if (languageSummary == null) {
            languageSummary = "";
        }
        Bundle sourceLanguageArgs = getArguments();
        String sourceLanguage = sourceLanguageArgs != null ? sourceLanguageArgs.getString("PAGE_TRANSLATION_SOURCE_LANGUAGE") : null;
        if (sourceLanguage == null) {
            sourceLanguage = "";
        }
        Bundle targetLanguageArgs = getArguments();
        String targetLanguage = targetLanguageArgs != null ? targetLanguageArgs.getString("PAGE_TRANSLATION_TARGET_LANGUAGE") : null;
        // Missing languages become empty strings, e.g. source "en" with no target gives "en > ";
        // the content description uses the separate summary string instead, empty if absent.
        textViewPageTranslationSummary.setText(sourceLanguage + " > " + (targetLanguage != null ? targetLanguage : ""));
        textViewPageTranslationSummary.setContentDescription(languageSummary);
        SwitchCompat switchDesktopMode = binding.desktopModeSwitch;
        Bundle desktopModeArgs = getArguments();
        switchDesktopMode.setChecked(desktopModeArgs != null ? desktopModeArgs.getBoolean("IS_DESKTOP_MODE_CHECKED") : false);
        SwitchCompat switchAdblocker = binding.adblockerSwitch;
        Preferences companion = Preferences.INSTANCE;
        // The ad-block switch comes from stored preferences, not from the arguments.
        switchAdblocker.setChecked(companion.isBrowserAdblockEnabled());
        Bundle webArchiveArgs = getArguments();
        boolean showWebArchiveError = webArchiveArgs != null && webArchiveArgs.getBoolean("SHOW_LOAD_ERROR_WEB_ARCHIVE_BUNDLE");
        View viewWebArchiveLoadError = binding.webArchiveLoadErrorItem;
        // The web archive error row and the translation row both follow this same flag.
        viewWebArchiveLoadError.setVisibility(showWebArchiveError ? 0 : 8);
        viewPageTranslation.setVisibility(showWebArchiveError ? 0 : 8);
        Bundle snapshotArgs = getArguments();
        String snapshotDate = snapshotArgs != null ? snapshotArgs.getString("WEB_ARCHIVE_SNAPSHOT_DATE_BUNDLE") : null;
        if (snapshotDate != null) {
            // A blank date is treated as missing
            if (StringsKt.isBlank(snapshotDate)) {
                snapshotDate = null;
            }
            if (snapshotDate != null) {
                // The date fills the formatted string; with no usable date the snapshot text keeps
                // its inflated value.
                binding.webArchiveSnapshotText.setText(getString(StringResourceIds2.load_error_open_from_web_archive, snapshotDate));
            }
        }
    }
}
