/*
 * Handles picks from a country autocomplete list for two dialogs, chosen by which constructor
 * built it. Type 0 serves ChangeIdentityCountryDialog and type 1 serves CreateIdentityDialog. On a
 * click, it reads the picked entry's text and finds a CountryInfo whose localized name equals it.
 * It then shows that country's flag in the dialog's icon and stores the country's getName() value,
 * not the shown text, in the dialog's view model. A click that matches no entry changes nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import com.evvitia.roboform.filefragments.identity.contrieshelper.CountriesHelper;
import com.evvitia.roboform.filefragments.identity.dialogs.ChangeIdentityCountryDialog;
import com.evvitia.roboform.filefragments.identity.dialogs.CountryInfo;
import com.evvitia.roboform.filefragments.identity.dialogs.CreateIdentityDialog;
import com.evvitia.roboform.filefragments.identity.viewmodel.ChangeIdentityCountryViewModel;
import com.evvitia.roboform.filefragments.identity.viewmodel.CreateIdentityViewModel;
import com.evvitia.roboform.rffs.identity.Identity;

import java.util.List;

public final class CountryPickerListener implements AdapterView.OnItemClickListener {
    public final int type;
    public final AutoCompleteTextView autoCompleteView;
    public final List countries;
    public final BaseDialogFragment dialog;
    /**
     * Holds a Context for type 0 and the CountryArrayAdapter for type 1. onItemClick casts it, and
     * dialog, according to type.
     */
    public final Object host;

    public CountryPickerListener(AutoCompleteTextView autoCompleteTextView, List list, Context context, ChangeIdentityCountryDialog changeIdentityCountryDialog) {
        this.type = 0;
        this.autoCompleteView = autoCompleteTextView;
        this.countries = list;
        this.host = context;
        this.dialog = changeIdentityCountryDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                Context context = (Context) this.host;
                ChangeIdentityCountryDialog changeDialog = (ChangeIdentityCountryDialog) this.dialog;
                // Type 0 reads the clicked entry from the autocomplete view's own adapter, while
                // type 1 reads it from the adapter held in host.
                Object item = this.autoCompleteView.getAdapter().getItem(i);
                for (CountryInfo countryInfo : (List<CountryInfo>) this.countries) {
                    // The loop returns after the first match, so duplicate localized names resolve
                    // to the earliest list entry.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(countryInfo.getLocalizedName(), item)) {
                        Drawable flag = CountriesHelper.getFlagDrawable(context, countryInfo.getName());
                        ChangeCountryBinding changeCountryBinding = changeDialog.binding;
                        // A null binding or identity throws Kotlin's uninitialized-property
                        // exception instead of skipping the update.
                        if (changeCountryBinding != null) {
                            changeCountryBinding.icon.setImageDrawable(flag);
                            ChangeIdentityCountryViewModel viewModel = (ChangeIdentityCountryViewModel) changeDialog.viewModelLazy.getValue();
                            String name = countryInfo.getName();
                            viewModel.selectedCountry = name;
                            ObservableFlag countryChanged = viewModel.mutableCountries.countryChanged;
                            Identity identity = viewModel.identity;
                            if (identity != null) {
                                // The flag is true only when the picked name differs from the
                                // identity's current country, so picking the existing country
                                // again sets it back to false.
                                countryChanged.set(!kotlin.jvm.internal.Intrinsics.areEqual(identity.getCountry(), name));
                                return;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("identity");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                return;
            default:
                ArrayAdapter adapter = (CountryArrayAdapter) this.host;
                CreateIdentityDialog createDialog = (CreateIdentityDialog) this.dialog;
                String selected = (String) adapter.getItem(i);
                for (CountryInfo countryInfo2 : (List<CountryInfo>) this.countries) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(countryInfo2.getLocalizedName(), selected)) {
                        ImageView icon = createDialog.getBinding().icon;
                        // Type 1 loads the flag using the autocomplete view's context, because
                        // host holds the adapter rather than a Context.
                        Context viewContext = this.autoCompleteView.getContext();
                        icon.setImageDrawable(CountriesHelper.getFlagDrawable(viewContext, countryInfo2.getName()));
                        CreateIdentityViewModel viewModel = createDialog.getViewModel();
                        String name2 = countryInfo2.getName();
                        viewModel.country = name2;
                        return;
                    }
                }
                return;
        }
    }

    public CountryPickerListener(CountryArrayAdapter countryArrayAdapter, List list, CreateIdentityDialog createIdentityDialog, AutoCompleteTextView autoCompleteTextView) {
        this.type = 1;
        this.host = countryArrayAdapter;
        this.countries = list;
        this.dialog = createIdentityDialog;
        this.autoCompleteView = autoCompleteTextView;
    }
}
