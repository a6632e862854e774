package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddCompanyContactsFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddCompanyContactsViewModel;
import com.evvitia.roboform.web.RFWebView;

import java.util.ArrayList;
import java.util.Set;

/**
 * Spinner listener whose mode selects the host. Modes 0 and 1 expect an
 * EmergencyAddCompanyContactsFragment, with an ArrayAdapter of strings as data. Any other mode
 * expects a TranslationLanguageSettingsDialog, with an ArrayList of LanguageOption.
 */
public final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final androidx.fragment.app.Fragment fragment;
    public final Object data;

    public ItemSelectionListener(androidx.fragment.app.Fragment fragment, Object data, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.data = data;
    }

    private final void onNothingSelectedAccount(AdapterView adapterView) {}

    private final void onNothingSelectedSecondAccount(AdapterView adapterView) {}

    private final void onNothingSelectedLanguage(AdapterView adapterView) {}

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        Object data = this.data;
        androidx.fragment.app.Fragment fragment = this.fragment;
        switch (this.mode) {
            case 0: {
                EmergencyAddCompanyContactsViewModel contactsViewModel = ((EmergencyAddCompanyContactsFragment) fragment).getContactsViewModel();
                String str = (String) ((ArrayAdapter) data).getItem(position);
                // A null entry leaves the previous company and its members listed.
                if (str != null) {
                    contactsViewModel.onFilterChanged(str);
                }
                return;
            }
            case 1: {
                EmergencyAddCompanyContactsViewModel contactsViewModel = ((EmergencyAddCompanyContactsFragment) fragment).getContactsViewModel();
                String str = (String) ((ArrayAdapter) data).getItem(position);
                if (str != null) {
                    contactsViewModel.onFilterChanged(str);
                }
                return;
            }
            default: {
                TranslationLanguageSettingsDialog dialog = (TranslationLanguageSettingsDialog) fragment;
                ArrayList languages = (ArrayList) data;
                // Selections that arrive before the dialog is initialized are ignored. Spinners
                // report an initial selection when they are first laid out.
                if (dialog.initialized) {
                    TranslationSettingsBinding binding = dialog.binding;
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Both spinners index the same language list. If no option is found, that
                    // language falls back to "auto".
                    LanguageOption sourceOption = (LanguageOption) kotlin.collections.CollectionsKt.getOrNull(languages, binding.sourceLanguageSpinner.getSelectedItemPosition());
                    String targetCode = "auto";
                    String sourceCode = sourceOption != null ? sourceOption.code : "auto";
                    TranslationSettingsBinding binding2 = dialog.binding;
                    if (binding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LanguageOption targetOption = (LanguageOption) kotlin.collections.CollectionsKt.getOrNull(languages, binding2.targetLanguageSpinner.getSelectedItemPosition());
                    if (targetOption != null) {
                        targetCode = targetOption.code;
                    }
                    SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
                    if (sharedPreferences == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // Both codes are normalized and written together in one editor batch.
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString("pref_page_translation_source_language", MiscHelpersRoles.normalizeLanguageCode(sourceCode));
                    edit.putString("pref_page_translation_target_language", MiscHelpersRoles.normalizeLanguageCode(targetCode));
                    edit.apply();
                    // The listener is cast to WebPageFragment; any other implementation throws
                    // ClassCastException.
                    TranslationSettingsListener listener = dialog.listener;
                    if (listener != null) {
                        WebPageFragment webPageFragment = (WebPageFragment) listener;
                        RFWebView webView = webPageFragment.getWebView();
                        // Only an active web view picks up the change. The languages are re-read
                        // from the context-based settings, not taken from the local codes.
                        // lastTranslation is cleared before the page is translated again.
                        if (webView != null && webView.active) {
                            RFWebView activeWebView = webPageFragment.getWebView();
                            if (activeWebView != null) {
                                Set ignoredNetErrors = RFWebView.IGNORED_NET_ERRORS;
                                Context context = activeWebView.getContext();
                                TranslationLanguages translationSettings = MiscHelpersRoles.getTranslationSettings(context);
                                activeWebView.translationSourceLanguage = translationSettings.sourceLanguage;
                                activeWebView.translationTargetLanguage = translationSettings.targetLanguage;
                                activeWebView.lastTranslation = null;
                                // Checked again because the second getWebView() call may return
                                // another view.
                                if (activeWebView.active) {
                                    activeWebView.translatePage();
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        int mode = this.mode;
    }
}
