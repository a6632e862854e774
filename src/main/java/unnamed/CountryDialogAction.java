package unnamed;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.evvitia.roboform.filefragments.identity.contrieshelper.CountriesHelper;
import com.evvitia.roboform.filefragments.identity.dialogs.ChangeIdentityCountryDialog;
import com.evvitia.roboform.filefragments.identity.dialogs.CountryInfo;
import com.evvitia.roboform.rffs.identity.Identity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Callbacks for the country dialog. kind picks the branch, and each one returns kotlin.Unit.INSTANCE.
 */
public final class CountryDialogAction implements Callback4 {
    public final int kind;
    public final ChangeIdentityCountryDialog dialog;

    public CountryDialogAction(ChangeIdentityCountryDialog changeIdentityCountryDialog, int i) {
        this.kind = i;
        this.dialog = changeIdentityCountryDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ChangeIdentityCountryDialog changeIdentityCountryDialog = this.dialog;
        switch (i) {
            case 0:
                List<CountryInfo> countries = (List) obj;
                countries.getClass();
                Iterable iterable = (Iterable) countries;
                // The names are added in the order of countries, the same list the adapter
                // and the click listener receive.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (CountryInfo info : countries) {
                    arrayList.add(info.getName());
                }
                Context context = changeIdentityCountryDialog.getContext();
                // With no context none of the setup below runs, and the list is dropped.
                if (context != null) {
                    int i2 = LayoutIds.v_identity_country;
                    int i3 = ViewIds2.countryName;
                    CountryAdapter countryAdapter = new CountryAdapter(context, countries, i2, i3);
                    countryAdapter.addAll(arrayList);
                    changeIdentityCountryDialog.dialogListener = countryAdapter;
                    ChangeIdentityCountryBinding changeIdentityCountryBinding = changeIdentityCountryDialog.countryBinding;
                    Object obj2 = null;
                    // A null binding ends this branch with a throw.
                    if (changeIdentityCountryBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    AutoCompleteTextView autoCompleteTextView = changeIdentityCountryBinding.primaryInput;
                    // Five rows of 48 dp in pixels. For example, at density 2.0 each row is 96 px
                    // and the list is 480 px.
                    autoCompleteTextView.setDropDownHeight(DisplayUtils.dpToPx(48) * 5);
                    // A row picked: its country's flag, and the view model takes it (Save is enabled when
                    // it differs from the identity's country).
                    autoCompleteTextView.setOnItemClickListener((parent, row, position, id) -> {
                        Object item = autoCompleteTextView.getAdapter().getItem(position);
                        for (CountryInfo picked : countries) {
                            if (kotlin.jvm.internal.Intrinsics.areEqual(picked.getName(), item)) {
                                changeIdentityCountryDialog.countryBinding.countryFlag.setImageDrawable(
                                        CountriesHelper.Companion.getCountryFlag(context, picked.getName()));
                                changeIdentityCountryDialog.getViewModelDelegate().updateCountry(picked.getName());
                                return;
                            }
                        }
                    });
                    CountryAdapter countryAdapter2 = changeIdentityCountryDialog.dialogListener;
                    if (countryAdapter2 != null) {
                        autoCompleteTextView.setAdapter(countryAdapter2);
                    }
                    // Find the entry for the currently selected country
                    Iterator it2 = iterable.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        Object next = it2.next();
                        // Matches on getName(), the country as the identity stores it. The first match wins.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((CountryInfo) next).getName(), changeIdentityCountryDialog.getViewModelDelegate().getCountry())) {
                            obj2 = next;
                            break;
                        }
                    }
                    CountryInfo countryInfo = (CountryInfo) obj2;
                    // With no match the text is set to null and the flag image is left as it was.
                    autoCompleteTextView.setText(countryInfo != null ? countryInfo.getName() : null);
                    if (countryInfo != null) {
                        String name = countryInfo.getName();
                        if (name != null) {
                            ChangeIdentityCountryBinding changeIdentityCountryBinding2 = changeIdentityCountryDialog.countryBinding;
                            if (changeIdentityCountryBinding2 != null) {
                                changeIdentityCountryBinding2.countryFlag.setImageDrawable(CountriesHelper.Companion.getCountryFlag(context, name));
                                break;
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
                break;
            case 1:
                Boolean valid = (Boolean) obj;
                valid.getClass();
                changeIdentityCountryDialog.setPositiveEnabled(valid);
                break;
            case 2:
                Boolean saving = (Boolean) obj;
                saving.getClass();
                changeIdentityCountryDialog.showProgressDialog(saving);
                break;
            case 3:
                String message = (String) obj;
                // Unlike the other branches, message is passed on without a null check.
                ToastHelper.showToast(changeIdentityCountryDialog.getContext(), Toast.LENGTH_SHORT, message);
                break;
            case 4:
                Identity identity = (Identity) obj;
                Bundle bundle = new Bundle();
                // The key strings are literals. Any reader of this result must use the same ones.
                bundle.putBoolean("ChangeIdentityCountryDialog.changed", true);
                changeIdentityCountryDialog.getParentFragmentManager().setFragmentResult("ChangeIdentityCountryDialog.request", bundle);
                changeIdentityCountryDialog.dismiss();
                break;
            case 5:
                String tag = (String) obj;
                tag.getClass();
                // Kind 5 and the default branch both act only on the tag
                // ChangeIdentityCountryDialog. Other tags are ignored.
                if (tag.equals("ChangeIdentityCountryDialog")) {
                    changeIdentityCountryDialog.getViewModelDelegate().changeCountry();
                }
                break;
            default:
                String str = (String) obj;
                str.getClass();
                if (str.equals("ChangeIdentityCountryDialog")) {
                    changeIdentityCountryDialog.dismiss();
                    break;
                }
                break;
        }
        return unit;
    }
}
