/*
 * Modal dialog that lists localized countries in a spinner and reports the chosen country's code
 * to a listener when OK is pressed. onCreateView loads the countries from RFlib, fills the spinner
 * with their names and keeps selectedCountry updated as the selection changes. Cancel dismisses
 * the dialog and also finishes the host activity.
 */
package com.evvitia.roboform.filefragments.identity.dialogs;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.uielements.RoboFormDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryDialog extends RoboFormDialog {
    /**
     * Starts as this default and is overwritten with the chosen country's code on each selection;
     * OK reports whatever it holds at that moment.
     */
    private String selectedCountry = "United States";

    public static ChooseCountryDialog newInstance() {
        return new ChooseCountryDialog();
    }

    private ChooseCountryListener countryListener;

    private List<String> toCountryNames(List<CountryInfo> countryInfoList) {
        // Names keep list order, so spinner position i matches countries.get(i).
        List<String> result = new ArrayList<>();
        for (CountryInfo info : countryInfoList) {
            result.add(info.getName());
        }
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the dialog frame; the inflated layout is placed in it through
        // setContentView, and the base view is what gets returned.
        View parent = super.onCreateView(inflater, container, savedInstanceState);

        final LinearLayout view = (LinearLayout) View.inflate(inflater.getContext(), R.layout.choose_country_dialog, null);

        setTitleResource(R.string.choose_country_dialog_title);

        setContentView(view);

        final ArrayList<CountryInfo> countries = new ArrayList<>();

        // Fills the passed list in place.
        RFlib.GetIdentityLocalizedCountries(countries);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(inflater.getContext(), R.layout.v_spinner_title, toCountryNames(countries));
        adapter.setDropDownViewResource(R.layout.v_spinner_dropdown_item);

        Spinner countriesSpinner = view.findViewById(R.id.countrySpinner);

        countriesSpinner.setAdapter(adapter);

        // Copies the background through its constant state, so the tint changes only this spinner
        // and not other views sharing the drawable.
        Drawable bgDrawable = countriesSpinner.getBackground().getConstantState().newDrawable();
        bgDrawable.setColorFilter(AttributeResolver.getColor(inflater.getContext(), R.attr.editTextHintColor), PorterDuff.Mode.SRC_ATOP);
        countriesSpinner.setBackground(bgDrawable);

        countriesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String spinnerCountry = adapter.getItem(position);
                // Maps the shown name back to a code by scanning every country; if two share a
                // name the last match wins, and no match keeps the previous value.
                for (CountryInfo countryInfo : countries) {
                    if (TextUtils.equals(spinnerCountry, countryInfo.getName())) {
                        selectedCountry = countryInfo.getCode();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        countriesSpinner.setSelection(0);

        // Cancel closes the whole activity, not just the dialog.
        setNegativeButton(android.R.string.cancel, (v) -> {
            dismiss();
            requireActivity().finish();
        });

        setPositiveButton(android.R.string.ok, (v -> {
            // With no listener set, OK only dismisses.
            if (countryListener != null) {
                countryListener.onCountrySelected(selectedCountry);
            }
            dismiss();
        }));

        // Back presses and outside taps do not close it, so the user must choose Cancel or OK.
        setCancelable(false);

        return parent;
    }

    public void setCountryListener(ChooseCountryListener countryListener) {
        this.countryListener = countryListener;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog.savefile.choose_country_dialog";
    }

    public interface ChooseCountryListener {
        void onCountrySelected(String countryCode);
    }
}
