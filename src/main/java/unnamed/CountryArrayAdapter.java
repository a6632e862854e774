/*
 * Adapts a list of countries for a dropdown, with the behaviour fixed by a mode chosen by the
 * constructor that is called. In mode 0, the adapter keeps a list of CountryInfo and draws each
 * row and dropdown row itself, as a label plus a flag image. Modes 1 and 2 use ArrayAdapter's
 * default rows. getFilter picks a filter by mode and hands it the adapter, the list or the holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.evvitia.roboform.filefragments.identity.contrieshelper.CountriesHelper;
import com.evvitia.roboform.filefragments.identity.dialogs.CountryInfo;

import java.util.List;

public final class CountryArrayAdapter extends ArrayAdapter {

    /**
     * Holds a CountyDropdownHolder in mode 2 and a List in modes 0 and 1, so every reader casts it
     * according to mode.
     */
    public final Object countries;

    public final int mode;

    public CountryArrayAdapter(
            CountyDropdownHolder cash,
            Context context,
            int textViewResourceId
    ) {
        super(context, textViewResourceId);
        mode = 2;
        countries = cash;
    }

    public CountryArrayAdapter(List countries, Context context, int textViewResourceId) {
        // In mode 1 the same list becomes the adapter's items and is also kept for ListFilter.
        super(context, textViewResourceId, countries);
        mode = 1;
        this.countries = countries;
    }

    public CountryArrayAdapter(Context context, int textViewResourceId, List countries) {
        // In mode 0, super receives no items. The list is only searched in bindCountryView to find
        // the entry for a displayed name.
        super(context, textViewResourceId);
        mode = 0;
        this.countries = countries;
    }

    public View bindCountryView(int position, View convertView, ViewGroup parent) {
        ImageTextRowBinding2 binding;
        // A view is reused only when it carries a tag. A null convertView, or one without a tag,
        // gets a freshly inflated row whose binding is stored as the root's tag for later reuse.
        if ((convertView == null ? null : convertView.getTag()) == null) {
            binding = (ImageTextRowBinding2) BindingInflater.inflate(
                    LayoutInflater.from(getContext()),
                    LayoutIds.v_identity_country,
                    parent,
                    false
            );
            binding.getRoot().setTag(binding);
        } else {
            Object tag = convertView.getTag();
            binding = (ImageTextRowBinding2) tag;
        }
        View view = binding.getRoot();
        // Items are names as strings. A null item returns the row without setting its label or
        // flag, so a reused row keeps whatever it showed before.
        String item = (String) getItem(position);
        if (item == null) {
            return view;
        }
        // Linear scan in which the first CountryInfo whose name equals the item wins; for example,
        // item "France" matches the entry named "France".
        for (CountryInfo ci : (List<CountryInfo>) countries) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(ci.getName(), item)) {
                String countryCode = ci.getName();
                binding.labelView.setText(item);
                binding.iconView.setImageDrawable(CountriesHelper.Companion.getCountryFlag(getContext(), countryCode));
                return view;
            }
        }
        // A shown name with no CountryInfo match reaches this throw.
        throw new java.util.NoSuchElementException("Collection contains no element matching the predicate.");
    }

    @Override
    public View getDropDownView(
            int position, View convertView, ViewGroup parent
    ) {
        // Mode 0 draws dropdown rows the same way as getView. The other modes use ArrayAdapter's
        // default.
        switch (mode) {
            case 0:
                return bindCountryView(position, convertView, parent);
            default:
                return super.getDropDownView(position, convertView, parent);
        }
    }

    @Override
    public final Filter getFilter() {
        switch (mode) {
            case 0:
                return new MultiFilter(0, this);
            case 1:
                return new ListFilter(1, (List) countries);
            default:
                return new MultiFilter(2, (CountyDropdownHolder) countries);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0:
                return bindCountryView(position, convertView, parent);
            default:
                return super.getView(position, convertView, parent);
        }
    }
}
