/*
 * Refills one of two pickers on a sharing form when observed data changes, choosing the branch by
 * the kind fixed at construction. A non-zero kind expects an array of permission entries, puts
 * their names into the AutoCompleteTextView and preselects the last one. Kind 0 expects a list of
 * countries and sets a CountryArrayAdapter on the spinner. Both branches take the context from the
 * binding's root view and use the same spinner-title layout.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SpinnerBindingObserver implements ChangeListener {
    public final int kind;
    public final SharingFormBinding owner;

    public SpinnerBindingObserver(SharingFormBinding owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object object) {
        // Every non-zero kind takes this branch; a payload of the wrong type throws
        // ClassCastException here.
        if (this.kind != 0) {
            PermissionStringData[] items = (PermissionStringData[]) object;
            // getClass throws NullPointerException for a null array, before any view is changed.
            items.getClass();

            ViewOwner2 binding = owner.binding;
            Context context = binding.root.getContext();

            int layoutRes = LayoutIds.v_spinner_title;

            // Only the names are copied into the adapter, in array order, so the order decides
            // what is preselected: names A, B, C leave C in the field.
            List itemNames = new ArrayList(items.length);
            for (PermissionStringData item : items) {
                itemNames.add(item.name);
            }

            ArrayAdapter adapter = new ArrayAdapter(context, layoutRes, itemNames);
            AutoCompleteTextView textView = binding.autoCompleteView;

            textView.setAdapter(adapter);

            // Preselects the last item without filtering. An empty array leaves the field empty.
            if (adapter.getCount() > 0) {
                Object lastItem = adapter.getItem(adapter.getCount() - 1);
                textView.setText(String.valueOf(lastItem), false);
            } else {
                textView.setText("", false);
            }

            adapter.notifyDataSetChanged();
            return;
        }

        List countries = (List) object;
        // A null countries list throws here, before the spinner's adapter is replaced.
        countries.getClass();

        ViewOwner2 binding2 = owner.binding;
        Context context2 = binding2.root.getContext();

        int layoutRes2 = LayoutIds.v_spinner_title;

        BaseAdapter adapter2 = new CountryArrayAdapter(countries, context2, layoutRes2);
        binding2.spinner.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();
    }
}
