/*
 * Spinner selection listener whose mode picks one of two behaviours. Modes 0 and 1 cast the
 * fragment to EmergencyAddCompanyContactsFragment and data to an ArrayAdapter, then pass the
 * selected string to the contacts view model's onFilterChanged. Any other mode casts the fragment
 * to TranslationLanguageSettingsDialog and data to the LanguageOption list indexed by both
 * spinners' positions, then saves the chosen source and target codes to SharedPreferences. The
 * fragment and data must match the mode, or the casts throw ClassCastException.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddCompanyContactsFragment;
import com.evvitia.roboform.tools.emergencyaccess.ui.EmergencyAddCompanyContactsViewModel;

import java.util.ArrayList;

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
                // Looks up the entry by the selected position in the adapter passed as data, not
                // through adapterView.
                String str = (String) ((ArrayAdapter) data).getItem(position);
                // A null entry leaves the previous company and its members listed.
                if (str != null) {
                    contactsViewModel.onFilterChanged(str);
                }
                return;
            }
            // Same steps as mode 0, and it filters the same view model.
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
                // Selections made before dialog.initialized is true are ignored, and nothing is
                // saved.
                if (dialog.initialized) {
                    TranslationLanguageSettingsBinding binding = dialog.binding;
                    // A null binding throws UninitializedPropertyAccessException naming binding,
                    // and the same check repeats before the second read.
                    if (binding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Both spinners are read on every selection, whichever one fired, so one
                    // listener instance serves either spinner. getOrNull returns null for a
                    // position outside the list, such as -1 when nothing is selected, and the code
                    // then falls back to "auto".
                    LanguageOption sourceOption = (LanguageOption) kotlin.collections.CollectionsKt.getOrNull(languages, binding.sourceLanguageSpinner.getSelectedItemPosition());
                    String targetCode = "auto";
                    String sourceCode = sourceOption != null ? sourceOption.code : "auto";
                    TranslationLanguageSettingsBinding binding2 = dialog.binding;
                    if (binding2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LanguageOption targetOption = (LanguageOption) kotlin.collections.CollectionsKt.getOrNull(languages, binding2.targetLanguageSpinner.getSelectedItemPosition());
                    if (targetOption != null) {
                        targetCode = targetOption.code;
                    }
                    // The shared preferences object must be set before any selection arrives, or
                    // this throws UninitializedPropertyAccessException.
                    SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
                    if (sharedPreferences == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // Both codes pass through normalizeLanguageCode before storage, including the
                    // "auto" fallback, and apply writes them asynchronously without returning a
                    // result.
                    edit.putString("pref_page_translation_source_language", MiscHelpers.normalizeLanguageCode(sourceCode));
                    edit.putString("pref_page_translation_target_language", MiscHelpers.normalizeLanguageCode(targetCode));
                    edit.apply();
                    // The first commit then translated an active translated page of the host page
                    // (WebPageFragment) again in the new languages: RFWebView has no page translation
                    // here (its engine is not in the tree; see the README), so no page is translated.
                }
                return;
            }
        }
    }

    /**
     * Clearing the selection does nothing in any mode.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
        int mode = this.mode;
    }
}
