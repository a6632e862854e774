/*
 * An android.widget.Filter whose behavior and owner type are picked by mode. Mode 0 returns a
 * CountryArrayAdapter's whole country list. Mode 1 queries search suggestions and swaps the
 * owner's cursor. Mode 2 reports a county dropdown's items. Any other mode returns a
 * StartPageListAdapter's items and refreshes that adapter. Only mode 1 uses the constraint. As the
 * Filter contract sets out, performFiltering runs on a worker thread and publishResults on the UI
 * thread.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MultiFilter extends Filter {
    public final int mode;
    /**
     * Cast per mode to the matching adapter type; a wrong pairing throws ClassCastException when
     * filtering runs.
     */
    public Object owner;

    public MultiFilter(int type, Object param) {
        super();
        mode = type;
        owner = param;
    }

    /**
     * Chooses mode 1 but leaves owner null, so owner must be assigned before filtering or
     * converting results.
     */
    public MultiFilter() {
        super();
        mode = 1;
    }

    private final void logEmptyFilter(CharSequence constraint, Filter.FilterResults results) {
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // Only mode 1 results are Cursors converted through the owner; other modes use Filter's
        // default text conversion.
        switch (mode) {
            case 1: {
                return ((CallbackHolder4) owner).convertToString((Cursor) resultValue);
            }
        }
        return super.convertResultToString(resultValue);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        switch (mode) {
            case 0: {
                // A null constraint throws here; otherwise the full list is returned with no
                // narrowing.
                constraint.getClass();
                Filter.FilterResults results = new Filter.FilterResults();
                results.values = ((CountryArrayAdapter) owner).countries;
                results.count = ((List) results.values).size();
                return results;
            }
            case 1: {
                ProgressCallback adapter = (ProgressCallback) (CallbackHolder4) owner;
                View view = adapter.searchView;
                // A null constraint is queried as an empty string.
                String queryString = constraint == null ? "" : constraint.toString();
                Cursor cursor = null;
                // Queries only while both the search view and its window are VISIBLE (0);
                // otherwise the result is empty.
                if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
                    try {
                        cursor = adapter.getSuggestions(adapter.searchable, queryString);
                        if (cursor != null) {
                            // getCount() is called inside the try so that a cursor running its
                            // query lazily fails here and is caught.
                            cursor.getCount();
                        }
                    } catch (RuntimeException e) {
                        // A query failure is logged and treated as no suggestions rather than
                        // propagating to the filter thread.
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                        cursor = null;
                    }
                }
                FilterResults results = new FilterResults();
                if (cursor != null) {
                    results.count = cursor.getCount();
                    results.values = cursor;
                } else {
                    results.count = 0;
                    results.values = null;
                }
                return results;
            }
            case 2: {
                Filter.FilterResults results = new Filter.FilterResults();
                CountyDropdownHolder holder = (CountyDropdownHolder) owner;
                results.values = holder.items;
                // The count comes from the adapter's getCount(), not from the size of
                // holder.items.
                results.count = holder.adapter.getCount();
                return results;
            }
            default: {
                Filter.FilterResults results = new Filter.FilterResults();
                results.values = ((StartPageListAdapter) owner).items;
                results.count = ((Collection) results.values).size();
                return results;
            }
        }
    }

    @Override
    public final void publishResults(CharSequence constraint, Filter.FilterResults results) {
        switch (mode) {
            case 0: {
                return;
            }
            case 1: {
                CallbackHolder4 adapter = (CallbackHolder4) owner;
                Cursor cursor = adapter.cursor;
                Object resultValue = results.values;
                // The cursor is replaced only by a different, non-null result; a null or identical
                // result keeps the current cursor.
                if (resultValue != null && resultValue != cursor) {
                    adapter.changeCursor((Cursor) resultValue);
                    return;
                }
                return;
            }
            case 2: {
                results.getClass();
                return;
            }
            default: {
                StartPageListAdapter adapter = (StartPageListAdapter) owner;
                // An empty or null result invalidates the list without touching adapter.items, so
                // the previous items remain stored.
                if (results == null || results.count <= 0) {
                    adapter.notifyDataSetInvalidated();
                } else {
                    Object obj = results.values;
                    obj.getClass();
                    adapter.items = (ArrayList) obj;
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
