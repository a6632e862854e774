/*
 * Date picker fragment that builds its view from a DateSelector with a given theme and calendar
 * constraints. It keeps those three values across recreation by writing them to the saved state
 * under the same keys it reads at creation.
 */
package unnamed;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateSelector;

public final class MaterialDatePickerFragment<S> extends PickerFragment {
    public int themeResId;
    public DateSelector dateSelector;
    public CalendarConstraints calendarConstraints;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A saved state, when present, takes the place of the fragment arguments, so values
        // restored after recreation replace the ones first passed in.
        Bundle bundle2 = arguments;
        if (bundle != null) {
            bundle2 = bundle;
        }
        this.themeResId = bundle2.getInt("THEME_RES_ID_KEY");
        this.dateSelector = (DateSelector) bundle2.getParcelable("DATE_SELECTOR_KEY");
        this.calendarConstraints = (CalendarConstraints) bundle2.getParcelable("CALENDAR_CONSTRAINTS_KEY");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // The inflater is cloned with the stored theme so that the selector's views are styled by
        // themeResId rather than by the host's theme.
        LayoutInflater layoutInflaterCloneInContext = inflater.cloneInContext(new ContextThemeWrapper(requireContext(), this.themeResId));
        return this.dateSelector.v(layoutInflaterCloneInContext, viewGroup, this.calendarConstraints, new SelectionListener(1, this));
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putInt("THEME_RES_ID_KEY", this.themeResId);
        bundle.putParcelable("DATE_SELECTOR_KEY", this.dateSelector);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
    }
}
